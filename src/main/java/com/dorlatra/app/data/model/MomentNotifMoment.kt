/*
 * Serializable moment summary holding content and thumb strings, both defaulting to empty.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MomentNotifMoment(
    val content: String = "",
    val thumb: String = ""
)
