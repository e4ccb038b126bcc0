// Server stand-in for the Vxin backend, used by the tests and the start command: accounts and device sessions.
package com.dorlatra.stub

import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Serializable
private class RegisterBody(val phone: String, val password: String, val username: String, val inviteCode: String = "")

@Serializable
private class LoginBody(val account: String, val password: String)

@Serializable
private class RefreshBody(val refreshToken: String)

@Serializable
private class ResetBody(val phone: String, val inviteCode: String, val newPassword: String)

fun userJson(user: StubUser): JsonElement = buildJsonObject {
    put("id", user.id)
    put("username", user.username)
    put("avatar", user.avatar)
    put("phone", user.phone)
    put("wechat_id", user.vxinId)
    user.bio?.let { put("bio", it) }
}

/** Registers a user; the same rules as `POST api/auth/register`. */
fun ServerState.register(phone: String, password: String, username: String, inviteCode: String = ""): StubUser {
    if (phone.isBlank() || username.isBlank()) throw HttpError(400, "请填写用户名和手机号")
    if (password.length < 8 || password.none { it.isLetter() } || password.none { it.isDigit() }) {
        throw HttpError(400, "密码至少 8 位，且包含字母和数字")
    }
    synchronized(users) {
        if (users.values.any { it.phone == phone }) throw HttpError(409, "该手机号已注册")
        val inviter = users.values.firstOrNull { it.inviteCode.equals(inviteCode, ignoreCase = true) }
        if (features.inviteRequired && inviter == null) throw HttpError(400, "邀请码无效")
        val n = users.size + 1
        val user = StubUser(
            id = "u$n",
            username = username,
            phone = phone,
            password = password,
            vxinId = "vx" + (100000 + n),
            inviteCode = UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(6).uppercase(),
            invitedBy = inviter?.id,
        )
        users[user.id] = user
        return user
    }
}

private fun StubServer.openSession(user: StubUser, call: Call): JsonElement {
    val deviceId = call.header("X-Device-Id") ?: UUID.randomUUID().toString()
    // one session a device: logging in again on it replaces the old one
    state.sessions.values.filter { it.userId == user.id && it.deviceId == deviceId }.forEach { endSession(it) }
    val session = DeviceSessionRow(
        id = UUID.randomUUID().toString(),
        userId = user.id,
        deviceId = deviceId,
        device = call.header("X-Device-Name") ?: "Unknown",
        accessToken = state.newAccessToken(user.id),
        refreshToken = UUID.randomUUID().toString(),
    )
    state.sessions[session.id] = session
    return buildJsonObject {
        put("user", userJson(user))
        put("accessToken", session.accessToken)
        put("refreshToken", session.refreshToken)
    }
}

private fun ServerState.newAccessToken(userId: String): String {
    val token = UUID.randomUUID().toString()
    tokens[token] = userId
    tokenExpiry[token] = System.currentTimeMillis() + accessTokenMillis
    return token
}

/** Takes the device offline: its tokens stop working and its sockets are disconnected. */
private fun StubServer.endSession(session: DeviceSessionRow) {
    state.sessions.remove(session.id)
    state.tokens.remove(session.accessToken)
    state.tokenExpiry.remove(session.accessToken)
    sockets.disconnectSession(session)
}

private fun ServerState.sessionOf(call: Call): DeviceSessionRow? = sessions.values.firstOrNull { it.accessToken == call.token }

fun StubServer.authRoutes() {
    router.post("api/auth/register") {
        val body = body<RegisterBody>()
        openSession(state.register(body.phone.trim(), body.password, body.username.trim(), body.inviteCode.trim()), this)
    }
    router.post("api/auth/login") {
        val body = body<LoginBody>()
        val account = body.account.trim()
        val user = state.users.values.firstOrNull { u -> u.phone == account || u.vxinId.equals(account, ignoreCase = true) }
        if (user == null || user.password != body.password) throw HttpError(401, "账号或密码错误")
        openSession(user, this)
    }
    router.post("api/auth/refresh") {
        val body = body<RefreshBody>()
        val session = state.sessions.values.firstOrNull { s -> s.refreshToken == body.refreshToken }
            ?: throw HttpError(401, "登录已过期，请重新登录")
        state.tokens.remove(session.accessToken)
        session.accessToken = state.newAccessToken(session.userId)
        session.refreshToken = UUID.randomUUID().toString()
        buildJsonObject {
            put("accessToken", session.accessToken)
            put("refreshToken", session.refreshToken)
        }
    }
    router.post("api/auth/logout") {
        requireUser()
        state.sessionOf(this)?.let { s -> endSession(s) }
        null
    }
    router.post("api/auth/reset-password") {
        val body = body<ResetBody>()
        val user = state.users.values.firstOrNull { u -> u.phone == body.phone && u.inviteCode.equals(body.inviteCode, ignoreCase = true) }
            ?: throw HttpError(400, "手机号或邀请码不正确")
        if (body.newPassword.length < 8 || body.newPassword.none { c -> c.isLetter() } || body.newPassword.none { c -> c.isDigit() }) {
            throw HttpError(400, "密码至少 8 位，且包含字母和数字")
        }
        user.password = body.newPassword
        null
    }
    router.get("api/auth/sessions") {
        val me = requireUser()
        val current = state.sessionOf(this)?.id
        buildJsonArray {
            state.sessions.values.filter { s -> s.userId == me }.forEach { s ->
                add(buildJsonObject {
                    put("id", s.id)
                    put("deviceId", s.deviceId)
                    put("device", s.device)
                    put("current", s.id == current)
                })
            }
        }
    }
    router.delete("api/auth/sessions/{id}") {
        val me = requireUser()
        val session = state.sessions[param("id")]?.takeIf { s -> s.userId == me } ?: throw HttpError(404, "设备不存在")
        endSession(session)
        null
    }
    router.post("api/auth/sessions/logout-others") {
        val me = requireUser()
        val current = state.sessionOf(this)?.id
        state.sessions.values.filter { s -> s.userId == me && s.id != current }.forEach { s -> endSession(s) }
        null
    }
}
