package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.FavoritesPage
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoritesApi {

    /** A null keyword or type is left out of the query. */
    @GET("api/favorites")
    suspend fun search(
        @Query("keyword") keyword: String?,
        @Query("type") type: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): FavoritesPage

    @DELETE("api/favorites/{id}")
    suspend fun delete(@Path("id") id: String)
}
