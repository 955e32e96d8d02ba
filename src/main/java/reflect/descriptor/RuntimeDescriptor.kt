/*
 * A source element that can return the reflective Java structure behind it at runtime.
 */
package reflect.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as f0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement as l_2

interface RuntimeDescriptor : f0_2 {
    fun getRuntimeStructure(): l_2
}
