package app.gallery

import android.content.Context
import download.DownloadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads a chat's file through the system's download manager (the toast on the main thread). */
suspend fun Context.downloadMedia(url: String) = withContext(Dispatchers.Main) {
    DownloadUtils.download(this@downloadMedia, url, url.substringAfterLast('/'))
}
