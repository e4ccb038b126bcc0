/*
 * Forwards calls from code that passes a Composer and masks explicitly to composables reached by
 * name through Compiled. Each function packs its arguments into an array, in parameter order, and
 * calls the named function on the class that Compiled loads. The lazy holders create each Compiled
 * once, on first use.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.compose.Compiled

// This package's composables as the lowered code calls them: with the composer and the changed and default
// masks, unqualified or on their file facades (EmptyStateKt, InitialAvatarKt, LambdaHostKt). Each runs the
// compiled composable.

private val avatars by lazy { Compiled("app.ui.components.InitialAvatarKtKt") }
/**
 * Shared by ComposeSurface and LambdaHostKt, because both composables live in ComposeSurfaceKt.
 */
private val surfaces by lazy { Compiled("app.ui.components.ComposeSurfaceKt") }

fun InitialAvatar(name: String, size: Dp, imageUrl: String?, composer: Composer, changed: Int, defaults: Int) {
    // The array's order must match the target's parameters: name, size, imageUrl, then composer
    // and masks.
    avatars.call("InitialAvatar", arrayOf(name, size, imageUrl, composer, changed, defaults))
}

fun InitialsBox(name: String, size: Dp, shape: Shape, composer: Composer, changed: Int) {
    avatars.call("InitialsBox", arrayOf(name, size, shape, composer, changed))
}

fun ComposeSurface(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    surfaces.call("ComposeSurface", arrayOf(modifier, composer, changed, defaults))
}

/**
 * Lets callers that go through the facade object reach the same avatar call as the top-level
 * function.
 */
object InitialAvatarKt {
    @JvmStatic
    fun InitialAvatar(name: String, size: Dp, imageUrl: String?, composer: Composer, changed: Int, defaults: Int) =
        app.ui.components.InitialAvatar(name, size, imageUrl, composer, changed, defaults)
}

object EmptyStateKt {
    private val jvm by lazy { Compiled("app.ui.components.EmptyStateKtKt") }

    @JvmStatic
    fun EmptyState(icon: String, title: String, subtitle: String?, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        jvm.call("EmptyState", arrayOf(icon, title, subtitle, modifier, composer, changed, defaults))
    }
}

object LambdaHostKt {
    @JvmStatic
    fun LambdaHost(content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        // The content stays a (Composer, Int) function and is passed on as given.
        surfaces.call("LambdaHost", arrayOf(content, composer, changed))
    }
}
