/*
 * Holds the annotation name that AnnotationFilter.NotPlatformDependent uses to exclude members.
 */
package kotlin.serialization.filter

import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName

object PlatformDependentNames {

    val PLATFORM_DEPENDENT : QualifiedName = QualifiedName("kotlin.internal.PlatformDependent")

}
