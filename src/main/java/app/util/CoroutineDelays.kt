package app.util

import android.content.Context
import android.os.Environment
import android.content.ContentValues
import android.provider.MediaStore
import app.gallery.SaveErrorToast
import app.gallery.SaveSuccessToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Holds file, delay and media-saving helpers used from coroutines.
 */
object CoroutineDelays {
    /** Writes [content] as [fileName] into the app's Downloads folder; answers the file's path. */
    fun fetch(context: Context, fileName: String, content: String): String =
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, fileName).apply { writeText(content) }.path

    /** Waits [millis] ms (an error shown for a while, then cleared). */
    @JvmStatic
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    /** Saves a chat's image or video at [url] into the gallery as [name]; a toast says how it went. */
    suspend fun saveMedia(context: Context, url: String?, name: String, mimeType: String?) {
        // Every failure below, including a null url, ends as a failed Result and shows the error
        // toast instead of throwing.
        val saved = runCatching {
            // A null url fails here, before any network access.
            requireNotNull(url)
            // Network and content-provider work stays off the main thread.
            withContext(Dispatchers.IO) {
                // The whole file is read into memory before the gallery entry is made, so a failed
                // download leaves no empty entry.
                val bytes = URL(url).openStream().use { it.readBytes() }
                val values = ContentValues().apply {
                    // A blank name falls back to the url's last segment: ".../media/b.jpg" is
                    // saved as "b.jpg".
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name.ifBlank { url.substringAfterLast('/') })
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType ?: "image/*")
                }
                // Only types starting with "video/" go to the video collection; everything else,
                // null included, goes to images.
                val collection = if (mimeType?.startsWith("video/") == true) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // A null insert throws here and is reported through the error toast.
                val uri = context.contentResolver.insert(collection, values)!!
                // use closes the stream even when the write fails.
                context.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
            }
        }
        // Toasts are shown on the main thread.
        withContext(Dispatchers.Main) {
            // On failure the error toast gets the throwable; otherwise the success toast is shown.
            saved.exceptionOrNull()?.let { SaveErrorToast(context, it, null).invokeSuspend(Unit) } ?: SaveSuccessToast(context, null).invokeSuspend(Unit)
        }
    }

    // favourites: a saved file opened from the favourites (the lowered FriendLabelAction's variant 0)

    /** Opens the file at [url] in the app that shows it (a toast where none does). */
    @JvmStatic
    fun openFile(context: Context, url: String?, name: String) = favorites.openFavoriteFile(context, url.orEmpty(), name)
}
