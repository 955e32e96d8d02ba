/*
 * Allocates a zeroed float buffer with one slot per element of a shape, so shape [2, 3, 4] gives
 * elementCount 24 and 24 floats.
 */
package facebook.model

class ShapeBuffer(var shape: IntArray?) {
    companion object ArrayProduct {
        fun product(intArr: IntArray): Int {
            // An empty shape throws instead of reducing to 1.
            if (intArr.size == 0) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var result = intArr[0]
            for (i in 1..intArr.size - 1) {
                result *= intArr[i]
            }
            return result
        }
    }

    @JvmField
    var values: FloatArray? = null
    @JvmField
    var elementCount = 0

    init {
        elementCount = ArrayProduct.product(shape!!)
        values = FloatArray(elementCount)
    }
}
