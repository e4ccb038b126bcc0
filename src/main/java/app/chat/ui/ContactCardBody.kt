/*
 * Shows a shared contact card inside a chat bubble, with a 40 dp initial avatar next to a column
 * holding the contact's username and a smaller caption.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorlatra.app.data.model.ContactCardContent
import app.ui.components.InitialAvatar
import app.ui.theme.FontSizes

@Composable
internal fun ContactCardBody(content: ContactCardContent, isDark: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The avatar and the title use different fallbacks for a blank username, so a username of
        // "  " shows "?" in the avatar and "用户" as the title.
        InitialAvatar(name = content.username.ifBlank { "?" }, size = 40.dp)
        Spacer(Modifier.size(10.dp))
        Column(verticalArrangement = Arrangement.Top) {
            Text(content.username.ifBlank { "用户" }, color = bubbleTextColor(isDark))
            // The caption uses the same bubble text colour at 60% alpha and the caption font size,
            // so it also follows isDark.
            Text(
                "个人名片",
                color = bubbleTextColor(isDark).copy(alpha = 0.6f),
                fontSize = FontSizes.caption
            )
        }
    }
}
