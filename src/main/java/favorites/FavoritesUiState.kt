package favorites

import com.dorlatra.app.data.model.Collection

data class FavoritesUiState(
    val query: String = "",
    /** "" for all, else text, image, file or video */
    val type: String = "",
    /** The matches of a non-blank [query]; null while there is none. */
    val searchResults: List<Collection>? = null,
    val items: List<Collection> = emptyList(),
    val loading: Boolean = true,
    val searching: Boolean = false,
    val error: String? = null,
)
