/*
 * New-moment body: text, image URLs, a visibility mode and visibleTo ids.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateMomentBody(
    val content: String,
    val images: List<String>,
    val visibility: String,
    val visibleTo: List<String>
)
