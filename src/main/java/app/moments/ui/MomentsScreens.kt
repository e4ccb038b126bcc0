/*
 * Adapts the moments and moment-compose routes to their full screen functions, passing fixed
 * trailing integers. It also draws the compose screen's body from a State of MomentComposeUiState.
 * The body reads that state once per recomposition and sends every edit to the view model: text
 * changes, image picking through the given launcher, image removal, visibility and the friend
 * picker. The image grid shows an add tile only while fewer than nine images are chosen.
 */
package app.moments.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.ChatShapes
import coil.compose.AsyncImage
import com.dorlatra.app.feature.moments.MomentComposeViewModel

// The moments routes' adapters: the timeline ("moments") is the lowered MomentsScreen (MomentsScreen.kt), the compose
// screen ("momentCompose") the lowered MomentComposeScreen (MomentComposeScreenKt.kt) over the body below.

/** Route "moments" as RouteContent (kind 9) calls it: the lowered timeline, no way back (a tab), its top bar's ＋ composes. */
fun MomentsScreen(onNavigateToCompose: () -> Unit, composer: Composer) =
    MomentsScreen(null, onNavigateToCompose, null, composer, 0, 5)

/** Route "momentCompose" as RouteContent (kind 10) calls it. */
fun MomentComposeScreen(onNavigateBack: () -> Unit, onMomentPosted: () -> Unit, composer: Composer) =
    MomentComposeScreen(onNavigateBack, onMomentPosted, null, composer, 0, 4)

/** The compose screen's body (the text, the images, who can see it): as the lowered screen's MomentComposeContent draws it. */
@Composable
internal fun MomentComposeBody(
    model: MomentComposeViewModel,
    uiState: State<MomentComposeUiState>,
    launcher: androidx.activity.compose.ManagedActivityResultLauncher<String, List<Uri>>,
    padding: androidx.compose.foundation.layout.PaddingValues,
) {
    // The state is read once, so every part of the body draws from the same snapshot in this
    // recomposition.
    val state = uiState.value
    // The Scaffold padding is applied before the scroll, and the 16 dp padding inside it, so the
    // content scrolls within the bars' insets.
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
        OutlinedTextField(
            state.content, model::onContentChange, Modifier.fillMaxWidth().heightIn(min = 120.dp),
            placeholder = { Text("这一刻的想法…") },
        )
        Spacer(Modifier.size(12.dp))
        (state.images.map { it as String? } + if (state.images.size < 9) listOf(null) else emptyList()).chunked(3).forEach { row ->
            Row(Modifier.fillMaxWidth()) {
                // Each row holds up to three cells: images as strings, and null for the add tile,
                // which is appended only while there are fewer than nine images. For example, four
                // images plus the tile give rows of three and two.
                row.forEach { image ->
                    Box(Modifier.weight(1f).padding(2.dp).aspectRatio(1f).clip(RoundedCornerShape(ChatShapes.cornerRadius))) {
                        // A null cell is the add tile; tapping it opens the launcher for any image
                        // type.
                        if (image == null) {
                            Box(
                                Modifier.fillMaxSize().background(Color(0x11000000)).clickable { launcher.launch("image/*") },
                                contentAlignment = Alignment.Center,
                            ) { Text("＋", color = AppColors.secondaryText) }
                        } else {
                            // The image string is given to AsyncImage as its model and cropped to
                            // fill the square cell.
                            AsyncImage(image, "已选图片", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                            // The ✕ parses the string back into a Uri for removeImage.
                            Text(
                                "✕", Modifier.align(Alignment.TopEnd).clickable { model.removeImage(Uri.parse(image)) }.padding(horizontal = 6.dp),
                                color = Color.White,
                            )
                        }
                    }
                }
                // A short last row is filled with weighted spacers so its cells keep the same
                // width as in full rows; a row of two cells gets one spacer.
                repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
        Spacer(Modifier.size(12.dp))
        Text("谁可以看", color = AppColors.secondaryText)
        // The visibility values are the strings public, include and exclude; tapping the row and
        // tapping the radio button set the same value.
        listOf("public" to "公开", "include" to "部分可见", "exclude" to "不给谁看").forEach { (value, label) ->
            Row(Modifier.fillMaxWidth().clickable { model.setVisibility(value) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(state.visibility == value, { model.setVisibility(value) })
                Text(label)
            }
        }
        // The picker button shows only for include or exclude, and its label says which one, with
        // the count of friends in visibleTo.
        if (state.visibility != "public") {
            TextButton(ComposeViewModelAction(model, 1)) {
                Text(
                    if (state.visibility == "include") "选择可见好友 (${state.visibleTo.size})" else "选择不给谁看 (${state.visibleTo.size})",
                    color = AppColors.primary,
                )
            }
        }
        // An error is shown inline at the end of the column; this body only displays it and never
        // clears it.
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}
