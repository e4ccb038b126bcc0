package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast

/** Downloads through the system's download manager, into the public Downloads folder. */
object DownloadUtils {
    /** Starts downloading [url] as [title] (a notification shows its progress); a toast says it started. */
    fun download(ctx: Context, url: String?, title: String) {
        if (url.isNullOrBlank()) return
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
        (ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        Toast.makeText(ctx, "开始下载：$title", Toast.LENGTH_SHORT).show()
    }
}
