/*
 * Builds the settings screens on one shared frame, SettingsScaffold, filled with caption, item,
 * toggle and theme rows. The notification and privacy screens read SettingsViewModel's uiState and
 * send each switch change through SettingsToggleAction, with a number that picks the setting.
 * Quiet hours are edited in a dialog that allows saving only when both times pass
 * SettingsScreens.isValidTime. SettingsMenu reads SettingsHomeViewModel for the cache size and
 * clearing flag, asks for confirmation before clearCache, and opens UpdateCheckDialog. The
 * composer-taking functions at the end run the route screens with their default view models.
 */
package app.settings.ui

import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.runComposable
import app.ui.theme.AppColors
import app.update.dialog.UpdateCheckDialog
import com.dorlatra.app.feature.settings.SettingsHomeViewModel
import com.dorlatra.app.feature.settings.SettingsViewModel
import com.dorlatra.app.feature.update.UpdateViewModel
import preferences.ThemeOption

/** The version this build is (the update check compares the server's with it). */
const val APP_VERSION = "8.0.7"

/** A settings screen: the top bar with its back arrow, and the rows on a grey page. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScaffold(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // containerColor greys the page behind the white rows, and the column scrolls so long screens
    // stay reachable; padding keeps the rows below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(title) }, navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } })
        },
        containerColor = Color(0xFFEDEDED),
    ) { padding -> Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()), content = content) }
}

/** A section's grey caption. */
@Composable
fun SectionCaption(text: String) =
    Text(text, Modifier.padding(start = 16.dp, top = 16.dp, bottom = 6.dp), color = AppColors.sectionHeaderColor, fontSize = 13.sp)

/** A row of the settings: its label, an optional value, tappable. */
@Composable
fun SettingsItem(label: String, value: String? = null, onClick: () -> Unit) {
    // Same shape as SettingsMenuRows.settingsItem without the icon: a white row, tappable across
    // its full width, with 16dp by 15dp padding.
    Row(
        Modifier.fillMaxWidth().background(Color.White).clickable(onClick = onClick).padding(16.dp, 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), fontSize = 16.sp)
        // A null value leaves only the label; SettingsMenu passes the cache size or the version
        // here.
        if (value != null) Text(value, color = AppColors.secondaryText, fontSize = 15.sp)
    }
}

/** A switch row; [tag] names it for the tests and tools. */
@Composable
fun ToggleRow(label: String, checked: Boolean, tag: String, onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(Color.White).padding(16.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), fontSize = 16.sp)
        // Only the switch calls onChange, so tapping the label does nothing, unlike SettingsItem
        // and ThemeRow; the tag sits on the Switch itself.
        Switch(checked, onChange, Modifier.testTag(tag))
    }
}

/** A theme choice: the radio button of [option]. */
@Composable
fun ThemeRow(label: String, option: ThemeOption, current: ThemeOption, onSelect: (ThemeOption) -> Unit) {
    // Both the row and its radio button select option; tapping the option that is already current
    // still calls onSelect.
    Row(
        Modifier.fillMaxWidth().background(Color.White).clickable { onSelect(option) }.padding(16.dp, 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f), fontSize = 16.sp)
        RadioButton(current == option, { onSelect(option) })
    }
}

/**
 * Starts 16dp in, under the labels of the rows without icons, unlike the 54dp inset of
 * itemDivider.
 */
@Composable
private fun Divider() = HorizontalDivider(Modifier.padding(start = 16.dp), thickness = 0.5.dp)

/** Notifications (route "notificationSettings"): new messages, details, sound, vibration, quiet hours. */
@Composable
fun NotificationSettingsScreen(onBack: () -> Unit, vm: SettingsViewModel = hiltViewModel()) {
    // Reading value here means any change to uiState recomposes the whole screen.
    val s = vm.uiState.collectAsState().value
    // Kept outside the dialog's branch so it survives recomposition; false hides the dialog.
    val quietDialog = remember { mutableStateOf(false) }
    // The trailing lambda is the ColumnScope content, so the rows stack top to bottom in the order
    // written.
    SettingsScaffold("新消息通知", onBack) {
        SectionCaption("消息")
        // The number picks which setting SettingsToggleAction changes: this screen uses 3 to 7 in
        // row order, and the privacy screen uses 8 to 11.
        ToggleRow("接收新消息通知", s.messageNotify, "messageNotify", SettingsToggleAction(vm, 3))
        Divider()
        ToggleRow("通知显示消息详情", s.detailPreview, "detailPreview", SettingsToggleAction(vm, 4))
        Divider()
        ToggleRow("声音", s.sound, "sound", SettingsToggleAction(vm, 5))
        Divider()
        ToggleRow("振动", s.vibrate, "vibrate", SettingsToggleAction(vm, 6))
        SectionCaption("勿扰")
        ToggleRow("勿扰模式", s.quietEnabled, "quietEnabled", SettingsToggleAction(vm, 7))
        Divider()
        // Shows the saved pair as "start - end", for example 22:00 - 07:00; tapping only opens the
        // dialog.
        SettingsItem("勿扰时段", "${s.quietHoursStart} - ${s.quietHoursEnd}") { quietDialog.value = true }
    }
    // The dialog's state is remembered inside this branch, so it is dropped when the dialog
    // closes.
    if (quietDialog.value) {
        // Seeded from the saved times when the dialog opens. Later changes to uiState don't reset
        // the edits, and reopening starts again from the saved values.
        val start = remember { mutableStateOf(s.quietHoursStart) }
        val end = remember { mutableStateOf(s.quietHoursEnd) }
        // Recomputed on each edit; 保存 stays disabled until both fields pass isValidTime.
        val valid = listOf(start.value, end.value).all(SettingsScreens::isValidTime)
        AlertDialog(
            onDismissRequest = { quietDialog.value = false },
            title = { Text("勿扰时段") },
            text = {
                Column {
                    // The quietStart and quietEnd tags let tests find the two fields.
                    OutlinedTextField(start.value, { start.value = it }, Modifier.testTag("quietStart"), label = { Text("开始时间（HH:MM）") }, singleLine = true)
                    Spacer(Modifier.height(8.dp))
                    OutlinedTextField(end.value, { end.value = it }, Modifier.testTag("quietEnd"), label = { Text("结束时间（HH:MM）") }, singleLine = true)
                }
            },
            confirmButton = {
                TextButton({ vm.saveQuietTime(start.value, end.value); quietDialog.value = false }, enabled = valid) { Text("保存") }
            },
            dismissButton = { TextButton({ quietDialog.value = false }) { Text("取消") } },
        )
    }
}

