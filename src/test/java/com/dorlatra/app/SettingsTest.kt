package com.dorlatra.app

import com.dorlatra.app.feature.settings.SettingsHomeViewModel
import com.dorlatra.app.feature.settings.SettingsViewModel
import com.dorlatra.stub.register
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import preferences.ThemeOption
import store.SettingsStore

class SettingsTest : AppTest() {

    @Test
    fun notificationAndPrivacySettingsAreSavedOnTheServerAndKeptHere() {
        val alice = server.state.register("13800000001", "secret123", "alice")
        logInAs("13800000001")
        val vm = viewModel<SettingsViewModel>()
        // one at a time: the server may take requests sent together in any order, and the app keeps the last one's answer
        vm.setVibrate(false)
        await("vibrate") { !server.state.settingsOf(alice.id).vibrate }
        vm.setAddByPhone(false)
        await("add by phone") { !server.state.settingsOf(alice.id).addByPhone }
        vm.saveQuietTime("22:00", "07:00")
        await("saved") { server.state.settingsOf(alice.id).quietHoursEnd == "07:00" }
        val saved = server.state.settingsOf(alice.id)
        assertEquals(listOf(false, false, true), listOf(saved.vibrate, saved.addByPhone, saved.messageNotify))

        await("kept") { get<SettingsStore>(graph.settingsStore).settings.quietHoursEnd == "07:00" }

        vm.setThemeMode(ThemeOption.DARK)
        // another screen, offline: the settings kept on this device
        server.stop()
        val again = viewModel<SettingsViewModel>()
        assertEquals(ThemeOption.DARK, again.themeMode.value)
        assertEquals("22:00" to false, again.uiState.value.quietHoursStart to again.uiState.value.vibrate)

        // a change the server doesn't take is undone
        again.setSound(false)
        assertFalse(again.uiState.value.sound)
        await("undone") { again.uiState.value.sound }
    }

    @Test
    fun cacheSizeAndClearCache() {
        File(app.cacheDir, "img").mkdirs()
        File(app.cacheDir, "img/a.jpg").writeBytes(ByteArray(3000))
        val vm = viewModel<SettingsHomeViewModel>()
        await("size") { vm.uiState.value.cacheSizeBytes >= 3000 }
        vm.clearCache()
        await("cleared") { vm.uiState.value.cacheSizeBytes == 0L && !vm.uiState.value.clearing }
        assertTrue(app.cacheDir.listFiles().isNullOrEmpty())
    }
}
