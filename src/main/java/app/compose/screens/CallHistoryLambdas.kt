package app.compose.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The call history's top bar (ScreenSlotLambda 0 and 1), as CallHistoryScreen draws it. */
object CallHistoryLambdas {
    val icon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
    val title: @Composable () -> Unit = { Text("通话记录") }
}
