/*
 * Takes a single screenshot through MediaProjection. onStartCommand first goes foreground, then
 * turns the grant in the intent into a projection. It mirrors the screen into an ImageReader
 * through a virtual display. The first frame is copied into a bitmap, cropped to the screen size,
 * written as a PNG in the cache directory and emitted to ScreenCaptureEvents.screenshots. Then the
 * listener, display and projection are released and the service stops; without a grant it stops at
 * once.
 */
package com.dorlatra.app.core.capture

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.capture.ScreenCaptureEvents
import java.io.File

/**
 * Screen sharing: with the user's grant (extras `result_code` and `data`, from the system's capture prompt), takes one
 * screenshot of the screen as a foreground service, saves it as a PNG and hands the file to the chat
 * ([ScreenCaptureEvents.screenshots]), then stops.
 */
class ScreenCaptureService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(NotificationChannel(CHANNEL, "屏幕共享", NotificationManager.IMPORTANCE_LOW))
        // The service is in the foreground before the projection is requested, which recent
        // Android versions require for media projection.
        startForeground(NOTIFICATION_ID, Notification.Builder(this, CHANNEL).setSmallIcon(android.R.drawable.ic_menu_camera).setContentTitle("正在共享屏幕").build())
        val data = intent?.getParcelableExtra<Intent>("data")
        // A missing result_code defaults to RESULT_CANCELED. A missing data intent or manager
        // leaves the projection null.
        val projection = data?.let { getSystemService(MediaProjectionManager::class.java)?.getMediaProjection(intent.getIntExtra("result_code", Activity.RESULT_CANCELED), it) }
        if (projection == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        val metrics = resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        // With room for two images, one can be held while the next arrives, and acquireLatestImage
        // discards the older ones.
        val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        val handler = Handler(Looper.getMainLooper())
        // An empty callback is registered before the virtual display is created, because newer
        // Android versions refuse to create one otherwise.
        projection.registerCallback(object : android.media.projection.MediaProjection.Callback() {}, handler)
        val display = projection.createVirtualDisplay("vxin-screen", width, height, metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler)
        reader.setOnImageAvailableListener({ r ->
            val image = r.acquireLatestImage() ?: return@setOnImageAvailableListener
            val plane = image.planes[0]
            // Rows may be padded, so rowStride can exceed width times pixelStride. The bitmap is
            // made as wide as a padded row so the whole buffer copies in. For example, a 1080 px
            // screen with a 4352-byte stride and 4-byte pixels gives a 1088 px bitmap.
            val bitmap = Bitmap.createBitmap(plane.rowStride / plane.pixelStride, height, Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(plane.buffer)
            image.close()
            val file = File(cacheDir, "screenshot_${System.currentTimeMillis()}.png")
            // The second createBitmap keeps the left width by height pixels, dropping the padding
            // columns. PNG is lossless, so the quality of 100 has no effect.
            file.outputStream().use { Bitmap.createBitmap(bitmap, 0, 0, width, height).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Clearing the listener first stops later frames from producing more screenshots.
            r.setOnImageAvailableListener(null, null)
            display?.release()
            projection.stop()
            // tryEmit does not suspend; when the flow cannot take the file right away, it returns
            // false instead of waiting.
            ScreenCaptureEvents.screenshots.tryEmit(file)
            stopSelf()
        }, handler)
        return START_NOT_STICKY
    }

    private companion object {
        const val CHANNEL = "screen_share"
        const val NOTIFICATION_ID = 1002
    }
}
