/*
 * An UpdateState carrying a failure message, printed with an Error label.
 */
package app.update.dialog

data class UpdateError(
    val message: String,
) : UpdateState() {
    override fun toString(): String = "Error(message=$message)"
}
