package app.util

import android.content.Context
import android.os.Environment
import java.io.File

object CoroutineDelays {
    /** Writes [content] as [fileName] into the app's Downloads folder; answers the file's path. */
    fun fetch(context: Context, fileName: String, content: String): String =
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, fileName).apply { writeText(content) }.path

    /** Waits [millis] ms (an error shown for a while, then cleared). */
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
