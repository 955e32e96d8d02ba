package reflect.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.f0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.l_2

/**
 * A descriptor that also exposes a runtime structure.
 */
interface RuntimeDescriptor : f0_2 {
    fun getRuntimeStructure(): l_2
}
