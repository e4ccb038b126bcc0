/*
 * Request body carrying a message's replacement text content.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EditMessageBody(val content: String)
