package app.moments.ui

import com.dorlatra.app.feature.moments.MomentsViewModel

/** Forwards a screen callback to the view model; [action] selects which call is made. */
internal class ViewModelActionLambda(private val viewModel: MomentsViewModel, private val action: Int) : () -> Unit {
    override fun invoke() {
        // Codes 0 to 5 are fixed; any other value, negatives included, falls through to refresh.
        when (action) {
            0 -> viewModel.dismissNotif()
            1 -> viewModel.consumeError()
            2 -> viewModel.dismissSettings()
            3 -> viewModel.loadMore()
            4 -> viewModel.openNotif()
            5 -> viewModel.openSettings()
            else -> viewModel.refresh()
        }
    }
}
