package app.profile.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** ChangePhoneContent's colour of the current number and the space between its fields (the holder it names). */
object ChangePhoneStyle {
    val secondaryTextColor: Long = AppColors.secondaryText.value.toLong()
    val fieldSpacing: Dp = 8.dp
}

/** ChangePhoneContent's two fields' labels. */
object ChangePhoneLabels {
    val newPhoneLabel: @Composable () -> Unit = { Text("新手机号") }
    val passwordLabel: @Composable () -> Unit = { Text("登录密码") }
}

/**
 * The profile edit screen's change-phone dialog: the current number, the new number and the password (ChangePhoneContent,
 * with the password's show/hide), "确认换绑" with its spinner (ChangePhoneButton), and "取消".
 */
@Composable
fun ChangePhoneSheet(currentPhone: String, changing: Boolean, onConfirm: (String, String) -> Unit, onDismiss: () -> Unit) {
    val newPhone = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val visible = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = { if (!changing) onDismiss() },
        title = { Text("更换手机号") },
        text = { ChangePhoneContent(currentPhone, changing, newPhone, password, visible)(currentComposer, 0) },
        confirmButton = ChangePhoneButton(
            { phone, pass -> onConfirm(phone.trim(), pass) }, newPhone.value.trim().length >= 6 && password.value.isNotBlank(), changing, newPhone, password,
        ),
        dismissButton = { TextButton(onDismiss, enabled = !changing) { Text("取消") } },
    )
}
