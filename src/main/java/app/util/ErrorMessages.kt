package app.util

import java.io.IOException
import org.json.JSONObject
import retrofit2.HttpException

/** Turns a failure into the message the user sees: "<what failed>: <why>". */
object ErrorMessages {
    fun format(prefix: String, e: Throwable): String = "$prefix: ${reason(e)}"

    /** The server's own message for an HTTP error, else a plain description. */
    fun reason(e: Throwable): String = when (e) {
        is HttpException -> serverMessage(e) ?: "服务器错误 (${e.code()})"
        is IOException -> e.message?.takeIf { it.isNotBlank() && e.javaClass == IOException::class.java } ?: "网络连接失败"
        else -> e.message ?: e.javaClass.simpleName
    }

    private fun serverMessage(e: HttpException): String? = runCatching {
        val body = e.response()?.errorBody()?.string().orEmpty()
        JSONObject(body).let { it.optString("error").ifEmpty { it.optString("message") } }.takeIf { it.isNotBlank() }
    }.getOrNull()
}

fun describeError(prefix: String, e: Throwable): String = ErrorMessages.format(prefix, e)

/** StickerUploader's name for it. */
fun errorMessage(prefix: String, e: Throwable): String = ErrorMessages.format(prefix, e)
