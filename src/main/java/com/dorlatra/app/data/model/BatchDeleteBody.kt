/*
 * Request body naming several message ids within one conversation.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BatchDeleteBody(val messageIds: List<String>, val conversationId: String)
