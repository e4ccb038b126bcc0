package upload

import java.io.File
import okhttp3.MultipartBody

/** A file to send: the file itself and its multipart form. */
data class SendPayload(
    val file: File,
    val mimeType: String,
    val fileName: String,
    val part: MultipartBody.Part
)
