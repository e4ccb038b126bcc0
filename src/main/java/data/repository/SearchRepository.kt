/*
 * Calls the search API with the query and 50, returning only the answer's results list.
 */
package data.repository

import com.dorlatra.app.data.api.SearchApi
import com.dorlatra.app.data.model.SearchResult

class SearchRepository(val api: SearchApi) {
    suspend fun search(query: String): List<SearchResult> = api.search(query, 50).results
}
