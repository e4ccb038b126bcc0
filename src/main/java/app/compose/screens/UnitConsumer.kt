/*
 * Ignores any ConversationTarget it is given; invoking it has no effect.
 */
package app.compose.screens

import app.contacts.ui.ConversationTarget

object UnitConsumer : (ConversationTarget) -> Unit { override operator fun invoke(it: ConversationTarget) {} }
