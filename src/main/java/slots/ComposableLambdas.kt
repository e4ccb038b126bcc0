package slots

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.compose.ComposableLambdaKt
import app.compose.screens.ScreenSlotLambda

/** The composable lambdas that app.compose.screens.ScreenSlotLambda's top bars pass on (their navigation icon: the same class, another index). */
object ComposableLambdas {
    /** ScreenSlotLambda([content], [index]) as a composable lambda of [composer] under [key]. */
    @JvmStatic
    fun create(content: (() -> Unit)?, index: Int, composer: Composer, key: Int, tracked: Boolean): ComposableLambda =
        ComposableLambdaKt.composableLambda(composer, key, tracked, ScreenSlotLambda(content, index))
}
