/*
 * Runs one CallViewModel call command chosen by a fixed integer action code, so one function type
 * can serve several call buttons.
 */
package app.call.ui

import com.dorlatra.app.feature.call.CallViewModel
import kotlin.jvm.functions.Function0

internal class CallActionDispatcher(
    val viewModel: CallViewModel,
    val action: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                viewModel.accept()
            }

            1 -> {
                viewModel.reject()
            }

            2 -> {
                viewModel.toggleMic()
            }

            3 -> {
                viewModel.hangup()
            }

            4 -> {
                viewModel.toggleCamera()
            }

            else -> {
                // Codes 0 to 4 are matched above; any other value, such as 5 or -1, falls through
                // to switching the camera.
                viewModel.switchCamera()
            }
        }
    }
}
