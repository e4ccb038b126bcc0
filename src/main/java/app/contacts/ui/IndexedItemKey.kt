package app.contacts.ui

// Maps a list index to the transformed item at that index.
class IndexedItemKey(
    val kind: Int,
    val items: List<Any?>,
    val transform: (Any?) -> Any?,
) : (Int) -> Any? {
    /**
     * index must be valid for items, otherwise this throws.
     */
    override operator fun invoke(index: Int): Any? = transform(items[index])
}
