package media

import com.dorlatra.app.data.api.MessageApi
import com.dorlatra.app.data.model.CompleteUploadBody
import com.dorlatra.app.data.model.Message
import java.io.File
import java.util.UUID
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends large files in chunks, in order, then has the server join them into one message. */
class ChunkUploader(private val api: MessageApi, private val json: Json) {

    suspend fun upload(
        conversationId: String,
        file: File,
        mimeType: String,
        fileName: String,
        clientMessageId: String,
        onProgress: ((Float) -> Unit)?,
        type: String? = null,
        replyToId: String? = null
    ): Message {
        // One id per upload ties all its chunks together, so that completeUpload can join them.
        val uploadId = UUID.randomUUID().toString()
        val size = file.length()
        // This is a ceiling division: a 5 MiB file gives 3 chunks of up to 2 MiB. An empty file
        // still sends one empty chunk.
        val chunks = ((size + CHUNK_SIZE - 1) / CHUNK_SIZE).toInt().coerceAtLeast(1)
        val octets = "application/octet-stream".toMediaType()
        file.inputStream().buffered().use { input ->
            val buffer = ByteArray(CHUNK_SIZE)
            for (index in 0 until chunks) {
                val read = input.readNBytes(buffer, 0, CHUNK_SIZE)
                // The buffer is reused across chunks, and the last one is usually short, so only
                // the bytes read are copied out.
                api.uploadChunk(uploadId, index, buffer.copyOf(read).toRequestBody(octets))
                // The fraction is of chunks sent, not bytes: the 2nd of 3 reports about 0.667.
                onProgress?.invoke((index + 1f) / chunks)
            }
        }
        return api.completeUpload(conversationId, uploadId, CompleteUploadBody(fileName, mimeType, chunks, size, clientMessageId, type, replyToId))
    }

    companion object {
        const val CHUNK_SIZE = 2 * 1024 * 1024
    }
}
