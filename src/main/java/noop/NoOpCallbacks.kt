package noop

/** Callbacks that do nothing, for the message row while selecting. */
object NoOpCallbacks {
    val onOpenImage: () -> Unit = {}
    val onMention: (String) -> Unit = {}
}
