package app.chat.ui

import kotlin.reflect.KType

// Modes 0 and 1 yield the list size, the others the classifier of the first type.
internal class TypeListLambda(
    private val list: List<KType>,
    private val mode: Int,
) : () -> Any? {
    /**
     * Modes other than 0 or 1 read element 0, so they need a non-empty list.
     */
    override fun invoke(): Any? = when (mode) {
        0, 1 -> list.size
        else -> list[0].classifier
    }
}
