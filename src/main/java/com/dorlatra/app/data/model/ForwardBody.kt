/*
 * Forward request: one message id sent to several target conversations.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ForwardBody(
    val messageId: String,
    /** target conversation ids */
    val targets: List<String>
)
