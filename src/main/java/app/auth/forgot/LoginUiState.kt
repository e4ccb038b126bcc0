/*
 * An immutable snapshot of the login screen's inputs and status; isLoginEnabled is recomputed on
 * each read.
 */
package app.auth.forgot

data class LoginUiState(
    val loginMode: LoginMode,
    val phone: String,
    val vxinId: String,
    val password: String,
    val serverUrl: String,
    val loading: Boolean,
    val loggedIn: Boolean,
    val error: String?
) {
    val isLoginEnabled: Boolean get() = when (loginMode) { // 根据模式和输入状态判断登录按钮是否可用
        // A whitespace-only phone or password counts as blank, so "  " disables login.
        LoginMode.PHONE -> !phone.isBlank() && !password.isBlank() && !loading // 手机号模式下任一字段为空或正在加载则不可用
        LoginMode.VXIN -> !vxinId.isBlank() && !password.isBlank() && !loading // 账号模式下任一字段为空或正在加载则不可用
    }
}
