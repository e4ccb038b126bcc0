/*
 * Update-check result that carries the available version name and its release notes.
 */
package app.update.dialog

data class HasUpdate(val versionName: String, val notes: String) : UpdateResult()
