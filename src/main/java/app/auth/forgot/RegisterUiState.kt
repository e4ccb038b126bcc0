/*
 * Holds the registration form fields with the loading and error flags, and derives whether the
 * form may be submitted.
 */
package app.auth.forgot

/**
 * For example, the password "abcd1234" passes, but "abcdefgh" fails for lacking a digit. Validity
 * is always false while loading.
 */
data class RegisterUiState(
    val username: String = "",
    val phone: String = "",
    val password: String = "",
    val inviteCode: String = "",
    val inviteRequired: Boolean = false,
    val loading: Boolean = false,
    val error: String? = null,
) {
    /** 注册表单有效性（邀请码功能开启时，六位邀请码才算有效） */
    val isValid: Boolean get() =
        username.isNotBlank() &&
            phone.isNotBlank() &&
            (!inviteRequired || inviteCode.length == 6) &&
            password.length >= 8 &&
            password.any { it.isLetter() } &&
            password.any { it.isDigit() } &&
            !loading
}