/** Privacy (route "privacySettings"): how others may add me, verification, group invites. */
@Composable
fun PrivacySettingsScreen(onBack: () -> Unit, vm: SettingsViewModel = hiltViewModel()) {
    // This screen has no local state; every row writes straight through SettingsToggleAction.
    val s = vm.uiState.collectAsState().value
    SettingsScaffold("隐私", onBack) {
        SectionCaption("添加我的方式")
        ToggleRow("通过 v信号 添加", s.addByVxinId, "addByVxinId", SettingsToggleAction(vm, 8))
        Divider()
        ToggleRow("通过手机号添加", s.addByPhone, "addByPhone", SettingsToggleAction(vm, 9))
        SectionCaption("验证")
        ToggleRow("加我为好友时需要验证", s.requireVerify, "requireVerify", SettingsToggleAction(vm, 10))
        Divider()
        ToggleRow("拉我进群需经我同意", s.noDirectGroupInvite, "noDirectGroupInvite", SettingsToggleAction(vm, 11))
    }
}

/** Appearance (route "appearanceSettings"): follow the system, light or dark. */
@Composable
fun AppearanceSettingsScreen(onBack: () -> Unit, vm: SettingsViewModel = hiltViewModel()) {
    // themeMode is a separate flow from uiState, and the State itself goes to
    // AppearanceSettingsContent, which reads it where it draws.
    val theme = vm.themeMode.collectAsState()
    SettingsScaffold("外观", onBack) { AppearanceSettingsContent(theme, vm) }
}

/**
 * Settings home (route "settingsHome"): notifications, privacy, appearance, devices; the cache's size and
 * clearing it after a confirm; "关于 v信" with the version, and the update check.
 */
@Composable
fun SettingsMenu(
    onBack: () -> Unit,
    onNotificationSettings: () -> Unit,
    onPrivacySettings: () -> Unit,
    onAppearanceSettings: () -> Unit,
    onSessions: () -> Unit,
    viewModel: SettingsHomeViewModel = hiltViewModel(),
) {
    val state = viewModel.uiState.collectAsState().value
    val confirmClear = remember { mutableStateOf(false) }
    val checking = remember { mutableStateOf(false) }
    // The view model's context is needed by formatShortFileSize to build the size text.
    val context = viewModel.context
    SettingsScaffold("设置", onBack) {
        // Spacers of 8dp split the menu into three white groups on the grey page.
        Spacer(Modifier.height(8.dp))
        SettingsItem("新消息通知", onClick = onNotificationSettings)
        Divider()
        SettingsItem("隐私", onClick = onPrivacySettings)
        Divider()
        SettingsItem("外观", onClick = onAppearanceSettings)
        Divider()
        SettingsItem("登录设备", onClick = onSessions)
        Spacer(Modifier.height(8.dp))
        // While clearing, the value reads 清理中… instead of a size; otherwise, for example, 1536000
        // bytes shows as about 1.5 MB.
        SettingsItem("清理缓存", if (state.clearing) "清理中…" else Formatter.formatShortFileSize(context, state.cacheSizeBytes)) {
            // A tap during clearing is ignored, so a second clear can't be confirmed while one is
            // running.
            if (!state.clearing) confirmClear.value = true
        }
        Spacer(Modifier.height(8.dp))
        // This row and 检查更新 set the same flag, so either one opens the update check.
        SettingsItem("关于 v信", "v$APP_VERSION") { checking.value = true }
        Divider()
        SettingsItem("检查更新") { checking.value = true }
    }
    // clearCache runs only after 清理 is tapped in the dialog; the flag is reset first, so the
    // dialog closes in the same step.
    if (confirmClear.value) {
        AlertDialog(
            onDismissRequest = { confirmClear.value = false },
            title = { Text("清理缓存") },
            text = { Text("将删除缓存的图片、文件和消息，聊天记录会从服务器重新加载。") },
            confirmButton = { TextButton({ confirmClear.value = false; viewModel.clearCache() }) { Text("清理") } },
            dismissButton = { TextButton({ confirmClear.value = false }) { Text("取消") } },
        )
    }
    // The dialog gets its own UpdateViewModel; its trailing callback resets checking, which takes
    // the dialog out of composition.
    if (checking.value) UpdateCheckDialog(hiltViewModel<UpdateViewModel>()) { checking.value = false }
}

/** Routes "privacySettings", "notificationSettings", "appearanceSettings" as the main graph (RouteContent) calls them. */
fun PrivacySettingsScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { PrivacySettingsScreen(onNavigateBack) }

/**
 * Each composer-taking form runs its screen inside runComposable and leaves the view model to the
 * hiltViewModel default.
 */
fun NotificationSettingsScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { NotificationSettingsScreen(onNavigateBack) }

fun AppearanceSettingsScreen(onNavigateBack: () -> Unit, composer: Composer) = runComposable(composer) { AppearanceSettingsScreen(onNavigateBack) }
