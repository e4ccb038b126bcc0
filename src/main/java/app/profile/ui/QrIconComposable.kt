/*
 * Defines a reusable composable value that draws the QR code icon at 22dp, tinted with the profile
 * accent colour, with a content description for accessibility.
 */
package app.profile.ui

import app.ui.theme.ProfileAccent
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.QrCode

internal val QrIconComposable: @Composable () -> Unit = {
    Icon(
        imageVector = QrCode,
        contentDescription = "我的二维码",
        modifier = Modifier.size(22.dp),
        tint = ProfileAccent,
    )
}
