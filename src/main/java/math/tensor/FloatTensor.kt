/*
 * Stores a flat float buffer whose length is the product of the shape's dimensions, and every
 * element starts at zero. reshape replaces the shape and reallocates the buffer, keeping as many
 * of the existing leading values as fit.
 */
package math.tensor

import kotlin.math.min

class FloatTensor(shape: IntArray) {

    private var shape: IntArray
    private var size: Int
    var data: FloatArray
        private set

    init {
        this.shape = shape
        // For example, shape [2, 3, 4] gives size 24.
        size = product(shape)
        data = FloatArray(size)
    }

    val rank: Int
        get() = shape.size

    fun getDimension(i: Int): Int {
        return shape[i]
    }

    fun reshape(shape: IntArray) {
        this.shape = shape
        val newSize = product(shape)
        val newData = FloatArray(newSize)
        // Only the overlap is copied. Going from [2, 3] to [4] keeps the first four values, and
        // going to [2, 4] keeps all six and leaves two zeros at the end.
        System.arraycopy(data, 0, newData, 0, min(size, newSize))
        data = newData
        size = newSize
    }

    companion object {
        /**
         * An empty shape throws instead of counting as a scalar, and any zero dimension gives size
         * 0.
         */
        private fun product(shape: IntArray): Int {
            if (shape.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var product = shape[0]
            for (i in 1..shape.lastIndex) {
                product *= shape[i]
            }
            return product
        }
    }
}
