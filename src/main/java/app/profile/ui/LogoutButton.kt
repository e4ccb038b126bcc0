/*
 * Draws a full-width, 54dp-tall tappable row with its label centred, meant to sit inside a column.
 * A tap does nothing but set the caller's logoutLoading state to true, so whatever observes that
 * state must start the actual logout. Repeated taps just write true again.
 */
package app.profile.ui

import app.ui.theme.ProfileTextColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import app.compose.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.LogoutButton(logoutLoading: MutableState<Boolean>) {
    // Remembered so the same source survives recomposition; clickable and the ripple both use it.
    val interactionSource = remember { MutableInteractionSource() }
    // Bounded ripple keeps the press effect inside this row's bounds.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = true),
                onClick = {
                    logoutLoading.value = true
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "退出登录", color = ProfileTextColor, fontSize = 16.5.sp)
    }
}
