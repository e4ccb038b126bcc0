package g1

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.ArrowShapePath
import app.icons.CheckIcon
import app.icons.ChevronIcon
import app.icons.CircleRadius4Path
import app.icons.CurveLoopPath
import app.icons.EyeOutlinePath
import app.icons.FolderOutlinePath
import app.icons.HorizontalSegment20Path
import app.icons.RoundedRectanglePath
import app.icons.StrokeGroupEleven
import app.icons.StrokeGroupFour
import app.icons.StrokeGroupFour2
import app.icons.StrokeGroupNine
import app.icons.StrokeGroupOne
import app.icons.VerticalSegment10Path
import app.icons.addStrokePath
import app.icons.buildImageVector

/**
 * The stroke icons that app.icons.IconsKt makes lazily beside the IconKind ones (R8 merged their builders into
 * this class; the name means nothing): each builds one icon from the path groups of app.icons.
 */
object DefaultClickModifier {
    val iconOne: () -> ImageVector = { buildImageVector("Chat", StrokeGroupEleven) }
    val iconTwo: () -> ImageVector = { buildImageVector("Contacts", StrokeGroupFour2) }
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
    val iconTwentyTwo: () -> ImageVector = { buildImageVector("Check") { CheckIcon.invoke(this) } }
    val iconTwentyThree: () -> ImageVector = { buildImageVector("Chevron") { ChevronIcon.invoke(this) } }
}
