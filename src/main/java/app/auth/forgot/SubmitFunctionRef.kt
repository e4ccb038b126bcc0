/*
 * Zero-argument submit action bound to an auth view model. Kind 0 calls
 * ForgotPasswordViewModel.submit, kind 1 calls LoginViewModel.submit, and any other kind calls
 * RegisterViewModel.submit. If the model's class does not fit its kind, the cast throws when the
 * action runs.
 */
package app.auth.forgot

import androidx.lifecycle.ViewModel
import com.dorlatra.app.feature.auth.ForgotPasswordViewModel
import com.dorlatra.app.feature.auth.LoginViewModel
import com.dorlatra.app.feature.auth.RegisterViewModel

class SubmitFunctionRef(
    private val model: ViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit = when (kind) {
        0 -> {
            (model as ForgotPasswordViewModel).submit()
        }
        1 -> {
            (model as LoginViewModel).submit()
        }
        else -> {
            (model as RegisterViewModel).submit()
        }
    }
}
