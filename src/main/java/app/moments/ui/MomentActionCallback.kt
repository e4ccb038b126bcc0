/*
 * Holds a moment and a MomentsViewModel and, when invoked with no arguments, passes the moment to
 * one view-model call chosen by the stored variant.
 */
package app.moments.ui

import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlin.jvm.internal.Lambda

// Variant 0 toggles the like, any other variant loads all comments.
class MomentActionCallback private constructor(
    private val variant: Int,
    private val viewModel: MomentsViewModel,
    private val moment: Moment
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The public constructor takes the variant last and moves it into the first slot of the
     * private one; any value other than 0 takes the comment-loading path.
     */
    constructor(model: MomentsViewModel, moment: Moment, variant: Int) : this(variant, model, moment)

    override fun invoke() {
        val model = viewModel
        val target = moment
        when (variant) {
            0 -> when (variant) {
                0 -> model.toggleLike(target)
                else -> model.loadAllComments(target)
            }
            else -> when (variant) {
                0 -> model.toggleLike(target)
                else -> model.loadAllComments(target)
            }
        }
    }
}
