/*
 * Lays out the invite card: a caption, the invite code beside a copy button, and the count of
 * invited friends. Copying writes the code to the supplied clipboard and sets the shared copied
 * flag, which CopyButtonLabel receives so the label can react to it. Nothing here ever resets that
 * flag. A blank code shows a dash and disables copying.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorlatra.app.data.model.InviteInfo
import components.CopyButtonLabel
import app.ui.theme.TextSecondary

/**
 * The returned content runs in a ColumnScope, but it places everything inside its own padded
 * Column.
 */
internal fun InviteCodeCardContent(
    invite: InviteInfo,
    clipboard: ClipboardManager,
    copied: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(text = "我的邀请码", color = TextSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the code the rest of the row's width and pushes the button to the
            // end. A code made only of whitespace counts as blank and shows a dash.
            Text(
                text = if (invite.code.isBlank()) "—" else invite.code,
                modifier = Modifier.weight(1.0f),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 28.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The button is enabled only for a non-blank code, so the dash is never copied and the
            // flag is never set for an empty code.
            Button(
                onClick = {
                    clipboard.setText(AnnotatedString(invite.code))
                    copied.value = true
                },
                enabled = !invite.code.isBlank(),
                content = CopyButtonLabel(copied),
            )
        }
        Spacer(Modifier.height(4.dp))
        // invitedCount is inserted exactly as it is, so zero shows as "0".
        Text(
            text = "已成功邀请 ${invite.invitedCount} 位好友",
            color = TextSecondary,
            fontSize = 13.sp,
        )
    }
}
