package type.descriptor

import kotlin.reflect.jvm.internal.impl.types.u

interface TypedDescriptor : Descriptor {
    fun defaultType(): u
}
