/*
 * Packs one of several click actions into a no-argument function object, picked by kind and flag.
 * Kinds 0 and 1 pass the comment argument to a callback; any other kind either warns that scanning
 * is unsupported or starts a code scan and sends its outcome to add-friend handling.
 */
package app.moments.ui

import android.content.Context
import android.os.SystemClock
import android.widget.Toast

import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import app.contacts.ui.AddFriendActionHandler
import app.contacts.ui.ScanFailureToast
import app.contacts.ui.SuccessListenerAdapter

internal class ScanCodeAction(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean,
    private val argument: Any,
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            // Runs the callback only when flag is true; kind 1 is the inverse.
            0 -> if (flag) (target as (MomentComment) -> Unit)(argument as MomentComment)
            1 -> if (!flag) (target as (MomentComment) -> Unit)(argument as MomentComment)
            else -> {
                if (!flag) {
                    // A false flag means no scanner, and the long toast points the user to search
                    // instead.
                    Toast.makeText(target as Context, "当前设备不支持扫码，请在下方搜索用户名或手机号添加", Toast.LENGTH_LONG).show()
                } else {
                    val context = target as Context
                    val options = q2.a_2(256, false, false)
                    val scanner = r2.c_2(context, options)
                    val apiAvailability = GoogleApiAvailabilityLight.getInstance()
                    // The scanner module needs a recent enough Google Play services version.
                    val task: Task<*> = if (apiAvailability.getApkVersion(scanner.a) < 221500000) {
                        scanner.a(SystemClock.elapsedRealtime(), 207, System.currentTimeMillis())
                        // Below that version the task fails at once with code 207, so only the
                        // failure listener fires.
                        Tasks.forException<Any>(j2.a_2("Code scanner module is not supported on current Google Play Services version, please upgrade.", 207))
                    } else {
                        // Otherwise scanning goes on only after the module availability check
                        // succeeds.
                        ModuleInstall.getClient(scanner.a)
                            .areModulesAvailable(r2.b_2.a)
                            .onSuccessTask(n2.c_2(scanner))
                    }
                    val handler = AddFriendActionHandler(argument as AddFriendViewModel, 1)
                    // Success passes the scan result to the add-friend handler; any failure shows
                    // a toast.
                    task
                        .addOnSuccessListener(SuccessListenerAdapter(handler))
                        .addOnFailureListener(ScanFailureToast(context))
                }
            }
        }
    }
}
