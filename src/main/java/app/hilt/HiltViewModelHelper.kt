/*
 * Creates a Hilt view model factory for a ViewModelStoreOwner inside a composable. It uses the
 * owner's default factory as the fallback and finds the hosting activity by unwrapping the current
 * context. The helper object exposes the same function to callers that pass the composer
 * explicitly, calling it by name through a lazily built Compiled handle with 0 as the flags.
 */
package app.hilt

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@Composable
internal fun createHiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    // An owner without a default factory yields null before the context is read.
    val factory = owner as? HasDefaultViewModelProviderFactory ?: return null
    val context = LocalContext.current
    val fallbackFactory = factory.defaultViewModelProviderFactory
    // Unwrap the context chain until the hosting activity is reached
    var current = context
    while (current is ContextWrapper) {
        if (current is ComponentActivity) {
            // The activity found serves as both the context and the owner of the created factory.
            return HiltViewModelFactory.createInternal(current, current, null, fallbackFactory)
        }
        current = current.baseContext
    }
    // Reached when unwrapping ends on a context that is not a ContextWrapper without having passed
    // a ComponentActivity.
    error("Expected an activity context for creating a HiltViewModelFactory but instead found: $current")
}

/** [createHiltViewModelFactory] as lowered screens call it, with the composer passed by hand. */
object HiltViewModelHelper {
    private val jvm by lazy { app.compose.Compiled("app.hilt.HiltViewModelHelperKt") }

    @JvmStatic
    fun createHiltViewModelFactory(owner: ViewModelStoreOwner, composer: androidx.compose.runtime.Composer): ViewModelProvider.Factory =
        jvm.call("createHiltViewModelFactory", arrayOf(owner, composer, 0)) as ViewModelProvider.Factory
}
