package media

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import upload.SendPayload

class PickedFileReader(@ApplicationContext private val context: Context) {
    /** The picked file copied for upload, as a part named [partName]; null when it can't be read. */
    fun readPart(uri: Uri, partName: String): SendPayload? = runCatching {
        val resolver = context.contentResolver
        val mimeType = resolver.getType(uri) ?: "image/jpeg"
        // Only the text after the last '/' of the segment is kept; a blank or missing name falls
        // back to "image.jpg".
        val fileName = uri.lastPathSegment?.substringAfterLast('/')?.ifBlank { null } ?: "image.jpg"
        // The copy stays in the cache dir after this returns, and the payload holds it.
        val file = File.createTempFile("upload", null, context.cacheDir)
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        SendPayload(file, mimeType, fileName, MultipartBody.Part.createFormData(partName, fileName, file.asRequestBody(mimeType.toMediaType())))
    }.getOrNull()
}
