package kotlin.jvm.internal

/**
 * An iterator over a sequence of values of type `Float`.
 */
class c_2(@JvmField val a: FloatArray) : Iterator<Float> {
    @JvmField
    var b = 0
    override fun hasNext() = b < a.size
    override fun next() = a()
    fun a(): Float {
        try {
            val result = a[b++]
            return result
        } catch (e: ArrayIndexOutOfBoundsException) {
            b--
            throw NoSuchElementException(e.message)
        }
    }
}
