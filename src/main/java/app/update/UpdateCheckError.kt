package app.update

/**
 * Result returned after no update URL gave a usable manifest.
 */
data class UpdateCheckError(
    val message: String = "无法连接到更新服务器",
) : UpdateCheckResult() {

    override fun toString(): String = "Failed(message=$message)"
}
