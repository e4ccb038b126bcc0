/*
 * Snapshot of the QR screen holding the loading flag, the fetched code and the error text.
 */
package app.feature.group

import com.dorlatra.app.data.model.GroupQr

data class GroupQrUiState(
    val loading: Boolean,
    val qr: GroupQr?,
    val error: String?,
)
