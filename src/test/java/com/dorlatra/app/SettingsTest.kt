/*
 * Exercises the settings screens. It checks that each change lands in the stub server's per-user
 * settings, in the device's SettingsStore, and in what the UI shows. UI tests tap tagged toggles
 * and dialogs. Another test drives SettingsViewModel directly, with one change at a time, and then
 * with the server stopped to see the values kept on the device and a failed change rolled back.
 * Theme changes are verified by reading the colour a text is laid out with.
 */
package com.dorlatra.app

import com.dorlatra.app.feature.settings.SettingsHomeViewModel
import com.dorlatra.app.feature.settings.SettingsViewModel
import com.dorlatra.stub.register
import android.text.format.Formatter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import preferences.ThemeOption
import store.SettingsStore

class SettingsTest : AppTest() {
    private fun tap(text: String) {
        val node = compose.onNodeWithText(text)
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /** The colour [text] is drawn in: the theme's, for a text that names none. */
    private fun color(text: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        // Invoking the semantics action fills layouts, and single below fails unless exactly one
        // result came back.
        compose.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style.color
    }

    @Test
    fun theSettingsScreensSaveEachToggleTheQuietHoursAndTheTheme() {
        val alice = logIn("13800000001", "alice")
        open("notificationSettings")
        // The toggle starts on, so one click must turn vibrate off on the server.
        compose.onNodeWithTag("vibrate").performClick()
        await("vibrate") { !server.state.settingsOf(alice.id).vibrate }
        tap("勿扰时段")
        compose.onNodeWithTag("quietStart").performTextReplacement("22:00")
        compose.onNodeWithTag("quietEnd").performTextReplacement("7:00")
        compose.onNodeWithText("保存").assertIsNotEnabled() // not HH:MM
        // With a zero-padded end time the save button works again.
        compose.onNodeWithTag("quietEnd").performTextReplacement("07:00")
        tap("保存")
        await("quiet hours") { server.state.settingsOf(alice.id).quietHoursEnd == "07:00" }
        // The row shows the range as start, " - ", end.
        compose.onNodeWithText("22:00 - 07:00").assertIsDisplayed()

        open("privacySettings")
        compose.onNodeWithTag("addByPhone").performClick()
        await("add by phone") { !server.state.settingsOf(alice.id).addByPhone }

        open("appearanceSettings")
        // Before the toggle, the text uses the light scheme's onSurface.
        assertEquals(lightColorScheme().onSurface, color("夜间模式"))
        tap("夜间模式")
        // The choice is in SettingsStore as soon as the tap returns.
        assertEquals(ThemeOption.DARK, get<SettingsStore>(graph.settingsStore).themeMode)
        compose.waitUntil(5000) { color("夜间模式") == darkColorScheme().onSurface } // MainActivity's theme, at once
    }

    @Test
    fun theSettingsHomeClearsTheCacheAfterTheConfirmAndOpensItsEntries() {
        logIn("13800000001", "alice")
        File(app.cacheDir, "img").mkdirs()
        // A 3000-byte file in a subfolder of the cache. The expected label is built with the same
        // formatter, so it matches the locale.
        File(app.cacheDir, "img/a.jpg").writeBytes(ByteArray(3000))
        open("settingsHome")
        compose.waitUntil(15000) { compose.onAllNodesWithText(Formatter.formatShortFileSize(app, 3000)).fetchSemanticsNodes().isNotEmpty() }
        tap("清理缓存")
        tap("清理")
        compose.waitUntil(15000) { compose.onAllNodesWithText(Formatter.formatShortFileSize(app, 0)).fetchSemanticsNodes().isNotEmpty() }
        // The cache directory must be fully empty, including the img folder. A null from listFiles
        // also passes.
        assertTrue(app.cacheDir.listFiles().isNullOrEmpty())
        for (entry in listOf("新消息通知", "隐私", "外观", "登录设备")) {
            tap(entry)
            back()
        }
        // Each entry adds its route followed by "back", in list order.
        assertEquals(listOf("notificationSettings", "privacySettings", "appearanceSettings", "sessions").flatMap { listOf(it, "back") }, navigated)
        compose.onNodeWithText("v8.0.7").assertIsDisplayed()
    }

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
        // messageNotify was never changed, so it stays true.
        assertEquals(listOf(false, false, true), listOf(saved.vibrate, saved.addByPhone, saved.messageNotify))

        // The saved quiet hours are also kept in the local store.
        await("kept") { get<SettingsStore>(graph.settingsStore).settings.quietHoursEnd == "07:00" }

        vm.setThemeMode(ThemeOption.DARK)
        // another screen, offline: the settings kept on this device
        server.stop()
        // A new view model built while the server is down must get its values from the local
        // store.
        val again = viewModel<SettingsViewModel>()
        assertEquals(ThemeOption.DARK, again.themeMode.value)
        assertEquals("22:00" to false, again.uiState.value.quietHoursStart to again.uiState.value.vibrate)

        // a change the server doesn't take is undone
        again.setSound(false)
        // The switch flips at once, and a failed request puts it back to true.
        assertFalse(again.uiState.value.sound)
        await("undone") { again.uiState.value.sound }
    }
}
