package app.groupcall

internal suspend fun CallManager.collectAnswersJob() {
    signaling.answers.collect(RemoteAnswerCollector(this))
}
