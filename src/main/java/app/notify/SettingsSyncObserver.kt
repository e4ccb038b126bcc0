/*
 * Collects the repository's message flow, passing each message to MessageCollector, and suspends
 * for as long as collection runs.
 */
package app.notify

class SettingsSyncObserver(val sync: ForegroundSettingsSync) {

    suspend fun observe() {
        sync.chatRepository.messages.collect(MessageCollector(sync))
    }
}
