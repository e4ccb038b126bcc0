package app.capture

import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow

/** The screenshots that screen sharing takes (ScreenCaptureService), for the chat that asked for one to send. */
object ScreenCaptureEvents {
    val screenshots = MutableSharedFlow<File>(replay = 1)
}
