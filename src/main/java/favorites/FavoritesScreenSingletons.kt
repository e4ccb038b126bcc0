package favorites

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The favourites screen's composable lambdas that capture nothing. */
object FavoritesScreenSingletons {
    /** The search field's placeholder. */
    @JvmField
    val queryPlaceholder: ComposableLambda = composableLambdaInstance(-1653372700, false, ChipLabelLambda("搜索收藏", 0))
}
