package kotlin.jvm.internal

/**
 * An iterator over a sequence of values of type `Float`.
 */
class ArrayFloatIterator(@JvmField val array: FloatArray) : Iterator<Float> {
    @JvmField
    var index = 0
    override fun hasNext() = index < array.size
    override fun next() = a()
    /**
     * index++ has already run when the read past the end throws; undoing it keeps index at
     * array.size.
     */
    fun a(): Float {
        try {
            val result = array[index++]
            return result
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
