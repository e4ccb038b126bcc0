package kotlin.jvm.internal

/**
 * An iterator over a sequence of values of type `Double`.
 */
class b_2(@JvmField val a: DoubleArray) : Iterator<Double> {
    @JvmField
    var b = 0
    override fun hasNext() = b < a.size
    override fun next() = a()
    fun a(): Double {
        try {
            val result = a[b++]
            return result
        } catch (e: ArrayIndexOutOfBoundsException) {
            b--
            throw NoSuchElementException(e.message)
        }
    }
}
