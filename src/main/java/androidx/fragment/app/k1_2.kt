package androidx.fragment.app

/** R8's values() of an enum kept as ints: the ordinals 1 to [count] (ComposeUtils._values, unused). */
object k1_2 {
    @JvmStatic
    fun j(count: Int): IntArray = IntArray(count) { it + 1 }
}
