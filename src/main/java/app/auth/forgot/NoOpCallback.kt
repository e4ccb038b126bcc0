/*
 * Singleton zero-argument callback whose invoke has an empty body.
 */
package app.auth.forgot

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
