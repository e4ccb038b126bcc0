package app.contacts.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The create-group screen's back icon, as the lowered top bar (compose.screens.ScreenSlotLambda 15) draws it. */
object CreateGroupLambdas {
    val icon: @Composable () -> Unit = { CreateGroupBackIcon(currentComposer, 0) }
}
