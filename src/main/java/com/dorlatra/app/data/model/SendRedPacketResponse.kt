/*
 * Send reply holding the resulting message, or null when absent.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SendRedPacketResponse(val message: Message? = null)
