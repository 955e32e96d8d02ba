/*
 * A Descriptor that can report its default Kotlin type.
 */
package type.descriptor

import kotlin.reflect.jvm.internal.impl.types.KotlinType as u

interface TypedDescriptor : Descriptor {
    fun defaultType(): u
}
