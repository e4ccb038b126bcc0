package app.labels.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import app.compose.runComposable

import kotlin.jvm.functions.Function2

/**
 * Add icon of the friend labels top bar, for creating a new label.
 */
object AddIconLambda : Function2<Composer, Int, Unit> {
    /**
     * FriendLabelsLambdas calls this with the current composer and 0 for changed.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "新建标签",
        )
    }
}
