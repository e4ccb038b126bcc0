/*
 * Holds the forgot-password form fields and request status, with a derived password check and a
 * submit gate.
 */
package app.auth.forgot

data class ForgotPasswordUiState(
    val phone: String,
    val inviteCode: String,
    val newPassword: String,
    val confirmPassword: String,
    val loading: Boolean,
    val success: Boolean,
    val error: String?
) {
    val passwordValid: Boolean =
        newPassword.length >= 8 && newPassword.any { it.isLetter() } && newPassword.any { it.isDigit() }

    /**
     * Example: phone "138", code "123456", password "abc12345" equal to its confirmation, loading
     * false gives true; a five-digit code gives false.
     */
    fun isSubmittable(): Boolean =
        !phone.isBlank() && inviteCode.length == 6 && passwordValid && newPassword == confirmPassword && !loading
}
