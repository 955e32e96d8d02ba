/*
 * Marks a Descriptor that also carries a class descriptor.
 */
package type.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as d_2

interface DescriptorHolder : Descriptor {
    val descriptor: d_2
}
