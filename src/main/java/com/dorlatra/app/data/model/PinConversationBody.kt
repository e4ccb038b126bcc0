/*
 * Pin state sent as an integer flag, not a boolean.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PinConversationBody(val is_pinned: Int)
