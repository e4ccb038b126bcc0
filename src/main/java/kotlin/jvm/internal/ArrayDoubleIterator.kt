package kotlin.jvm.internal

/**
 * An iterator over a sequence of values of type `Double`.
 */
class ArrayDoubleIterator(@JvmField val array: DoubleArray) : Iterator<Double> {
    @JvmField
    var index = 0
    override fun hasNext() = index < array.size
    override fun next() = a()
    /**
     * index++ has already run when the read past the end throws; undoing it keeps index at
     * array.size.
     */
    fun a(): Double {
        try {
            val result = array[index++]
            return result
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
