package reflect.descriptor

import reflect.finder.ClassFinder
import reflect.query.ClassQuery

interface ClassResolver {
    /**
     * A null result means no class was found for the query.
     */
    fun resolveClass(classId: ClassQuery): ClassFinder.Result?
}
