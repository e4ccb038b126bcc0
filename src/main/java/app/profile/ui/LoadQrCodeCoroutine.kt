package app.profile.ui

import app.util.describeError
import com.dorlatra.app.feature.profile.MyQrCodeViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class LoadQrCodeCoroutine(
    private val viewModel: MyQrCodeViewModel,
) {

    // Fetches the QR image and publishes either the bytes or an error message to the UI state.
    internal suspend fun CoroutineScope.load() {
        // runCatching also catches CancellationException, so it is rethrown in onFailure;
        // otherwise a cancelled load would be shown to the user as a QR error.
        runCatching { viewModel.profileRepository.fetchQrCode() }
            .onSuccess { qr -> viewModel._uiState.update { it.copy(loading = false, qr = qr) } }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                viewModel._uiState.update { it.copy(loading = false, error = describeError("二维码加载失败", throwable)) }
            }
    }
}
