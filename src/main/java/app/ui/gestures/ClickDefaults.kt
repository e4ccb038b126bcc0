package app.ui.gestures

object ClickDefaults {
    /** A click that does nothing. */
    val noOp: () -> Unit = {}
}

/** A single image clicked (kind 4: the first image of the grid). */
class ImageClickAction(private val onImageClick: (Int) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = onImageClick(0)
}
