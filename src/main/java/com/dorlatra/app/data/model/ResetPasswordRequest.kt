/*
 * Password reset inputs: phone, invite code and the new password.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(val phone: String, val inviteCode: String, val newPassword: String)
