package app.moments.ui

import androidx.compose.runtime.Composable

/** The moment compose screen's back icon (compose.screens.ScreenSlotLambda 29), as its top bar draws it. */
object MomentComposeLambdas {
    val icon: @Composable () -> Unit = BackIconComposable
}
