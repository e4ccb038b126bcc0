/*
 * Publishes a drafted moment: uploads its images if there are any, then creates the moment and
 * sets the compose state to done, or records a formatted error; publishing is cleared either way.
 */
package app.moments.ui

import app.util.ErrorMessages
import com.dorlatra.app.data.model.CreateMomentBody
import com.dorlatra.app.feature.moments.MomentComposeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class PublishMomentJob(
    private val draft: MomentComposeUiState,
    private val viewModel: MomentComposeViewModel,
    private val images: List<String>,
) {
    suspend fun run() {
        runCatching {
            val uploads = if (draft.images.isEmpty()) {
                emptyList()
            } else {
                // Image preparation runs on the IO dispatcher; the upload call itself runs in the
                // caller's context.
                val files = withContext(Dispatchers.IO) {
                    viewModel.prepareImages(draft.images)
                }
                viewModel.momentRepository.uploadImages(files)
            }
            val uploaded = uploads
            // Content is trimmed, so surrounding whitespace is never sent; the last argument is
            // the constructor's images list, not the draft's.
            val body = CreateMomentBody(draft.content.trim(), uploaded, draft.visibility, images)
            viewModel.momentRepository.create(body)
        }.onSuccess {
            viewModel._uiState.update {
                it.copy(
                    publishing = false,
                    done = true,
                )
            }
        }.onFailure { throwable ->
            viewModel._uiState.update {
                it.copy(
                    publishing = false,
                    error = ErrorMessages.format("发布失败", throwable),
                )
            }
        }
    }
}
