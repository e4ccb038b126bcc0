package app.update.dialog

/** The update dialog: a check, its result, the download and the install. */
sealed class UpdateState

/**
 * Before any check has started.
 */
object Idle : UpdateState()

/**
 * A check is under way; the dialog shows its spinner.
 */
object Checking : UpdateState()

/**
 * Separate from UpToDate: that one is the silent check's result, while this one is the dialog's
 * state.
 */
object UpToDateState : UpdateState()

/**
 * The download's progress; the dialog shows it as text.
 */
data class DownloadProgress(val percent: Float) : UpdateState()

/** The download failed. */
data class DownloadFailed(val message: String) : UpdateState()

/** The result of the silent check when the "me" tab opens. */
sealed class UpdateResult

/**
 * Belongs to UpdateResult, not UpdateState, so the dialog's when branches never match it.
 */
object UpToDate : UpdateResult()

/**
 * The silent check failed; no dialog state is set from this alone.
 */
object CheckFailed : UpdateResult()
