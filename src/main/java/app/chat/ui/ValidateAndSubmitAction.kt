/*
 * Confirm handler for two dialog forms, chosen by kind. Kind 0 validates a coin amount, and every
 * other kind validates a start and end time with SettingsScreens.isValidTime. Error text goes into
 * errorState, and onConfirm runs only when the input passes. DialogButtonContent2 casts untyped
 * states and callbacks into this action.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function2
import app.settings.ui.SettingsScreens

// 校验输入并提交
class ValidateAndSubmitAction(
    private val onConfirm: Function2<Any?, Any?, Unit>,
    private val inputState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val secondInputState: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
        override fun invoke() {
            when (kind) {
                0 -> {
        // Text that is not a number becomes 0, which fails the range. "abc" gives an error, while
        // "500" passes and is confirmed together with the second field.
        val amt = inputState.value.toIntOrNull() ?: 0
        errorState.value = if (amt !in 1..20000) "金额范围 1-20000 金币" else null
        if (errorState.value == null) onConfirm(amt, secondInputState.value)
    }
                else -> {
        val valStart = inputState.value
        val valEnd = secondInputState.value
        // The end time is checked only once the start passes, so just the first bad field is
        // reported.
        if (!SettingsScreens.isValidTime(valStart)) errorState.value = "开始时间格式错误，请输入 HH:MM"
        else if (!SettingsScreens.isValidTime(valEnd)) errorState.value = "结束时间格式错误，请输入 HH:MM"
        else onConfirm(valStart, valEnd)
    }
            }
        }
    }

/** The quiet-hours dialog's confirm click under the name MomentsScreenLambda's last kind builds it by (the start, error and end fields, untyped). */
@Suppress("UNCHECKED_CAST")
fun DialogButtonContent2(onConfirm: kotlin.Function2<*, *, *>, start: MutableState<*>, error: MutableState<*>, end: MutableState<*>, kind: Int): () -> Unit =
    ValidateAndSubmitAction(onConfirm as Function2<Any?, Any?, Unit>, start as MutableState<String>, error as MutableState<String?>, end as MutableState<String>, kind)
