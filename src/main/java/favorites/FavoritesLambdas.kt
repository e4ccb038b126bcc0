package favorites

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The favourites' top bar (compose.screens.ScreenSlotLambda 18 and 19), as FavoritesScreen's TopBar draws it. */
object FavoritesLambdas {
    val icon: @Composable () -> Unit = { BackIconLambda.INSTANCE.content(currentComposer, 0) }
    val title: @Composable () -> Unit = { Text("收藏") }

    /** The delete dialog's confirm (chat ScreenContentLambda 4). */
    val dialogButtonText: @Composable RowScope.() -> Unit = { Text("删除") }

    /** The delete dialog's dismiss (auth ScreenContentLambda 10). */
    val dismissButtonText: @Composable RowScope.() -> Unit = { Text("取消") }
}
