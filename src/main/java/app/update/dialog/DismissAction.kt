/*
 * Function object for a dismiss action: each call runs the view model's dismiss first and then the
 * caller-supplied onDismiss.
 */
package app.update.dialog

import com.dorlatra.app.feature.update.UpdateViewModel

class DismissAction(
    private val viewModel: UpdateViewModel,
    private val onDismiss: () -> Unit,
    private val actionIndex: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismiss()
        onDismiss()
    }
}
