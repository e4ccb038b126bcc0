package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.Collection
import com.dorlatra.app.feature.favorites.FavoritesViewModel
import favorites.FavoriteRow

/**
 * The items of a lazy list of several screens (the lowered LazyColumn's content); [kind] picks the rows.
 * 2: the favourites' saved items, [target] their ViewModel, [state] the expanded item's id.
 */
class LazyItemsContent(
    private val items: List<*>,
    private val target: Any?,
    private val state: MutableState<*>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            2 -> scope.items(items as List<Collection>, key = { it.id }) { item ->
                FavoriteRow(item, state as MutableState<String?>, target as FavoritesViewModel)
            }
            else -> error("LazyItemsContent kind $kind")
        }
    }
}
