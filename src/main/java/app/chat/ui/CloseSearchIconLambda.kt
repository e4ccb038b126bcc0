/*
 * Singleton composable lambda that draws the auto-mirrored back arrow icon labelled for closing
 * search; its composer and flag parameters are not read in the body.
 */
package app.chat.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object CloseSearchIconLambda : @Composable (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, p: Int) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "关闭搜索"
        )
    }
}
