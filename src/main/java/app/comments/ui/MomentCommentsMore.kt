/*
 * Draws the label of a moment's show-all-comments button, with the moment's current comment count
 * in the text, under the composer it is handed.
 */
package app.comments.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.runComposable
import com.dorlatra.app.data.model.Moment

/** The label of a moment's "show all comments" button (kind 1). */
class MomentCommentsMore(private val moment: Moment, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    /**
     * The row scope and the changed mask are passed in but not read. runComposable draws the Text
     * under the given composer.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        runComposable(composer) { Text("查看全部 ${moment.commentCount} 条评论") }
}
