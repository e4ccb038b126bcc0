/*
 * Retrofit calls that add and remove this device's push token on the server.
 */
package com.dorlatra.app.data.api

import com.dorlatra.app.data.model.DeleteTokenRequest
import com.dorlatra.app.data.model.DeviceTokenRequest
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface NotificationApi {
    @POST("api/notifications/device-token")
    suspend fun registerToken(@Body body: DeviceTokenRequest)

    @HTTP(method = "DELETE", path = "api/notifications/device-token", hasBody = true)
    suspend fun deleteToken(@Body body: DeleteTokenRequest)
}
