/*
 * Transcription reply text, an empty string when the field is missing.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TranscribeResponse(val text: String = "")
