/*
 * Builds the profile edit screen and its dialogs from ProfileViewModel's state. EditProfileScreen
 * collects uiState, starts load on entry, and keeps three flags of local state: which text is
 * being edited, whether the change-phone dialog is open, and whether an edit was submitted. A save
 * goes through saveProfile, and an effect closes the edit dialog once saving is over after a
 * submit. The avatar is chosen with the system content picker and handed to uploadAvatar. The
 * overloads that take a Composer run the composable versions through runComposable;
 * AccountSwitchSheet first turns Users into ProfileRepository accounts.
 */
package app.profile.ui

import app.ui.theme.AppTheme
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.runComposable
import com.dorlatra.app.data.model.User
import com.dorlatra.app.feature.profile.ProfileViewModel
import data.repository.ProfileRepository

/**
 * Profile edit (route "profileEdit"): the avatar (picked and uploaded, with a spinner), nickname and signature
 * through the edit dialog ("已保存"), the Vxin ID read-only, the masked phone with the change-phone dialog, and
 * the row to my QR code.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileScreen(onNavigateBack: () -> Unit, onNavigateToMyQr: () -> Unit, viewModel: ProfileViewModel = hiltViewModel()) {
    // Each read of uiState.value below sees the latest ViewModel state, so the user, message,
    // saving and upload flags recompose the screen when they change.
    val uiState = viewModel.uiState.collectAsState()
    val user = uiState.value.user
    // Keyed on the ViewModel, so load runs once per ViewModel instance and not on every
    // recomposition.
    LaunchedEffect(viewModel) { viewModel.load() }
    // Keyed on the message: each new message, including a change back to null, cancels the running
    // effect and starts it again.
    LaunchedEffect(uiState.value.message) { ClearMessageEffect(viewModel, uiState) }
    // GetContent returns null when the user leaves the picker without choosing, so only a picked
    // uri reaches uploadAvatar.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(viewModel::uploadAvatar) }
    // Null means no edit dialog; NICKNAME or BIO chooses which text the dialog below edits.
    val editing = remember { mutableStateOf<ProfileField?>(null) }
    val changingPhone = remember { mutableStateOf(false) }
    // Set when the edit dialog's save is pressed, so the effect below closes the dialog only after
    // a real submit and not merely because saving is false.
    val submitted = remember { mutableStateOf(false) }
    // Example: on submit, saving goes true and nothing closes; when saving returns to false,
    // submitted is cleared and editing becomes null, which hides the dialog. A save that ends with
    // saving false closes it in the same way.
    LaunchedEffect(uiState.value.saving, uiState.value.message) { if (!uiState.value.saving && submitted.value) { submitted.value = false; editing.value = null } }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("个人信息") },
                navigationIcon = { IconButton(onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } },
            )
        },
        containerColor = AppTheme.BACKGROUND,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            // The state's message shows above both cards until it changes.
            uiState.value.message?.let { Text(it, Modifier.padding(16.dp, 8.dp), color = AppTheme.ACCENT) }
            VxCard(Modifier.padding(12.dp)) {
                // The avatar row shows no value text. Its trailing slot holds the picture with the
                // upload spinner, and a tap opens the image picker limited to images.
                ProfileRow("头像", null, { picker.launch("image/*") }) { AvatarRowImage(viewModel, user, uiState.value.uploadingAvatar) }
                ProfileDivider()
                // A blank username shows "未设置"; a null user gives an empty string through orEmpty.
                ProfileRow("昵称", user?.username?.ifBlank { "未设置" }.orEmpty(), { editing.value = ProfileField.NICKNAME }, null)
                ProfileDivider()
                // This row gets no click handler, so it draws no chevron and ignores taps.
                ProfileRow("v信号", user?.wechat_id?.ifBlank { null } ?: "-", null, null)
                ProfileDivider()
                // A null or blank bio both show "未设置".
                ProfileRow("个性签名", user?.bio?.ifBlank { null } ?: "未设置", { editing.value = ProfileField.BIO }, null)
            }
            Spacer(Modifier.height(4.dp))
            VxCard(Modifier.padding(12.dp)) {
                // A tap only raises the flag; ChangePhoneSheet below shows while it is set.
                ProfileRow("手机号", maskedPhone(user?.phone), { changingPhone.value = true }, null)
                ProfileDivider()
                ProfileRow("我的二维码", null, onNavigateToMyQr, QrIconComposable)
            }
        }
    }
    // The dialog shows only while editing holds a field. Its starting text is that field's current
    // value, or empty when the user is null.
    editing.value?.let { field ->
        val nickname = field == ProfileField.NICKNAME
        ProfileEditTextDialog(
            if (nickname) "修改昵称" else "修改个性签名",
            (if (nickname) user?.username else user?.bio).orEmpty(),
            uiState.value.saving,
            { text ->
                submitted.value = true
                // saveProfile always takes both texts, so the field not being edited is resent
                // unchanged. Example: editing the bio to "hi" sends (current username, "hi").
                viewModel.saveProfile(if (nickname) text else user?.username.orEmpty(), if (nickname) user?.bio.orEmpty() else text)
            },
            { editing.value = null },
        )
    }
    // The dialog closes on dismiss, or when changePhone calls the callback given to it.
    if (changingPhone.value) {
        ChangePhoneSheet(
            currentPhone = user?.phone.orEmpty(),
            changing = uiState.value.changingPhone,
            onConfirm = { phone, password -> viewModel.changePhone(phone, password) { changingPhone.value = false } },
            onDismiss = { changingPhone.value = false },
        )
    }
}

/** The phone as the edit screen shows it: 138****1234, or "未绑定". */
fun maskedPhone(phone: String?): String = when {
    // isNullOrBlank covers null, the empty string and whitespace-only strings.
    phone.isNullOrBlank() -> "未绑定"
    // "13812341234" gives "138****1234". At exactly 7 characters the kept parts cover the whole
    // string: "1234567" gives "123****4567". Shorter numbers are shown as they are.
    phone.length >= 7 -> phone.take(3) + "****" + phone.takeLast(4)
    else -> phone
}

