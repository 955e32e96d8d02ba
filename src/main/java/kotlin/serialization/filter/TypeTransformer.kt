/*
 * Lets the type computed for a class, identified by its ClassId, be replaced; IdentityTransformer
 * ignores classId and returns the computed type unchanged.
 */
package kotlin.serialization.filter

import kotlin.reflect.jvm.internal.impl.types.SimpleType as z_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

interface TypeTransformer {

    object IdentityTransformer : TypeTransformer {
        override fun transform(
                classId: ClassId,
                computedType: z_2
        ): z_2 = computedType
    }

    fun transform(
            classId: ClassId,
            computedType: z_2
    ): z_2
}
