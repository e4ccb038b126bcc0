/*
 * An UpdateState carrying version name and notes, printed with an Available label.
 */
package app.update.dialog

data class UpdateAvailable(
    val versionName: String,
    val notes: String,
) : UpdateState() {
    override fun toString(): String = "Available(versionName=$versionName, notes=$notes)"
}
