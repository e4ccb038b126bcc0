/*
 * Holds factory lambdas that each build one stroke icon. Each lambda passes a display name to
 * buildImageVector, together with either a shared path group or a block that adds stroke paths in
 * order. Nothing is cached here, so every call of a lambda builds a fresh ImageVector; any reuse
 * is left to the caller.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The stroke icons that app.icons.IconsKt makes lazily beside the IconKind ones: each builds one icon from the path groups of app.icons.
 */
object StrokeIcons {
    val iconOne: () -> ImageVector = { buildImageVector("Chat", StrokeGroupEleven) }
    val iconTwo: () -> ImageVector = { buildImageVector("Contacts", ContactsStrokeGroup) }
    /**
     * The paths are added in the listed order, so each later path is drawn over the earlier ones.
     */
    val iconSix: () -> ImageVector = {
        buildImageVector("Camera") {
            addStrokePath(FolderOutlinePath)
            addStrokePath(CircleRadius4Path)
        }
    }
    val iconEight: () -> ImageVector = { buildImageVector("Appearance", StrokeGroupNine) }
    val iconTwelve: () -> ImageVector = { buildImageVector("Notifications", StrokeGroupOne) }
    val iconThirteen: () -> ImageVector = {
        buildImageVector("Devices") {
            addStrokePath(RoundedRectanglePath)
            addStrokePath(ArrowShapePath)
            addStrokePath(VerticalSegment10Path)
            addStrokePath(HorizontalSegment20Path)
        }
    }
    val iconNineteen: () -> ImageVector = { buildImageVector("EyeOff", StrokeGroupFour) }
    val iconTwenty: () -> ImageVector = {
        buildImageVector("Eye") {
            addStrokePath(EyeOutlinePath)
            addStrokePath(CurveLoopPath)
        }
    }
    /**
     * These two hand the drawing to CheckIcon and ChevronIcon, which are invoked with the builder
     * block's receiver.
     */
    val iconTwentyTwo: () -> ImageVector = { buildImageVector("Check") { CheckIcon.invoke(this) } }
    val iconTwentyThree: () -> ImageVector = { buildImageVector("Chevron") { ChevronIcon.invoke(this) } }
}
