/*
 * Value key whose equals and hashCode both use name, label, index and count, so keys with equal
 * fields match in hash maps.
 */
package cache

import java.util.Arrays

class RequestKey (

    val name: String,
    val label: String,
    val index: Int,
    val count: Int

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestKey) return false

        return !(index != other.index
                || count != other.count
                || name != other.name
                || label != other.label)
    }

    override fun hashCode(): Int {
        return arrayOf(name, label, index, count).contentHashCode()
    }

}
