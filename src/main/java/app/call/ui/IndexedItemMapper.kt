package app.call.ui

import kotlin.jvm.functions.Function1

internal class IndexedItemMapper(
    val variant: Int,
    val items: List<Any>,
    val transform: Function1<Any, Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = transform.invoke(items[index])
}
