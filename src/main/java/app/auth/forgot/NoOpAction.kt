/*
 * Shared singleton zero-argument function that does nothing when invoked.
 */
package app.auth.forgot

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
