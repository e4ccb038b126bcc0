/*
 * Upload reply listing URLs, empty when the field is missing.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UploadImagesResponse(val urls: List<String> = emptyList())
