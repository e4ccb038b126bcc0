/*
 * Single Retrofit call that fetches TURN credentials from the server.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.TurnCredentials
import retrofit2.http.GET

interface TurnApi {

    @GET("api/turn/credentials")
    suspend fun getCredentials(): TurnCredentials
}
