/*
 * Forwards favorites calls to the API; search returns only the first 50 matches at offset 0 and
 * treats a blank type as no filter.
 */
package data.repository

import com.dorlatra.app.data.api.FavoritesApi

class FavoritesRepository(private val favoritesApi: FavoritesApi) {
    suspend fun searchFavorites(
        keyword: String?,
        type: String?
    ) = favoritesApi.search(
        keyword = keyword,
        type = if (type.isNullOrBlank()) null else type,
        limit = 50,
        offset = 0
    ).items

    suspend fun delete(id: String) = favoritesApi.delete(id)
}
