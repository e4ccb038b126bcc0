/*
 * Builds the networking pieces the app's APIs share. These are a lenient Json, an OkHttpClient
 * with two interceptors and timeouts, and one Retrofit whose base URL comes from TokenStore and
 * whose body converter uses that Json. Each provide…Api method creates one interface's proxy from
 * that Retrofit, and provideAppScope gives a background coroutine scope. Dependencies arrive as
 * parameters, so the client and Json must exist before Retrofit, and Retrofit before any API.
 */
package com.dorlatra.app.core.di

import com.dorlatra.app.data.api.AuthApi
import com.dorlatra.app.data.api.ConfigApi
import com.dorlatra.app.data.api.ContactApi
import com.dorlatra.app.data.api.FavoritesApi
import com.dorlatra.app.data.api.FriendLabelApi
import com.dorlatra.app.data.api.GroupApi
import com.dorlatra.app.data.api.MessageApi
import com.dorlatra.app.data.api.MomentApi
import com.dorlatra.app.data.api.NotificationApi
import com.dorlatra.app.data.api.RedPacketApi
import com.dorlatra.app.data.api.SearchApi
import com.dorlatra.app.data.api.StickerApi
import com.dorlatra.app.data.api.TurnApi
import com.dorlatra.app.data.api.UserApi
import com.dorlatra.app.data.api.WalletApi
import http.RequestInterceptor
import http.TokenInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import store.TokenStore

object AppModule {

    fun provideJson(): Json = Json {
        // Keys the models lack are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        // Null properties are left out when encoding, and a missing nullable field decodes as
        // null.
        explicitNulls = false
        // A null or unknown enum value for a property that has a default decodes to that default
        // instead of throwing.
        coerceInputValues = true
        // Properties still holding their default values are written out anyway.
        encodeDefaults = true
    }

    /**
     * Interceptors run in the order they are added, so RequestInterceptor sees each request before
     * TokenInterceptor. A connection may take up to 15 s and each read up to 30 s before the call
     * fails with a timeout.
     */
    fun provideOkHttpClient(
        requestInterceptor: RequestInterceptor,
        tokenInterceptor: TokenInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(requestInterceptor)
        .addInterceptor(tokenInterceptor)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    // The base URL is the server address given at login; TokenInterceptor follows later changes of it
    fun provideRetrofit(client: OkHttpClient, json: Json, tokenStore: TokenStore): Retrofit =
        Retrofit.Builder()
            .baseUrl(tokenStore.baseUrl())
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()

    /**
     * SupervisorJob keeps one failing child from cancelling the scope or its other children; the
     * work runs on the Default dispatcher.
     */
    fun provideAppScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Retrofit.create returns a proxy that turns each annotated suspend method into an HTTP call
     * on this Retrofit's client and base URL.
     */
    fun provideMessageApi(retrofit: Retrofit): MessageApi = retrofit.create(MessageApi::class.java)

    fun provideUserApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    fun provideNotificationApi(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)

    fun provideTurnApi(retrofit: Retrofit): TurnApi = retrofit.create(TurnApi::class.java)

    fun provideContactApi(retrofit: Retrofit): ContactApi = retrofit.create(ContactApi::class.java)

    fun provideGroupApi(retrofit: Retrofit): GroupApi = retrofit.create(GroupApi::class.java)

    fun provideConfigApi(retrofit: Retrofit): ConfigApi = retrofit.create(ConfigApi::class.java)

    fun provideStickerApi(retrofit: Retrofit): StickerApi = retrofit.create(StickerApi::class.java)

    fun provideRedPacketApi(retrofit: Retrofit): RedPacketApi = retrofit.create(RedPacketApi::class.java)

    fun provideWalletApi(retrofit: Retrofit): WalletApi = retrofit.create(WalletApi::class.java)

    fun provideMomentApi(retrofit: Retrofit): MomentApi = retrofit.create(MomentApi::class.java)

    fun provideFavoritesApi(retrofit: Retrofit): FavoritesApi = retrofit.create(FavoritesApi::class.java)

    fun provideFriendLabelApi(retrofit: Retrofit): FriendLabelApi = retrofit.create(FriendLabelApi::class.java)

    fun provideSearchApi(retrofit: Retrofit): SearchApi = retrofit.create(SearchApi::class.java)
}
