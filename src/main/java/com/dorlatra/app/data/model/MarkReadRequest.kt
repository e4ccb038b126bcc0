/*
 * Mark-read body with an optional message id, null by default.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MarkReadRequest(val messageId: String? = null)
