package app.moments.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** Label of the publish button; shows a small spinner while the moment is being sent. */
internal class PublishButtonContent(private val sendState: State<MomentComposeUiState>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Reads the State inside composition, so the label recomposes whenever sending changes.
        if (sendState.value.sending) {
            // The spinner replaces the label while sending, sized to fit the button row.
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp,
            )
        } else {
            Text("发表", color = AppColors.primary)
        }
    }

    /** The same, as the lowered top bar (chat TopBarActionsLambda 4) calls it with its composer. */
    @JvmName("invokeWithComposer")
    operator fun invoke(scope: RowScope, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.compose.runComposable(composer) { invoke(scope) }
}
