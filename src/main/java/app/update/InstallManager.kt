/*
 * Hands a downloaded APK to the system package installer through a FileProvider content URI. It
 * first checks that the file exists and that this app may request package installs.
 * openInstallPermissionSettings sends the user to the screen that grants that right. install
 * returns nothing; a missing file, a missing permission or a failed activity start is only logged.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.FileProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File

class InstallManager(
    @ApplicationContext private val context: Context,
) {

    /**
     * Before Android 8.0 there is no per-app install permission to check, so the answer is always
     * true there.
     */
    fun canInstallPackages(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.packageManager.canRequestPackageInstalls() else true

    /** Opens the system page where the user allows this app to install packages. */
    fun openInstallPermissionSettings() {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
        // NEW_TASK is needed because the context is the application context, not an Activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun install(apkFile: File) {
        if (!apkFile.exists()) {
            Log.e("ApkInstaller", "APK \u6587\u4ef6\u4e0d\u5b58\u5728: " + apkFile.absolutePath)
            return
        }
        if (!canInstallPackages()) {
            Log.w(
                "ApkInstaller",
                "\u672a\u6388\u4e88\u5b89\u88c5\u672a\u77e5\u5e94\u7528\u6743\u9650\uff0c\u65e0\u6cd5\u542f\u52a8\u5b89\u88c5"
            )
            return
        }
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths. Otherwise getUriForFile throws, and that happens
        // outside the try below.
        val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apkFile)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // The installer reads the APK through the content URI, so it needs this read grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
        }
        // Only failures from startActivity, such as no activity handling the intent, are caught
        // here.
        try {
            Log.i("ApkInstaller", "\u542f\u52a8\u5b89\u88c5\u5668: " + uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("ApkInstaller", "\u542f\u52a8\u5b89\u88c5\u5668\u5931\u8d25: " + e.message)
        }
    }
}
