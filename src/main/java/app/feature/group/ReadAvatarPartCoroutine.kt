package app.feature.group

import android.net.Uri
import com.dorlatra.app.feature.group.GroupInfoViewModel
import upload.SendPayload

/** Reads the picked avatar image for upload (on an IO thread). */
internal class ReadAvatarPartCoroutine(private val viewModel: GroupInfoViewModel, private val uri: Uri) {
    fun invoke(): SendPayload? = viewModel.groupManager.readPart(uri, "avatar")
}
