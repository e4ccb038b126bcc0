package app.chat.ui

import android.content.Context
import android.net.Uri
import app.util.CoroutineDelays
import com.dorlatra.app.feature.chat.ChatViewModel
import java.io.File
import media.PickedFileReader
import okhttp3.MultipartBody
import upload.SendPayload
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

// The names that the chat's other designs (OpenCurrentPageAction, StickerUploader, UploadImageCoroutine) give the tree's
// pieces; nothing calls those designs (the gallery, the sticker upload and the screenshot upload run through ChatViewModel).

/** The gallery's page opened outside the app (OpenCurrentPageAction), as a favourite's file opens. */
internal fun openPage(context: Context, url: String?, name: String?) = CoroutineDelays.openFile(context, url, name.orEmpty())

/** A picked file's upload form named [partName] (StickerUploader), as the chat reads its uploads; [fallbackName] unused: PickedFileReader names it. */
internal fun Context.multipart(uri: Uri, partName: String, fallbackName: String): MultipartBody.Part? =
    PickedFileReader(this).readPart(uri, partName)?.part

/** UploadImageCoroutine's uploader: a file sent to the chat ([kind] the message's type). */
class ChatMediaUploader(private val viewModel: ChatViewModel) {
    suspend fun upload(file: File, mimeType: String, fileName: String, kind: String) =
        SaveConversationMessage(
            viewModel, kind,
            SendPayload(file, mimeType, fileName, MultipartBody.Part.createFormData("file", fileName, file.asRequestBody(mimeType.toMediaType()))),
            fileName, null,
        )
}
