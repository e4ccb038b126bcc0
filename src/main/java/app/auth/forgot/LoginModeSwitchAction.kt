/*
 * A function object that switches the view model's login mode: mode 0 selects PHONE, and any other
 * value selects VXIN.
 */
package app.auth.forgot

import com.dorlatra.app.feature.auth.LoginViewModel

class LoginModeSwitchAction(val viewModel: LoginViewModel, val mode: Int) : () -> Unit { // 实现登录模式切换的 Lambda
    override fun invoke() = when(mode) { // 根据 mode 分发模式切换
        0 -> if (mode == 0) { viewModel.onLoginModeChange(LoginMode.PHONE) } else { viewModel.onLoginModeChange(LoginMode.VXIN) } // 切换到手机号登录
        else -> if (mode == 0) { viewModel.onLoginModeChange(LoginMode.PHONE) } else { viewModel.onLoginModeChange(LoginMode.VXIN) } // 切换到账号登录
    }
}
