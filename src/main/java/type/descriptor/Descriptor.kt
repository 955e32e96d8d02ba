package type.descriptor

import kotlin.reflect.jvm.internal.impl.types.KotlinType as u

/**
 * Something that has a Kotlin type, as DescriptorType and TypedDescriptor describe.
 */
interface Descriptor {
    fun getType(): u
}
