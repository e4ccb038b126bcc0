/*
 * Chunked-upload completion body: file metadata, chunk count, size, client message id, optional
 * type and reply.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CompleteUploadBody(
    val fileName: String,
    val mimeType: String,
    val chunks: Int,
    val size: Long,
    val clientMessageId: String,
    val type: String? = null,
    val replyToId: String? = null
)
