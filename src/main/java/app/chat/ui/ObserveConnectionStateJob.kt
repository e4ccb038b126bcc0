/*
 * Reloads chat messages whenever the repository's connection state moves from not connected to
 * connected, suspending while it collects.
 */
package app.chat.ui

import app.events.ConnectionState
import com.dorlatra.app.feature.chat.ChatViewModel

suspend fun observeConnectionStateJob(viewModel: ChatViewModel) {
    // Seeded from the current value so starting already connected does not trigger a reload.
    val connected = booleanArrayOf(
        viewModel.chatRepository.connectionState.value == ConnectionState.CONNECTED
    )
    viewModel.chatRepository.connectionState.collect { state ->
        val nowConnected = state == ConnectionState.CONNECTED
        if (nowConnected && !connected[0]) {
            viewModel.loadMessages()
        }
        connected[0] = nowConnected
    }
}
