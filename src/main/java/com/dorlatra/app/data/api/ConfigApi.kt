/*
 * Fetches the app's AppConfig from the server with a single GET.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.AppConfig
import retrofit2.http.GET

interface ConfigApi {

    @GET("api/config")
    suspend fun getConfig(): AppConfig
}
