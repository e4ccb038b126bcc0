package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import upload.SendPayload

/** A recorded voice file as an upload ("audio/mp4", which the server sends as a voice message). */
internal fun prepareVoicePayload(viewModel: ChatViewModel, file: File) =
    SendPayload(file, "audio/mp4", file.name, MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("audio/mp4".toMediaType())))
