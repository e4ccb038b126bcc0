package app.update.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dorlatra.app.feature.update.UpdateViewModel

/** The update dialog's lifecycle observer ([kind] 2): back on the screen, the ViewModel checks the install permission again. */
class UpdateResumeObserver(private val viewModel: UpdateViewModel, private val kind: Int) : LifecycleEventObserver {
    /**
     * Every other lifecycle event is ignored, and kind is not read.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Runs on every resume, not only the first, so onResume may be called many times.
        if (event == Lifecycle.Event.ON_RESUME) viewModel.onResume()
    }
}
