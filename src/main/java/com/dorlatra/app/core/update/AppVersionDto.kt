package com.dorlatra.app.core.update

import kotlinx.serialization.Serializable

/** The update server's version manifest. */
@Serializable
data class AppVersionDto(
    val versionCode: Int,
    val versionName: String,
    val url: String,
    val notes: String,
    val sha256: String? = null,
)
