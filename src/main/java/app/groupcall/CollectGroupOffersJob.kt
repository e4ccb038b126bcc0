/*
 * Feeds group offer events into RemoteOfferCollector for the session.
 */
package app.groupcall

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectGroupOffersJob(session: GroupCallManager) {
    session.signaling.groupOffers.collect(RemoteOfferCollector(session))
}
