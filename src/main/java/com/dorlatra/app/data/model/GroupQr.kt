/*
 * Serializable group QR payload; any field missing from the input decodes as an empty string.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupQr(
    val qrCode: String = "",
    val url: String = "",
    val token: String = ""
)
