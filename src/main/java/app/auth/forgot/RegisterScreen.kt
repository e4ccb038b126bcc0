/*
 * Builds the sign-up form from RegisterViewModel's uiState, sending each edit to its handler. Only
 * the password-visibility flag is local. The invite-code field is composed only while
 * state.inviteRequired is true. The password rule is always shown as fixed text, unlike the reset
 * screen, which derives its hints from the input. The register button hands SubmitFunctionRef kind
 * 2 the view model, with state.isValid gating it and state.loading marking it busy. The file also
 * holds the top bar and error text that the reset screen reuses, plus a Composer-taking overload
 * and a static entry for callers outside Compose.
 */
package app.auth.forgot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.Compiled
import app.icons.accountFieldIcon
import app.icons.inviteCodeFieldIcon
import app.icons.phoneFieldIcon
import app.ui.components.VxinAuthField
import app.ui.components.VxinPasswordField
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.dorlatra.app.feature.auth.RegisterViewModel
import app.compose.runComposable

/**
 * A new account: username, phone and password, and the invite code when the server's config asks for one.
 * Once the server has made the account, its session is saved: the app is logged in as the new user.
 */
@Composable
fun RegisterScreen(
    onNavigateBack: () -> Unit,
    viewModel: RegisterViewModel = hiltViewModel(),
) {
    // Delegated with by, so each read below sees the latest collected state. Collection pauses
    // while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // There is only one password field here, so this flag toggles just that field. It resets when
    // the screen leaves composition.
    var passwordVisible by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 28.dp, vertical = 16.dp),
    ) {
        // The reset screen uses the same top bar, so a change to AuthTopBar affects both screens.
        AuthTopBar("新用户注册", onNavigateBack)
        Spacer(Modifier.height(24.dp))
        VxinAuthField(
            icon = accountFieldIcon.value,
            value = state.username,
            onValueChange = viewModel::onUsernameChange,
            placeholder = "用户名",
            testTag = "username",
        )
        VxinAuthField(
            icon = phoneFieldIcon.value,
            value = state.phone,
            onValueChange = viewModel::onPhoneChange,
            placeholder = "手机号",
            keyboardType = KeyboardType.Phone,
            testTag = "phone",
        )
        VxinPasswordField(
            value = state.password,
            onValueChange = viewModel::onPasswordChange,
            placeholder = "密码",
            visible = passwordVisible,
            onVisibleChange = { passwordVisible = it },
            testTag = "password",
        )
        // This rule text is shown whatever the input is. Whether the password actually meets the
        // rule is judged only through state.isValid.
        Text("密码至少 8 位，需包含字母和数字", color = AppColors.placeholderColor, fontSize = TextStyles.labelSize, modifier = Modifier.padding(top = 6.dp))
        // Without the field the user cannot enter a code. Whether an old inviteCode value still
        // counts toward isValid is left to the view model.
        if (state.inviteRequired) {
            VxinAuthField(
                icon = inviteCodeFieldIcon.value,
                value = state.inviteCode,
                onValueChange = viewModel::onInviteCodeChange,
                placeholder = "邀请码（6位）",
                testTag = "inviteCode",
            )
        }
        // This comes after the invite field, so the error sits just above the button.
        state.error?.let { AuthErrorText(it) }
        Spacer(Modifier.height(28.dp))
        // Enabled only by state.isValid. Unlike the login screen, there is no agreement tick here.
        AuthGoldButton(
            text = "注册",
            onClick = SubmitFunctionRef(viewModel, 2),
            modifier = Modifier.fillMaxWidth().testTag("register"),
            enabled = state.isValid,
            loading = state.loading,
        )
    }
}

/** The account screens' top bar: the back arrow and the title. */
@Composable
internal fun AuthTopBar(title: String, onNavigateBack: () -> Unit) {
    // Shared by the account screens. onNavigateBack runs directly on the arrow's click.
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onNavigateBack) { backIcon() }
        Text(title, color = Color.White, fontSize = TextStyles.titleSize, fontWeight = FontWeight.Medium)
    }
}

/** The server's answer when it refused. */
@Composable
internal fun AuthErrorText(message: String) {
    // Shares its colour and size with the login screen's inline error text. This one is used by
    // the reset and register screens.
    Text(message, color = Color(0xFFFA5151), fontSize = TextStyles.labelSize, modifier = Modifier.padding(top = 12.dp))
}

/** The screen as ScreenContentWrapper's restart lambda calls it (lowered): runs the compiled one. */
object RegisterScreen {
    @JvmStatic
    fun registerScreen(onNavigateBack: () -> Unit, viewModel: RegisterViewModel?, composer: Composer, changed: Int, defaults: Int) {
        // The arguments go as one array in the Composable's parameter order, then the composer and
        // its two masks. Keep this array in step if a parameter is added.
        Compiled("app.auth.forgot.RegisterScreenKt").call("RegisterScreen", arrayOf(onNavigateBack, viewModel, composer, changed, defaults))
    }
}

/** Route "register" as RouteContent (kind 1) calls it. */
fun RegisterScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { RegisterScreen(onNavigateBack) }
