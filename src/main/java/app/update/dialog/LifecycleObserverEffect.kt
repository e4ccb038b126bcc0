/*
 * Attaches an UpdateResumeObserver built from the view model to the owner's lifecycle while this
 * composable stays in composition. Keying on owner removes it and registers it again when the
 * owner changes.
 */
package app.update.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.LifecycleOwner
import com.dorlatra.app.feature.update.UpdateViewModel

@Composable
internal fun LifecycleObserverEffect(owner: LifecycleOwner, viewModel: UpdateViewModel) {
        DisposableEffect(owner) {
            // Lifecycle observer that forwards events to the view model
            val observer = UpdateResumeObserver(viewModel, 2)

            owner.lifecycle.addObserver(observer)
            onDispose { owner.lifecycle.removeObserver(observer) }
        }
    }
