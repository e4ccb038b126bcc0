/*
 * Retrofit call that sends the search text and the result cap as the q and limit query parameters.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** Search over messages. */
interface SearchApi {
    @GET("api/messages/search")
    suspend fun search(
        @Query("q") q: String,
        @Query("limit") limit: Int,
    ): SearchResponse
}
