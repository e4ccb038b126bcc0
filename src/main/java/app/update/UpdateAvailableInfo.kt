package app.update

/**
 * Result carrying the manifest fields of a newer build. toString prints the label Available
 * instead of the class name.
 */
data class UpdateAvailableInfo(
    val versionCode: Int,
    val versionName: String,
    val url: String,
    val notes: String,
    val sha256: String?,
) : UpdateCheckResult() {

    override fun toString(): String =
        "Available(versionCode=$versionCode, versionName=$versionName, url=$url, notes=$notes, sha256=$sha256)"
}
