/*
 * Runs the wrapped action only when the pending upload is marked failed.
 */
package app.chat.ui

class GuardedAction(
    private val state: PendingUpload,
    private val action: () -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (state.failed) {
            action()
        }
    }
}
