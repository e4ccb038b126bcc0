/*
 * Asks each URL of UpdateChecker, in list order, for a version manifest and turns the first valid
 * answer into an UpdateCheckResult. A fetch failure, or a manifest whose url is not https on host
 * updates.example, moves on to the next URL. A valid manifest ends the search with
 * UpdateAvailableInfo or UpToDateResult. UpdateCheckError comes back only after every URL failed
 * or was skipped.
 */
package app.update

import android.util.Log
import java.net.URI
import kotlinx.coroutines.CoroutineScope

public suspend fun checkUpdateSuspend(
    scope: CoroutineScope,
    checker: UpdateChecker
): UpdateCheckResult {
    for (url in checker.urls) {

        val nextVersion = runCatching {
            // fetchVersion blocks on network I/O in the caller's coroutine. runCatching turns its
            // exceptions into a failed Result, so the loop goes on.
            checker.fetchVersion(url)
        }

        if (nextVersion.isSuccess) {
            val updateVersion = nextVersion.getOrThrow()
            // A malformed url makes URI throw, which getOrDefault maps to false, so that source is
            // skipped the same way as a wrong host.
            val fastFail = runCatching {
                val u = URI(updateVersion.url)
                u.scheme.equals("https", ignoreCase = true) && u.host == "updates.example"
            }.getOrDefault(false)
            if (!fastFail) {
                Log.w("UpdateChecker", "\u66f4\u65b0\u6e05\u5355 url \u6821\u9a8c\u5931\u8d25(\u9700 https \u4e14 host=updates.example)\uff0c\u8df3\u8fc7\u8be5\u6e90: " + updateVersion.url)
                continue
            }

            // Any versionCode above 60 is offered as an update, for example 61. A code of 60 or
            // lower returns UpToDateResult without trying further URLs.
            if (updateVersion.versionCode > 60) {
                Log.i("UpdateChecker", "\u53d1\u73b0\u65b0\u7248\u672c: " + updateVersion.versionName + " (" + updateVersion.versionCode + ")")
                return UpdateAvailableInfo(
                    versionCode = updateVersion.versionCode,
                    versionName = updateVersion.versionName,
                    url = updateVersion.url,
                    notes = updateVersion.notes,
                    sha256 = updateVersion.sha256
                )
            }

            Log.i("UpdateChecker", "\u5df2\u662f\u6700\u65b0\u7248: 8.0.7 (60)")
            return UpToDateResult
        }
        val throwable = nextVersion.exceptionOrNull()

        Log.w("UpdateChecker", "\u62c9\u53d6\u5931\u8d25: " + url + " \u2014 " + throwable?.message)
    }
    return UpdateCheckError()
}
