package media

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class GroupManager(@ApplicationContext private val context: Context) {

    /** A picked image as the multipart part [field] of an upload. */
    fun imagePart(field: String, uri: Uri): MultipartBody.Part {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("无法读取图片")
        val type = context.contentResolver.getType(uri) ?: "image/jpeg"
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { '.' in it } ?: "image.jpg"
        return MultipartBody.Part.createFormData(field, name, bytes.toRequestBody(type.toMediaTypeOrNull()))
    }
}
