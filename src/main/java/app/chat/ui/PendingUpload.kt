/*
 * In-flight upload entry; a failed one may hold a suspend retry action.
 */
package app.chat.ui

data class PendingUpload(
    val tempId: String,
    val type: String,
    val name: String,
    val localUri: String? = null,
    val failed: Boolean = false,
    val retry: (suspend () -> Unit)? = null,
)
