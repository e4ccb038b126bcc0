package favorites

import com.dorlatra.app.data.model.Collection

/** The favourites screen's state (the lowered FavoritesScreenContent reads it by its fields). */
data class FavoritesUiState(
    @JvmField val query: String = "",
    /** "" for all, else text, image, file or video */
    @JvmField val type: String = "",
    /** The matches of a non-blank [query]; null while there is none. */
    @JvmField val searchResults: List<Collection>? = null,
    @JvmField val items: List<Collection> = emptyList(),
    @JvmField val loading: Boolean = true,
    @JvmField val searching: Boolean = false,
    @JvmField val error: String? = null,
)
