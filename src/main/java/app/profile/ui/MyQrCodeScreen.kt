/*
 * Shows my QR code: avatar and name, then the QR image, then a scan hint. The view model's UiState
 * is collected and read once per content composition. The QR bytes are decoded into a bitmap that
 * is kept until the bytes change. A loading state shows a spinner; a decodable image shows the
 * code; anything else shows the error with a retry that calls load again. Two further entry points
 * take a Composer and run the same screen through runComposable.
 */
package app.profile.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.runComposable
import app.ui.components.InitialAvatar
import app.ui.theme.TextSecondary
import com.dorlatra.app.feature.profile.MyQrCodeViewModel

/**
 * My QR code (route "myQrCode"): my avatar and name over the QR image the server makes for my account, a friend
 * scans it to add me; "二维码加载失败" (with the reason) and a retry when it can't be had.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyQrCodeScreen(onBack: () -> Unit, viewModel: MyQrCodeViewModel = hiltViewModel()) {
    // Collected without lifecycle awareness, so it keeps collecting while the screen stays
    // composed.
    val uiState = viewModel.uiState.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("我的二维码") },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } },
            )
        },
    ) { padding ->
        val state = uiState.value
        Column(
            Modifier.fillMaxSize().padding(padding).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // A null user or a blank username shows "我", for both the avatar's initial and the
            // name.
            val name = state.user?.username?.ifBlank { null } ?: "我"
            InitialAvatar(name, 56.dp)
            Spacer(Modifier.height(8.dp))
            Text(name, fontSize = 18.sp)
            Spacer(Modifier.height(24.dp))
            val qr = state.qr
            // Remembered by the byte array, so decoding runs again only for new bytes.
            // decodeByteArray gives null for bytes it cannot decode, and that falls to the error
            // branch.
            val bitmap = remember(qr) { qr?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }
            when {
                // Loading takes precedence, so a reload shows the spinner even while an earlier
                // bitmap is remembered.
                state.loading -> CircularProgressIndicator()
                bitmap != null -> Image(bitmap.asImageBitmap(), "二维码", Modifier.size(240.dp))
                else -> {
                    // Uses the state's error text when there is one; otherwise a generic failure
                    // message.
                    Text(state.error ?: "二维码加载失败", color = MaterialTheme.colorScheme.error)
                    TextButton(viewModel::load) { Text("重试") }
                }
            }
            Spacer(Modifier.height(16.dp))
            Text("扫一扫上面的二维码，加我为好友", color = TextSecondary, fontSize = 13.sp)
        }
    }
}

/** My QR code as the app's routes (RouteContent kind 15) call it. */
fun MyQrCodeScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { MyQrCodeScreen(onNavigateBack) }

/** My QR code as its restart lambda (ScreenContentWrapper kind 10) calls it. */
object MyQrCodeScreen {
    /**
     * Exposes the call as a static method on the object, so it can be reached without an instance.
     */
    @JvmStatic
    fun myQrCodeScreen(onBack: () -> Unit, viewModel: MyQrCodeViewModel, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) { MyQrCodeScreen(onBack, viewModel) }
}
