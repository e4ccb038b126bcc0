/*
 * Renders a group's QR code from a view model's state. qrBitmap uses ZXing to encode text into a
 * square bitmap, and GroupQrScreen shows a spinner, an error with a retry button, or the code. The
 * bitmap is remembered for each code text, so recomposition does not encode it again. A second
 * GroupQrScreen overload takes a Composer and runs the screen with the default view model.
 */
package app.feature.group

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.runComposable
import app.contacts.ui.TopBar
import app.ui.theme.AppColors
import com.dorlatra.app.feature.group.GroupQrViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** [text] as a QR code of [size] pixels a side, black on white. */
internal fun qrBitmap(text: String, size: Int = 512): Bitmap {
    // Margin 1 asks ZXing for a quiet zone one module wide instead of its default border.
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
    // Pixels are filled row by row: pixel i sits at x = i % size and y = i / size, so with size
    // 512, pixel 513 reads module (1, 1). Both colour literals are outside Int's range and so are
    // typed Long, and toInt keeps their opaque ARGB bits.
    val pixels = IntArray(size * size) { i -> if (matrix[i % size, i / size]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt() }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

/** Route "groupQr/{conversationId}": the group's QR code, which others scan to join. */
@Composable
fun GroupQrScreen(onBack: () -> Unit, viewModel: GroupQrViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(topBar = { TopBar(title = "群二维码", onBack = onBack) }) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Copying qr into a local lets the else branch treat it as non-null, since a delegated
            // property cannot be smart cast.
            val qr = state.qr
            when {
                // While loading is set, neither the code nor an error is shown.
                state.loading -> CircularProgressIndicator()
                qr == null -> {
                    // When there is no code and no message, a fixed fallback text is shown.
                    Text(state.error ?: "二维码加载失败", color = MaterialTheme.colorScheme.error)
                    TextButton(viewModel::load) { Text("重试") }
                }
                else -> {
                    val bitmap = remember(qr.qrCode) { qrBitmap(qr.qrCode).asImageBitmap() }
                    Image(bitmap, "群二维码", Modifier.size(240.dp).testTag("groupQr"))
                    Spacer(Modifier.height(16.dp))
                    Text("扫一扫上面的二维码，加入群聊", color = AppColors.secondaryText)
                }
            }
        }
    }
}

/** Route "groupQr/{conversationId}" as RouteContent (kind 23) calls it. */
fun GroupQrScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { GroupQrScreen(onNavigateBack) }
