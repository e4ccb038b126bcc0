package app.moments.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The moment compose screen's back icon (compose.screens.ScreenSlotLambda 29), as its top bar draws it. */
object MomentComposeLambdas {
    val icon: @Composable () -> Unit = BackIconComposable

    /** The lowered top bar's title (chat ScreenContentLambda 7), as ScreenLambda 107 draws it. */
    val topBarTitle: @Composable () -> Unit = { Text("发表朋友圈") }
}