/** The avatar row's picture, with the upload's spinner over it. */
@Composable
private fun AvatarRowImage(viewModel: ProfileViewModel, user: User?, uploading: Boolean) {
    androidx.compose.foundation.layout.Box(contentAlignment = androidx.compose.ui.Alignment.Center) {
        // The URL is resolved only for a non-blank avatar. Otherwise the empty string reaches
        // AvatarView, which then draws the name's initial.
        AvatarView(user?.username.orEmpty(), 40.dp, null, viewModel.resolveAvatarUrl(user?.avatar).takeIf { !user?.avatar.isNullOrBlank() }.orEmpty())
        // The test tag lets UI tests find the spinner while an upload runs.
        if (uploading) androidx.compose.material3.CircularProgressIndicator(Modifier.testTag("avatarUploading").size(16.dp), strokeWidth = 2.dp)
    }
}

/** Route "profileEdit" as the main graph (RouteContent) calls it. */
fun EditProfileScreen(onNavigateBack: () -> Unit, onNavigateToMyQr: () -> Unit, composer: Composer) =
    runComposable(composer) { EditProfileScreen(onNavigateBack, onNavigateToMyQr) }

/** The edit dialog of a profile text: the field, and "保存" (a spinner while saving). */
@Composable
fun ProfileEditTextDialog(title: String, text: String, isSaving: Boolean, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    // remember has no key: text is read only when the dialog first composes, so a later change of
    // text does not reset what the user typed while the dialog stays up.
    val textState = remember { mutableStateOf(text) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { OutlinedTextField(textState.value, { textState.value = it }, Modifier.fillMaxWidth(), enabled = !isSaving, singleLine = true) },
        confirmButton = {
            TextButton({ onConfirm(textState.value) }, enabled = !isSaving) {
                // While saving, the field and the save button are disabled and a spinner replaces
                // the label; the cancel button stays enabled.
                if (isSaving) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text("保存", color = AppTheme.ACCENT)
            }
        },
        dismissButton = { TextButton(onDismiss) { Text("取消") } },
    )
}

/** The edit dialog as its restart lambda (EditTextDialogContent) calls it. */
fun EditTextDialog(title: String, text: String, isSaving: Boolean, onConfirm: (String) -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) =
    runComposable(composer) { ProfileEditTextDialog(title, text, isSaving, onConfirm, onDismiss) }

/** The account sheet as its restart lambda (ProfileContentLambda) calls it: the saved users, switch, remove, add, close. */
fun AccountSwitchSheet(
    users: List<User>, activeId: String, onSwitch: (User) -> Unit, onRemove: (String) -> Unit, onAdd: () -> Unit, onDismiss: () -> Unit,
    composer: Composer, changed: Int,
) = runComposable(composer) {
    // Each User becomes a ProfileRepository.Account so that the Account-based AccountSwitchSheet
    // overload can draw it.
    val accounts = users.map { ProfileRepository.Account(it.id, it.username, it.avatar, it.avatar, it.phone) }
    // A chosen Account is mapped back to its User by id; if no User matches, onSwitch is not
    // called. Remove passes on only the id.
    AccountSwitchSheet(accounts, activeId, { a -> users.firstOrNull { it.id == a.id }?.let(onSwitch) }, { onRemove(it.id) }, onAdd, onDismiss)
}
