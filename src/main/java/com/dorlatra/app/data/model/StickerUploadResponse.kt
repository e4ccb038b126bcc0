/*
 * Serializable id and url; if either key is missing on decode, its default is used instead of
 * failing.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StickerUploadResponse(val id: String = "", val url: String = "")
