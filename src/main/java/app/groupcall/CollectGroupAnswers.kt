/*
 * Feeds each group answer event into a GroupAnswerCollector for the session.
 */
package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun  CoroutineScope.collectGroupAnswers(session: GroupCallManager) {
    session.signaling.groupAnswers.collect(GroupAnswerCollector(session))
}
