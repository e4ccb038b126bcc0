/*
 * Dispatches add-friend actions on the kind fixed at construction: 0 dismisses the scanned user, 1
 * adds by QR payload, and any other value runs search.
 */
package app.contacts.ui

import com.dorlatra.app.feature.contacts.AddFriendViewModel

import app.scan.ScanResult

/** Scan failure, scan success and keyboard search actions. */
class AddFriendActionHandler(
    val viewModel: AddFriendViewModel,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                viewModel.dismissScannedUser()
            }
            1 -> {
                // Kind 1 requires a ScanResult argument; when this value is null, nothing is
                // added.
                val s = (p0 as ScanResult).barcode.source.zzm()
                if (s != null) {
                    viewModel.addByQrPayload(s)
                }
            }
            else -> {
                viewModel.search()
            }
        }
    }
}
