/*
 * Builds a new moment from text, up to nine picked images and a visibility mode with the friends
 * it applies to. publish checks the draft and hands it to a publish job. Images are kept in the
 * state as URI strings. prepareImages turns them into multipart parts by reading each one through
 * the picked-file reader. A draft starts as "public" with no chosen friends.
 */
package com.dorlatra.app.feature.moments

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.moments.ui.MomentComposeUiState
import app.moments.ui.PublishMomentJob
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import data.repository.MomentRepository
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.PickedFileReader
import okhttp3.MultipartBody

@HiltViewModel
class MomentComposeViewModel @Inject constructor(
    val momentRepository: MomentRepository,
    val contactRepository: ContactRepository,
    private val groupManager: PickedFileReader
) : ViewModel() {
    val _uiState = MutableStateFlow(
        MomentComposeUiState(
            content = "",
            images = emptyList(),
            visibility = "public",
            visibleTo = emptyList(),
            friends = emptyList(),
            showFriendPicker = false,
            publishing = false,
            done = false,
            error = null
        )
    )
    val uiState: StateFlow<MomentComposeUiState> = _uiState.asStateFlow()

    fun onContentChange(text: String) = _uiState.update { it.copy(content = text) }

    /** Adds picked images, up to nine in all. */
    fun addImages(uris: List<Uri>) = _uiState.update { s -> s.copy(images = (s.images + uris.map { it.toString() }).distinct().take(MAX_IMAGES)) }

    /**
     * Removes by the same string form used when adding.
     */
    fun removeImage(uri: Uri) = _uiState.update { s -> s.copy(images = s.images - uri.toString()) }

    /** "public", "include" (only the chosen friends see it) or "exclude" (all but the chosen friends). */
    fun setVisibility(visibility: String) = _uiState.update { it.copy(visibility = visibility) }

    fun toggleVisibleTo(contactId: String) = _uiState.update { s ->
        s.copy(visibleTo = if (contactId in s.visibleTo) s.visibleTo - contactId else s.visibleTo + contactId)
    }

    fun openFriendPicker() = _uiState.update { it.copy(showFriendPicker = true) }

    fun dismissFriendPicker() = _uiState.update { it.copy(showFriendPicker = false) }

    /** The picked images as upload parts. */
    fun prepareImages(uris: List<String>): List<MultipartBody.Part> = uris.map { groupManager.readPart(Uri.parse(it), "images")?.part ?: throw IOException("无法读取图片") }

    fun publish() {
        val state = _uiState.value
        // Blocks a second publish while one is running.
        if (state.publishing) return
        // Text of only spaces counts as empty, but an image alone is enough to publish.
        if (state.content.isBlank() && state.images.isEmpty()) {
            _uiState.update { it.copy(error = "请输入内容或选择图片") }
            return
        }
        _uiState.update { it.copy(publishing = true, error = null) }
        viewModelScope.launch {
            // For "public" the friend list is sent empty whatever was picked; otherwise the picked
            // ids are passed on.
            PublishMomentJob(state, this@MomentComposeViewModel, if (state.visibility == "public") emptyList() else state.visibleTo).run()
        }
    }

    fun consumeError() = _uiState.update { it.copy(error = null) }

    private companion object {
        const val MAX_IMAGES = 9
    }
}
