/*
 * Serializable pair of ids whose snake_case property names become the encoded keys unchanged.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StickerSendBody(val conversation_id: String, val sticker_id: String)
