/*
 * An UpdateState holding a File; as a data class, equality comes from that file.
 */
package app.update.dialog

import java.io.File

data class NeedInstallPermission(val file: File) : UpdateState()
