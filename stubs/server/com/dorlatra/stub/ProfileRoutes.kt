// Server stand-in for the Vxin backend, used by the tests and the start command: profile, settings, QR code, invites, call history, push tokens.
package com.dorlatra.stub

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

@Serializable
private class ProfileBody(val username: String, val bio: String = "")

@Serializable
private class PhoneBody(val phone: String, val password: String)

@Serializable
private class TokenBody(val token: String)

private fun Call.me(state: ServerState): StubUser = state.users[requireUser()] ?: throw HttpError(401, "unauthorized")

fun StubServer.profileRoutes() {
    router.get("api/users/me") { userJson(me(state)) }
    router.put("api/users/profile") {
        val user = me(state)
        val body = body<ProfileBody>()
        if (body.username.isBlank()) throw HttpError(400, "昵称不能为空")
        user.username = body.username.trim()
        user.bio = body.bio
        userJson(user)
    }
    router.post("api/users/avatar") {
        val user = me(state)
        val part = fileParts().firstOrNull { it.name == "avatar" } ?: throw HttpError(400, "缺少头像文件")
        val type = part.contentType ?: "application/octet-stream"
        if (!type.startsWith("image/")) throw HttpError(400, "头像必须是图片")
        user.avatar = files.put(part.inputStream.readBytes(), type, part.submittedFileName)
        buildJsonObject { put("avatar", user.avatar) }
    }
    router.put("api/users/me/phone") {
        val user = me(state)
        val body = body<PhoneBody>()
        if (body.password != user.password) throw HttpError(400, "密码错误")
        val phone = body.phone.trim()
        if (phone.length < 6) throw HttpError(400, "手机号格式不正确")
        synchronized(state.users) {
            if (state.users.values.any { it.phone == phone && it.id != user.id }) throw HttpError(409, "该手机号已注册")
            user.phone = phone
        }
        buildJsonObject { put("phone", user.phone) }
    }
    router.get("api/users/me/qrcode") {
        // what the app's scanner reads (AddFriendViewModel.addByQrPayload)
        val user = me(state)
        RawBody(qrPicture(buildJsonObject { put("type", "user"); put("id", user.id); put("vxinId", user.vxinId) }.toString()), "image/png")
    }
    router.get("api/users/me/invite") {
        val user = me(state)
        val invitees = state.users.values.filter { it.invitedBy == user.id }.sortedBy { it.id.drop(1).toIntOrNull() }
        buildJsonObject {
            put("code", user.inviteCode)
            put("invitedCount", invitees.size)
            put("invitees", buildJsonArray { invitees.forEach { add(buildJsonObject { put("id", it.id); put("username", it.username) }) } })
        }
    }
    router.get("api/users/me/settings") { toJson(state.settingsOf(requireUser())) }
    router.put("api/users/me/settings") {
        val me = requireUser()
        val change = json().jsonObject
        // a partial update: the fields given replace the stored ones
        val settings = synchronized(state.settings) {
            val merged = JsonObject(toJson(state.settingsOf(me)).jsonObject + change)
            val settings = try { StubJson.decodeFromJsonElement(UserSettingsRow.serializer(), merged) } catch (e: Exception) { throw HttpError(400, "invalid settings") }
            if (settings.momentsVisibleDays < 0) throw HttpError(400, "可见天数无效")
            settings.also { state.settings[me] = it }
        }
        toJson(settings)
    }
    router.get("api/users/me/call-logs") {
        val me = requireUser()
        val limit = queryParam("limit")?.toIntOrNull() ?: 50
        buildJsonArray {
            state.callLogs.filter { it.callerId == me || it.calleeId == me }.sortedByDescending { it.createdAt }.take(limit).forEach { c ->
                val peer = state.users[if (c.callerId == me) c.calleeId else c.callerId]
                add(buildJsonObject {
                    put("id", c.id)
                    put("peerId", peer?.id.orEmpty())
                    put("peerName", peer?.username.orEmpty())
                    put("peerAvatar", peer?.avatar.orEmpty())
                    put("type", c.type)
                    put("duration", c.duration)
                    put("created_at", c.createdAt)
                })
            }
        }
    }
    router.post("api/notifications/device-token") {
        val me = requireUser()
        val token = body<TokenBody>().token.trim()
        if (token.isEmpty()) throw HttpError(400, "token 不能为空")
        // a token belongs to one device, hence to the user last logged in on it
        state.deviceTokens.values.forEach { it.remove(token) }
        state.deviceTokens.getOrPut(me) { java.util.concurrent.ConcurrentHashMap.newKeySet() }.add(token)
        null
    }
    router.delete("api/notifications/device-token") {
        state.deviceTokens[requireUser()]?.remove(body<TokenBody>().token)
        null
    }
}

/** A scannable QR code of [text], as a PNG. */
private fun qrPicture(text: String): ByteArray {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
        image.setRGB(x, y, if (matrix[x, y]) Color.BLACK.rgb else Color.WHITE.rgb)
    }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
