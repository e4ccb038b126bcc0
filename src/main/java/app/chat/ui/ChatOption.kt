package app.chat.ui

/**
 * A chat option as app.auth.forgot.StateSetterLambda's kind 11 stores it in a state. Nothing in the tree reads its
 * members, so it has none.
 */
class ChatOption
