/*
 * Supplies additional functions, constructors, nested classifiers and super-interfaces for a
 * deserialized class, each as an untyped collection.
 */
package kotlin.serialization.filter

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface MemberProvider {

    /**
     * Unlike the other three queries, functions are requested per Name, so a caller asks once for
     * each name it needs.
     */
    fun getFunctions(
            name: Name,
            classDescriptor: DeserializedClassDescriptor
    ): Collection<*>

    fun getConstructors(
            classDescriptor: DeserializedClassDescriptor,
    ): Collection<*>

    fun getNestedClassifiers(
            classDescriptor: DeserializedClassDescriptor
    ): Collection<*>

    fun getSuperInterfaces(
            classDescriptor: DeserializedClassDescriptor
    ): Collection<*>

    /**
     * NoMembers answers all four queries with an empty list regardless of its arguments, so a
     * class queried through it gets no members from this provider.
     */
    object NoMembers : MemberProvider {
        override fun getFunctions(
                name: Name,
                classDescriptor: DeserializedClassDescriptor
        ): Collection<*> {
            return emptyList<Any>()
        }

        override fun getConstructors(
                classDescriptor: DeserializedClassDescriptor
        ): Collection<*> {
            return emptyList<Any>()
        }

        override fun getNestedClassifiers(
                classDescriptor: DeserializedClassDescriptor
        ): Collection<*> {
            return emptyList<Any>()
        }

        override fun getSuperInterfaces(
                classDescriptor: DeserializedClassDescriptor
        ): Collection<*> {
            return emptyList<Any>()
        }
    }
}
