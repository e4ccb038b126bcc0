/*
 * Serves as a two-argument composable body, taking a Composer and changed flags, for four screen
 * slots chosen by the variant. The constructors fill three untyped value slots and a state, and
 * the branch for each variant casts them back to concrete types. A variant paired with values of
 * other types therefore throws ClassCastException. Every branch applies the same skip check, wraps
 * its work in trace start and end calls, and emits a TopAppBar or a TextButton whose inner content
 * is built from the held values.
 */
package app.moments.ui

import app.compose.AppBarKt
import app.compose.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compose.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.focus.FocusRequester
import app.chat.ui.ActionHandler
import app.chat.ui.DialogButtonContent2
import app.chat.ui.ScreenSlotLambda
import app.search.ui.GroupNameEditLambda
import app.settings.ui.QuietHoursDialogLabels
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.moments.MomentsViewModel
import com.dorlatra.app.feature.search.SearchViewModel
import kotlin.jvm.internal.Lambda

// Variants: 0 = moments top bar, 1 = comment dialog button, 2 = search top bar, else = quiet time dialog button.
class MomentsScreenLambda private constructor(
    private val variant: Int,
    private val value1: Any?,
    private val value2: Any?,
    private val value3: Any?,
    private val state: State<*>
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Variant 1 stores the view model, moment and comment in slots one to three for the comment
     * dialog button.
     */
    constructor(model: MomentsViewModel, moment: Moment, comment: MomentComment, state: MutableState<*>) :
            this(1, model, moment, comment, state)

    /**
     * Variant 2 stores the focus requester first, the callback second and the search view model
     * third, which is the order the search branch casts them in.
     */
    constructor(model: SearchViewModel, requester: FocusRequester, state: State<*>, function: Function0<Unit>) :
            this(2, requester, function, model, state)

    /**
     * In this general constructor the caller passes the variant; the function goes into slot two
     * while value1 and value3 keep their own slots.
     */
    constructor(function: Function<*>?, value3: Any?, value1: Any?, state: State<*>, variant: Int) :
            this(variant, value1, function, value3, state)

    /**
     * In this untyped entry point, every branch casts the Composer and the changed Number the same
     * way and hands them to the typed overload.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        when (variant) {
            2 -> invoke(composer as Composer, (changed as Number).toInt())
            1 -> invoke(composer as Composer, (changed as Number).toInt())
            0 -> invoke(composer as Composer, (changed as Number).toInt())
            else -> invoke(composer as Composer, (changed as Number).toInt())
        }
    }

    operator fun invoke(composer: Composer, changed: Int) {
        val kind = variant
        val heldState = state
        val first = value1
        val third = value3
        val second = value2
        when (kind) {
            2 -> {
                // The body runs unless the changed flags masked with 11 equal 2 and the composer
                // can skip; in that case the group is jumped over.
                if ((changed and 11) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) traceEventStart(
                        -1720215736,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.search.SearchScreen.<anonymous> (SearchScreen.kt:62)"
                    )
                    // In the search bar, the title is built from the view model, focus requester
                    // and state, and the navigation slot is built from the callback in slot two
                    // with variant 7.
                    AppBarKt.TopAppBar(
                        ComposableLambdaKt.composableLambda(
                            composer, -410309876, true,
                            GroupNameEditLambda(third as SearchViewModel, first as FocusRequester, heldState)
                        ),
                        null,
                        ComposableLambdaKt.composableLambda(
                            composer, -320249586, true,
                            SettingsNavigationItemContent(second as Function0<Unit>, 7)
                        ),
                        null, null, null, null, composer, 390, 122
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((changed and 11) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) traceEventStart(
                        -525114537,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.moments.MomentsScreen.<anonymous>.<anonymous> (MomentsScreen.kt:177)"
                    )
                    // The click handler is an ActionHandler over the view model, moment, comment
                    // and held state; the held state must be a MutableState for this cast to pass.
                    ButtonKt.TextButton(
                        ActionHandler(
                            first as MomentsViewModel,
                            second as Moment,
                            third as MomentComment,
                            heldState as MutableState<*>,
                            6
                        ),
                        null, false, null, null, null, null, null, null,
                        `ComposableSingletons$MainActivityKt`.dialogButtonContent,
                        composer, 805306368, 510
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            0 -> {
                if ((changed and 11) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) traceEventStart(
                        553180573,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.moments.MomentsScreen.<anonymous> (MomentsScreen.kt:100)"
                    )
                    // The moments bar has fixed title content, a navigation slot built from the
                    // nullable callback in slot two, and an actions slot built from the callback
                    // in slot three, the view model and the state.
                    AppBarKt.TopAppBar(
                        `ComposableSingletons$MainActivityKt`.titleContent,
                        null,
                        ComposableLambdaKt.composableLambda(
                            composer, 1866749027, true,
                            SettingsNavigationItemContent(second as Function0<Unit>?, 0)
                        ),
                        ComposableLambdaKt.composableLambda(
                            composer, 30205580, true,
                            ScreenSlotLambda(third as Function0<Unit>, first as MomentsViewModel, heldState, 1)
                        ),
                        null, null, null, composer, 3462, 114
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 11) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) traceEventStart(
                        1241747715,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.settings.QuietTimeDialog.<anonymous> (SettingsScreens.kt:252)"
                    )
                    // The click handler is remembered within its own group and rebuilt only when
                    // the callback instance changes or nothing is stored yet; new state objects
                    // alone do not rebuild it.
                    composer.startReplaceableGroup(874988733)
                    val callback = second as Function2<*, *, *>
                    val changedInstance = composer.changedInstance(callback)
                    val state = third as MutableState<*>
                    val state2 = first as MutableState<*>
                    val state3 = heldState as MutableState<*>
                    var save = composer.rememberedValue()
                    if (changedInstance || save === Composer.Empty) {
                        save = DialogButtonContent2(callback, state, state2, state3, 1)
                        composer.updateRememberedValue(save)
                    }
                    val onClick = save as Function0<*>
                    composer.endReplaceableGroup()
                    // The button takes the remembered handler and the fixed confirm label content
                    // from QuietHoursDialogLabels.
                    ButtonKt.TextButton(
                        onClick, null, false, null, null, null, null, null, null,
                        QuietHoursDialogLabels.confirmButtonContent,
                        composer, 805306368, 510
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
