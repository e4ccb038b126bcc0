package app.moments.ui

/** Function reference to a view model method: [kind] 0 is onContentChange, any other value resolveUrl. */
internal class ViewModelFunctionRef(private val receiver: androidx.lifecycle.ViewModel, private val kind: Int) :
    Function1<String, Any?> {
    override fun invoke(p1: String) = when (kind) {
        // The cast throws ClassCastException if receiver is not the type that kind selects.
        0 -> (receiver as com.dorlatra.app.feature.moments.MomentComposeViewModel).onContentChange(p1)
        else -> (receiver as com.dorlatra.app.feature.moments.MomentsViewModel).resolveUrl(p1)
    }
}
