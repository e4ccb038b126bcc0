/*
 * Shows the password-reset form and, once the reset has gone through, only a confirmation with a
 * way back to login. Every field writes through a ForgotPasswordViewModel change handler and every
 * recomposition reads the values back from its uiState, so the view model holds the form. The only
 * local state is the visibility flag, which both password fields share. The hints under the fields
 * are recomputed from that state on each pass. The reset button hands SubmitFunctionRef kind 0 the
 * view model, and isSubmittable() gates it. A Composer-taking overload and a static entry on an
 * object let callers outside Compose reach the screen.
 */
package app.auth.forgot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.Compiled
import app.icons.inviteCodeFieldIcon
import app.icons.phoneFieldIcon
import app.ui.components.VxinAuthField
import app.ui.components.VxinPasswordField
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.dorlatra.app.feature.auth.ForgotPasswordViewModel
import app.compose.runComposable

/**
 * A forgotten password reset with the account's phone and its 6-digit invite code: the new password twice,
 * both shown or hidden by one toggle. Once the server has taken it, the screen says so and leads back to login.
 */
@Composable
fun ForgotPasswordScreen(
    onNavigateBack: () -> Unit,
    viewModel: ForgotPasswordViewModel = hiltViewModel(),
) {
    // Delegated with by, so each read of state below sees the latest value collected. Collection
    // pauses while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept by remember, so it lasts across recompositions but starts again as false when the
    // screen re-enters composition. Both fields read and write this one flag, so toggling either
    // one shows or hides both.
    var passwordVisible by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 28.dp, vertical = 16.dp),
    ) {
        AuthTopBar("找回密码", onNavigateBack)
        Spacer(Modifier.height(24.dp))
        // After success the form is gone: return@Column ends the Column's content here, and no
        // field or reset button is emitted.
        if (state.success) {
            Text("密码已重置，请使用新密码登录", color = Color.White, fontSize = TextStyles.bodyFontSize)
            Spacer(Modifier.height(28.dp))
            AuthGoldButton(text = "返回登录", onClick = onNavigateBack, modifier = Modifier.fillMaxWidth())
            return@Column
        }
        VxinAuthField(
            icon = phoneFieldIcon.value,
            value = state.phone,
            onValueChange = viewModel::onPhoneChange,
            placeholder = "手机号",
            keyboardType = KeyboardType.Phone,
            testTag = "phone",
        )
        VxinAuthField(
            icon = inviteCodeFieldIcon.value,
            value = state.inviteCode,
            onValueChange = viewModel::onInviteCodeChange,
            placeholder = "邀请码（6位）",
            testTag = "inviteCode",
        )
        VxinPasswordField(
            value = state.newPassword,
            onValueChange = viewModel::onNewPasswordChange,
            placeholder = "新密码",
            visible = passwordVisible,
            onVisibleChange = { passwordVisible = it },
            testTag = "newPassword",
        )
        VxinPasswordField(
            value = state.confirmPassword,
            onValueChange = viewModel::onConfirmPasswordChange,
            placeholder = "确认新密码",
            visible = passwordVisible,
            onVisibleChange = { passwordVisible = it },
            testTag = "confirmPassword",
        )
        // The branches are checked in order, so a bad new password hides the mismatch hint. With
        // new "abc" and confirm "abd", the first branch wins and the rule hint shows. With new ""
        // and confirm "x", the second gives the mismatch hint. With both empty there is no hint.
        val hint = when {
            state.newPassword.isNotEmpty() && !state.passwordValid -> "密码至少 8 位，需包含字母和数字"
            state.confirmPassword.isNotEmpty() && state.confirmPassword != state.newPassword -> "两次输入的密码不一致"
            else -> null
        }
        // The hint only informs and does not gate anything: the button's enabled state comes from
        // isSubmittable() alone.
        hint?.let { Text(it, color = AppColors.placeholderColor, fontSize = TextStyles.labelSize, modifier = Modifier.padding(top = 6.dp)) }
        // The view model's error is drawn below the local hint, so both can show at once.
        state.error?.let { AuthErrorText(it) }
        Spacer(Modifier.height(28.dp))
        // loading comes straight from state, so the button's busy look follows the view model and
        // not the click.
        AuthGoldButton(
            text = "重置密码",
            onClick = SubmitFunctionRef(viewModel, 0),
            modifier = Modifier.fillMaxWidth().testTag("reset"),
            enabled = state.isSubmittable(),
            loading = state.loading,
        )
    }
}

/** The screen as ScreenContentWrapper's restart lambda calls it (lowered): runs the compiled one. */
object ForgotPasswordScreen {
    @JvmStatic
    fun forgotPasswordScreen(onNavigateBack: () -> Unit, viewModel: ForgotPasswordViewModel?, composer: Composer, changed: Int, defaults: Int) {
        // The arguments travel as one array in the Composable's parameter order, then the composer
        // and its two int masks. Adding a parameter to the screen means keeping this array in
        // step.
        Compiled("app.auth.forgot.ForgotPasswordScreenKt").call("ForgotPasswordScreen", arrayOf(onNavigateBack, viewModel, composer, changed, defaults))
    }
}

/** Route "forgotPassword" as RouteContent (kind 2) calls it. */
fun ForgotPasswordScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { ForgotPasswordScreen(onNavigateBack) }
