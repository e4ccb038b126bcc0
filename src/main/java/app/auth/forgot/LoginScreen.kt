/*
 * Builds the login form from LoginViewModel's uiState and sends each edit back through its
 * handlers. The only local state is the agreement tick and the password-visibility flag. Two mode
 * tabs choose phone or Vxin-ID entry, and only the chosen mode's identifier field is composed.
 * Logging in needs both the view model's isLoginEnabled and the ticked agreement. The button's
 * content gets the state holders themselves. Whether the back row and the forgot-password link
 * appear depends on which optional callbacks are passed. When loggedIn turns true, an effect calls
 * onNavigateBack if there is one, which closes the add-account form.
 */
package app.auth.forgot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.icons.accountFieldIcon
import app.icons.phoneFieldIcon
import app.icons.serverFieldIcon
import app.ui.components.ComposeSurface
import app.ui.components.VxinAuthField
import app.ui.components.VxinPasswordField
import app.ui.components.VxinRoundCheckbox
import app.ui.theme.AppColors
import app.ui.theme.ChatShapes
import app.ui.theme.TextStyles
import com.dorlatra.app.feature.auth.LoginViewModel
import androidx.compose.runtime.Composer
import app.compose.runComposable

/**
 * Logging in, by phone or by Vxin ID, on the server whose address the first field holds. Without
 * [onNavigateBack] it is the logged-out app's first screen, with the link to reset the password; with it, the
 * "add an account" form of a logged-in app, which goes back once the new account is in.
 */
