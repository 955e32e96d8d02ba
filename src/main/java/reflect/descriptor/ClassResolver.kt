/*
 * A lookup contract that maps a ClassId to a nullable KotlinClassFinder result.
 */
package reflect.descriptor

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder as ClassFinder
import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassQuery

interface ClassResolver {
    fun resolveClass(classId: ClassQuery): ClassFinder.Result?
}
