/*
 * Serializable holder of a reactions list; a missing list decodes as empty.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ReactResponse(val reactions: List<MessageReaction> = emptyList())
