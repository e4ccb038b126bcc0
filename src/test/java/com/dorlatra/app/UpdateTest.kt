/*
 * Drives UpdateViewModel against the server's release record. The first test follows a newer
 * release from the visible check through the download, the install-permission prompt and the
 * install intent. The second compares the silent check (silentResult) with the visible one
 * (uiState) in three cases: when the release matches, when a newer one appears and when the server
 * is gone.
 */
package com.dorlatra.app

import android.content.Intent
import android.provider.Settings
import app.update.UpdateServer
import app.update.dialog.CheckFailed
import app.update.dialog.NeedInstallPermission
import app.update.dialog.ReadyToInstall
import app.update.dialog.UpToDate
import app.update.dialog.UpToDateState
import app.update.dialog.UpdateAvailable
import app.update.dialog.UpdateError
import app.update.dialog.HasUpdate
import com.dorlatra.app.feature.update.UpdateViewModel
import com.dorlatra.stub.AppRelease
import com.dorlatra.stub.release
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class UpdateTest : AppTest() {

    @Test
    fun aNewerVersionIsDownloadedAndInstalledOnceAllowed() {
        server.state.release = AppRelease(61, "8.1.0", "修复若干问题")
        val vm = viewModel<UpdateViewModel>()
        // checkNow reports through uiState. check, used in the other test, reports through
        // silentResult.
        vm.checkNow()
        await("check") { vm.uiState.value is UpdateAvailable }
        assertEquals(UpdateAvailable("8.1.0", "修复若干问题"), vm.uiState.value)

        vm.startDownload()
        await("download") { vm.uiState.value is NeedInstallPermission }
        val apk = (vm.uiState.value as NeedInstallPermission).file
        // The downloaded file must hold exactly the bytes the server serves for this release.
        assertArrayEquals(server.state.release.apk, apk.readBytes())
        vm.openInstallPermissionSettings()
        // nextStartedActivity removes the intent it returns, so the later call sees the install
        // intent that follows it.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Once the permission is granted on the shadow package manager, onResume alone moves the
        // state to ReadyToInstall, and by then the install view intent has been started.
        vm.onResume()
        assertEquals(ReadyToInstall(apk), vm.uiState.value)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
    }

    @Test
    fun theSameVersionIsNotOfferedAndAnUnreachableHostIsReported() {
        val vm = viewModel<UpdateViewModel>()
        vm.check()
        await("silent") { vm.silentResult.value != null }
        // The first check sees the server's default release and reports UpToDate, so that release
        // counts as the installed version.
        assertEquals(UpToDate, vm.silentResult.value)
        vm.checkNow()
        await("check") { vm.uiState.value == UpToDateState }

        // Version 62 is newer than the default, so the silent check gives HasUpdate with the empty
        // notes passed through unchanged.
        server.state.release = AppRelease(62, "8.2.0", "")
        vm.onSilent()
        vm.check()
        await("silent") { vm.silentResult.value != null }
        assertEquals(HasUpdate("8.2.0", ""), vm.silentResult.value)

        // With the server stopped, its host cannot be reached: the silent check gives CheckFailed
        // and the visible one gives an UpdateError with the connection message.
        server.stop()
        vm.onSilent()
        vm.check()
        await("silent") { vm.silentResult.value != null }
        assertEquals(CheckFailed, vm.silentResult.value)
        vm.checkNow()
        await("check") { vm.uiState.value is UpdateError }
        assertEquals(UpdateError("无法连接到更新服务器"), vm.uiState.value)
    }
}
