/*
 * One sticker: its id and image URL, empty by default.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Sticker(val id: String = "", val url: String = "")
