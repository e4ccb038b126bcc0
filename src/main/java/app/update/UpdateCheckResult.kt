package app.update

/** What a check of the update server found: [UpdateAvailableInfo], [UpToDateResult] or [UpdateCheckError]. */
sealed class UpdateCheckResult

object UpToDateResult : UpdateCheckResult() {
    override fun toString(): String = "UpToDate"
}
