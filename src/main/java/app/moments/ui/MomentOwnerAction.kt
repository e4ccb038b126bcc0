/*
 * Bundles a moment, its MomentsViewModel and a mutable selected-moment state into a no-argument
 * action. Which public constructor built the action fixes its effect.
 */
package app.moments.ui

import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlin.jvm.internal.Lambda

// Variant 0 selects the moment when it belongs to the current user; variant 1 deletes it and clears the selection.
class MomentOwnerAction private constructor(
    private val variant: Int,
    private val viewModel: MomentsViewModel,
    private val moment: Moment,
    private val selectedMoment: MutableState<Moment?>
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The moment-first argument order selects variant 0; the model-first constructor below selects
     * variant 1.
     */
    constructor(moment: Moment, model: MomentsViewModel, state: MutableState<Moment?>) : this(0, model, moment, state)

    constructor(model: MomentsViewModel, moment: Moment, state: MutableState<Moment?>) : this(1, model, moment, state)

    override fun invoke() {
        when (variant) {
            0 -> invokeAction()
            else -> invokeAction()
        }
    }

    fun invokeAction() {
        val kind = variant
        val selected = selectedMoment
        val model = viewModel
        val target = moment
        when (kind) {
            0 -> {
                // A moment whose user_id differs from myId leaves the selection untouched.
                if (target.user_id == model.myId) {
                    selected.value = target
                }
            }
            else -> {
                model.deleteMoment(target)
                // The selection is cleared right after deleteMoment is called, without checking
                // any result from that call.
                selected.value = null
            }
        }
    }
}