@Composable
fun LoginScreen(
    onNavigateToRegister: () -> Unit,
    onNavigateToForgotPassword: (() -> Unit)? = null,
    onNavigateBack: (() -> Unit)? = null,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    // The State object is kept and not just its value, because LoginButtonContent below is given
    // uiState itself and reads it on its own.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // A snapshot for the rest of this composition, so every branch below sees the same values.
    val state = uiState.value
    // Kept as a MutableState object and not delegated, because LoginButtonContent takes the
    // holder. It is only remembered, not saved, so the tick is lost when the composition is
    // recreated, for example on a configuration change.
    val agreed = remember { mutableStateOf(false) }
    var passwordVisible by remember { mutableStateOf(false) }

    // Keyed on loggedIn, so it reruns only when that flag flips. With no onNavigateBack, as on the
    // logged-out first screen, a successful login does nothing here.
    LaunchedEffect(state.loggedIn) {
        if (state.loggedIn) onNavigateBack?.invoke()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 28.dp, vertical = 16.dp),
    ) {
        // The back row exists only in the add-account variant, which is recognised by a non-null
        // onNavigateBack.
        if (onNavigateBack != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onNavigateBack) { backIcon() }
                Text("添加账号", color = Color.White, fontSize = TextStyles.titleSize, fontWeight = FontWeight.Medium)
            }
        }
        Spacer(Modifier.height(32.dp))
        ComposeSurface(Modifier.size(72.dp).align(Alignment.CenterHorizontally))
        Spacer(Modifier.height(12.dp))
        Text(
            "Vxin",
            color = AppColors.Gold,
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        Spacer(Modifier.height(28.dp))

        // 登录方式：手机号或 Vxin 号
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Kind 0 is bound to the phone tab and kind 1 to the Vxin-ID tab. The selected look
            // comes from state.loginMode, so a tab appears selected only after the view model has
            // changed the mode.
            ModeTab("手机号登录", state.loginMode == LoginMode.PHONE, LoginModeSwitchAction(viewModel, 0))
            ModeTab("Vxin号登录", state.loginMode == LoginMode.VXIN, LoginModeSwitchAction(viewModel, 1))
        }
        VxinAuthField(
            icon = serverFieldIcon.value,
            value = state.serverUrl,
            onValueChange = viewModel::onServerUrlChange,
            placeholder = "服务器地址",
            keyboardType = KeyboardType.Uri,
            testTag = "server",
        )
        // Only the chosen mode's identifier field is on screen. The other mode's value is left as
        // the view model keeps it.
        if (state.loginMode == LoginMode.PHONE) {
            VxinAuthField(
                icon = phoneFieldIcon.value,
                value = state.phone,
                onValueChange = viewModel::onPhoneChange,
                placeholder = "手机号",
                keyboardType = KeyboardType.Phone,
                testTag = "phone",
            )
        } else {
            VxinAuthField(
                icon = accountFieldIcon.value,
                value = state.vxinId,
                onValueChange = viewModel::onVxinIdChange,
                placeholder = "Vxin号",
                testTag = "vxinId",
            )
        }
        VxinPasswordField(
            value = state.password,
            onValueChange = viewModel::onPasswordChange,
            placeholder = "密码",
            visible = passwordVisible,
            onVisibleChange = { passwordVisible = it },
            testTag = "password",
        )
        Spacer(Modifier.height(16.dp))

        // 用户协议
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The agreement lives only in this Composable and never reaches the view model. It
            // gates the button below and nothing else.
            VxinRoundCheckbox(agreed.value, { agreed.value = it }, testTag = "agreement")
            Spacer(Modifier.width(8.dp))
            Text("我已阅读并同意《用户协议》和《隐私政策》", color = AppColors.placeholderColor, fontSize = TextStyles.labelSize)
        }
        // The view model's error message shows above the button; a null error draws nothing.
        state.error?.let { Text(it, color = Color(0xFFFA5151), fontSize = TextStyles.labelSize, modifier = Modifier.padding(top = 12.dp)) }
        Spacer(Modifier.height(24.dp))
        // The container is transparent both when enabled and when disabled, and the padding is
        // zero, so LoginButtonContent draws the button's whole visible face. Either a falsy
        // isLoginEnabled or an unticked agreement disables the click.
        Button(
            onClick = SubmitFunctionRef(viewModel, 1),
            enabled = state.isLoginEnabled && agreed.value,
            modifier = Modifier.fillMaxWidth().testTag("login"),
            shape = RoundedCornerShape(ChatShapes.cornerRadius),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, disabledContainerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp),
            content = LoginButtonContent(uiState, agreed),
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // SpaceBetween puts the register link at the start and, when present, the
            // forgot-password link at the end. With only the register link, it sits at the start.
            TextButton(onClick = onNavigateToRegister, content = registerButtonText)
            // The link appears only when a callback is given, which on this screen is the
            // logged-out variant.
            if (onNavigateToForgotPassword != null) {
                TextButton(onClick = onNavigateToForgotPassword) {
                    Text("忘记密码", color = AppColors.placeholderColor, fontSize = TextStyles.bodyFontSize)
                }
            }
        }
    }
}

/** One of the two login modes, underlined in gold while chosen. */
@Composable
private fun ModeTab(label: String, selected: Boolean, onClick: () -> Unit) {
    // Narrow horizontal padding keeps the two tabs close together, with only the Row's 8 dp
    // between them.
    TextButton(onClick = onClick, contentPadding = PaddingValues(horizontal = 4.dp)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                label,
                color = if (selected) Color.White else AppColors.placeholderColor,
                fontSize = TextStyles.bodyFontSize,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            )
            // The underline is always laid out and only turns transparent when not selected, so
            // switching tabs changes neither height nor position.
            Spacer(
                Modifier.padding(top = 4.dp).width(24.dp).height(2.dp)
                    .background(if (selected) AppColors.Gold else Color.Transparent),
            )
        }
    }
}

/** Routes "login" and "addAccount" as RouteContent (kinds 0 and 12) calls them. */
fun LoginScreen(
    onNavigateToRegister: () -> Unit,
    onNavigateToForgotPassword: (() -> Unit)? = null,
    onNavigateBack: (() -> Unit)? = null,
    composer: Composer,
) = runComposable(composer) { LoginScreen(onNavigateToRegister, onNavigateToForgotPassword, onNavigateBack) }
