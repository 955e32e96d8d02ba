/*
 * Decides whether a deserialized member function of a class is kept. AcceptAll keeps every member,
 * while NotPlatformDependent keeps a member only when it lacks the annotation named by
 * PlatformDependentNames.PLATFORM_DEPENDENT, so members carrying it are dropped.
 */
package kotlin.serialization.filter

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedSimpleFunctionDescriptor as h_2

interface AnnotationFilter {

    object AcceptAll : AnnotationFilter {
        override fun isIncluded(
                classDescriptor: DeserializedClassDescriptor,
                member: h_2
        ): Boolean = true
    }

    object NotPlatformDependent : AnnotationFilter {
        override fun isIncluded(
                classDescriptor: DeserializedClassDescriptor,
                member: h_2
        ): Boolean = !member.annotations.hasAnnotation(PlatformDependentNames.PLATFORM_DEPENDENT)
    }

    fun isIncluded(
            classDescriptor: DeserializedClassDescriptor,
            member: h_2
    ): Boolean
}
