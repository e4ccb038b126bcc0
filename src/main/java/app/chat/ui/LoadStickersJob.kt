/*
 * Fetches the sticker list into UI state. On any thrown failure, the previous stickers stay
 * unchanged.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

import kotlinx.coroutines.flow.update

suspend fun loadStickers(v: ChatViewModel) {
    runCatching { v.stickerRepository.api.list() }
        .onSuccess { list -> v._uiState.update { it.copy(stickers = list) } }
}
