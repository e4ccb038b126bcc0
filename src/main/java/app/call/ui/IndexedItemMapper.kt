/*
 * Maps a list index to the item at that position after applying transform.
 */
package app.call.ui

internal class IndexedItemMapper(
    val variant: Int,
    val items: List<Any>,
    val transform: Function1<Any, Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = transform.invoke(items[index])
}
