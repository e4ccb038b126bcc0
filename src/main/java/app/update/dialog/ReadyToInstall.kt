/*
 * An UpdateState holding a File; as a data class, equality and hashing follow that file.
 */
package app.update.dialog

import java.io.File

data class ReadyToInstall(val file: File) : UpdateState()
