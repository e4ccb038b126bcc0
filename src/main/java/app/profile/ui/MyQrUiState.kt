/*
 * Holds the QR screen's state: a loading flag plus nullable image bytes, user and error text.
 */
package app.profile.ui

import com.dorlatra.app.data.model.User

internal data class MyQrUiState(
    val loading: Boolean,
    val qr: ByteArray?,
    val user: User?,
    val error: String?,
)
