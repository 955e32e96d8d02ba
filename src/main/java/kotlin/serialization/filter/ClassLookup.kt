/*
 * Resolves class descriptors: findClass may return null for a ClassId, getAllClasses lists a
 * package's classes, and isVisible tests a name within a package.
 */
package kotlin.serialization.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as d_2
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName

interface ClassLookup {

    fun isVisible(packageName: QualifiedName, name: Name): Boolean


    fun findClass(
            classId: ClassId
    ): d_2?


    fun getAllClasses(
            packageFqName: QualifiedName
    ): Collection<d_2>
}
