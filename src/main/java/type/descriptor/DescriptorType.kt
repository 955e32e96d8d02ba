/*
 * Wraps a class descriptor as a Descriptor. Its equality, hash, type and text all come from that
 * descriptor's identity or default type.
 */
package type.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as d_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractClassDescriptor as b_2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as u

class DescriptorType(classDescriptor: b_2) : Descriptor, DescriptorHolder {
    override val descriptor: d_2 = classDescriptor
    val sourceDescriptor: d_2 = classDescriptor

    override fun equals(other: Any?): Boolean {
        val otherType = other as? DescriptorType
        // Any object that is not a DescriptorType makes otherType null, so the result is false.
        return descriptor == otherType?.descriptor
    }

    override fun getType(): u {
        return descriptor.defaultType
    }

    override fun hashCode(): Int = descriptor.hashCode()

    override fun toString(): String = "Class{${descriptor.defaultType}}"
}
