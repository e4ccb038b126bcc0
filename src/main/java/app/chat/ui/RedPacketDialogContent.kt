/*
 * Draws the body of a red packet dialog: a column of three single-line text fields and an optional
 * error line. Every value lives in MutableState passed in from outside, so the body reads the
 * current text on each recomposition. Each keystroke writes straight back, which then recomposes
 * this body. The first two fields raise a numeric keyboard and the third uses the default one. The
 * error text appears only while errorState holds a non-null string.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.theme.TextSizes
import app.compose.runComposable

/**
 * All four states are owned outside. This class only reads them and writes the three field values.
 */
class RedPacketDialogContent(
    private val firstFieldState: MutableState<String>,
    private val secondFieldState: MutableState<String>,
    private val thirdFieldState: MutableState<String>,
    private val errorState: MutableState<String?>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips redrawing when the masked change flags equal 2 and the composer is in a skipping
        // pass.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventStart(
                -1861324486,
                changed,
                -1,
                "com.dorlatra.app.feature.chat.SendRedPacketDialog.<anonymous> (ChatScreen.kt:1902)"
            )
        }
        runComposable(composer) { Column(
            Modifier,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
        ) {
            // KeyboardType.Number only chooses the soft keyboard, and onValueChange stores
            // whatever text arrives, pasted text included, as is.
            OutlinedTextField(
                value = firstFieldState.value,
                onValueChange = { firstFieldState.value = it },
                modifier = Modifier
                    .fillMaxWidth(),
                label = app.chat.ui.ChatScreenLambdas.redPacketFirstFieldLabel,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = secondFieldState.value,
                onValueChange = { secondFieldState.value = it },
                modifier = Modifier
                    .fillMaxWidth(),
                label = app.chat.ui.ChatScreenLambdas.redPacketSecondFieldLabel,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = thirdFieldState.value,
                onValueChange = { thirdFieldState.value = it },
                modifier = Modifier
                    .fillMaxWidth(),
                label = app.chat.ui.ChatScreenLambdas.redPacketThirdFieldLabel,
                singleLine = true
            )
            // A null error removes the Text entirely, so the column shrinks instead of keeping an
            // empty line.
            errorState.value?.let {
                Text(
                    text = it,
                    color = Color(0xFFFA5151),
                    fontSize = TextSizes.small
                )
            }
        } }
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventEnd()
        }
    }
}
