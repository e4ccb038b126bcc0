/*
 * Holds the pieces of the app's stroke icons on a 24 x 24 grid. Some are builder blocks that add
 * whole stroke paths to an ImageVector.Builder; others are PathBuilder blocks that each trace one
 * piece, for other code to combine into an icon. A full circle is drawn as a move to its centre, a
 * relative step left by the radius, and two half-circle arcs of one diameter each, across and
 * back. A single point is drawn as a segment 0.01 long, so what shows is the stroke's own width.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder

// The path pieces and groups that IconKind and the stroke groups name, on the same 24 x 24 grid.

/** Moments: a camera aperture. */
internal val ArrowIconsBuilder: ImageVector.Builder.() -> Unit = {
    addStrokePath(LargeRingPath)
    addStrokePath {
        // Six chords, each 11.48 long. Each starts on a hexagon of radius 4.62 around (12, 12):
        // here (14.31, 8) is 2.31 right of and 4 above the centre, and 2.31² + 4² ≈ 4.62². Each
        // ends 10 units from the centre; for (20.05, 17.94) the offset is 8.05 and 5.94.
        moveTo(14.31f, 8f)
        lineTo(20.05f, 17.94f)
        // The chords are rotated 60° apart, so their start points step round the hexagon.
        moveTo(9.69f, 8f)
        lineTo(21.17f, 8f)
        moveTo(7.38f, 12f)
        lineTo(13.12f, 2.06f)
        moveTo(9.69f, 16f)
        lineTo(3.95f, 6.06f)
        moveTo(14.31f, 16f)
        lineTo(2.83f, 16f)
        moveTo(16.62f, 12f)
        lineTo(10.88f, 21.94f)
    }
}

/** Search: a lens and its handle. */
internal val CircleDotIcon: ImageVector.Builder.() -> Unit = {
    addStrokePath {
        // The lens is centred at (11, 11) with radius 7, drawn as two half-circle arcs from its
        // left edge at x = 4.
        moveTo(11f, 11f)
        moveToRelative(-7f, 0f)
        arcToRelative(7f, 7f, 0f, true, true, 14f, 0f)
        arcToRelative(7f, 7f, 0f, true, true, -14f, 0f)
    }
    addStrokePath {
        // On the diagonal, the rim sits 7 / √2 ≈ 4.95 from the centre, at about (15.95, 15.95).
        // The handle therefore starts just outside the rim and runs to the corner.
        moveTo(16.2f, 16.2f)
        lineTo(21f, 21f)
    }
}

/** Shield with a check. */
internal val ShieldCheckIcon: ImageVector.Builder.() -> Unit = {
    addStrokePath {
        // The shield's top is at (12, 3) and its sides are at x = 5 and x = 19. Both curves end at
        // (12, 21), which makes the bottom point.
        moveTo(12f, 3f)
        lineTo(19f, 6f)
        lineTo(19f, 11f)
        curveTo(19f, 15.5f, 16f, 19.3f, 12f, 21f)
        curveTo(8f, 19.3f, 5f, 15.5f, 5f, 11f)
        lineTo(5f, 6f)
        close()
    }
    addStrokePath {
        // The tick goes down two units to (11, 14), then up four units to (15, 10).
        moveTo(9f, 12f)
        lineTo(11f, 14f)
        lineTo(15f, 10f)
    }
}

/** Users: two people. */
internal val MultiPathIcon: ImageVector.Builder.() -> Unit = {
    addStrokePath {
        // The front person's head is centred at (9, 8) with radius 3.5.
        moveTo(9f, 8f)
        moveToRelative(-3.5f, 0f)
        arcToRelative(3.5f, 3.5f, 0f, true, true, 7f, 0f)
        arcToRelative(3.5f, 3.5f, 0f, true, true, -7f, 0f)
    }
    addStrokePath {
        // The shoulders rise from (2, 20) to the neck at (9, 14). The mirrored curve ends at (16,
        // 20), 7 to the right and 6 down.
        moveTo(2f, 20f)
        curveToRelative(0f, -3.3f, 3.1f, -6f, 7f, -6f)
        reflectiveCurveToRelative(7f, 2.7f, 7f, 6f)
    }
    addStrokePath {
        // The back person's head is only its right half: a radius 3.5 arc from (16, 4.5) to (16,
        // 11.5), so the front head hides the rest.
        moveTo(16f, 4.5f)
        arcToRelative(3.5f, 3.5f, 0f, false, true, 0f, 7f)
    }
    addStrokePath {
        // The back person's shoulder runs from (17.5, 14.2) to (22, 20), ending level with the
        // front shoulders.
        moveTo(17.5f, 14.2f)
        curveToRelative(2.6f, 0.7f, 4.5f, 2.9f, 4.5f, 5.8f)
    }
}

/** Eye-off: the slash. */
internal val DiagonalPath: PathBuilder.() -> Unit = {
    moveTo(3f, 3f)
    lineTo(21f, 21f)
}

/** Eye-off: the upper right of the eye, cut by the slash. */
internal val EyeSlashPath: PathBuilder.() -> Unit = {
    moveTo(10.6f, 5.1f)
    curveTo(11.1f, 5f, 11.5f, 5f, 12f, 5f)
    curveTo(17f, 5f, 20.5f, 9f, 22f, 12f)
    curveTo(21.4f, 13.2f, 20.6f, 14.4f, 19.6f, 15.4f)
}

/** Eye-off: the lower left of the eye. */
internal val ArcPath: PathBuilder.() -> Unit = {
    moveTo(6.6f, 6.6f)
    curveTo(4.4f, 8f, 2.9f, 10f, 2f, 12f)
    curveTo(3.5f, 15f, 7f, 19f, 12f, 19f)
    curveTo(13.9f, 19f, 15.6f, 18.4f, 17.1f, 17.4f)
}

/** The pupil. */
internal val CurveLoopPath: PathBuilder.() -> Unit = {
    moveTo(12f, 12f)
    moveToRelative(-3f, 0f)
    arcToRelative(3f, 3f, 0f, true, true, 6f, 0f)
    arcToRelative(3f, 3f, 0f, true, true, -6f, 0f)
}

/** The whole eye (the open eye of the password toggle). */
internal val EyeOutlinePath: PathBuilder.() -> Unit = {
    moveTo(2f, 12f)
    curveTo(3.5f, 8.5f, 7f, 5f, 12f, 5f)
    reflectiveCurveTo(20.5f, 8.5f, 22f, 12f)
    curveTo(20.5f, 15.5f, 17f, 19f, 12f, 19f)
    reflectiveCurveTo(3.5f, 15.5f, 2f, 12f)
    close()
}

/** Bell. */
internal val BellPath: PathBuilder.() -> Unit = {
    moveTo(6f, 16f)
    lineTo(6f, 11f)
    arcToRelative(6f, 6f, 0f, false, true, 12f, 0f)
    lineTo(18f, 16f)
    lineTo(19.5f, 18f)
    lineTo(4.5f, 18f)
    close()
}

/** The bell's clapper. */
internal val SmileArcPath: PathBuilder.() -> Unit = {
    moveTo(10f, 20.5f)
    arcToRelative(2.2f, 2.2f, 0f, false, false, 4f, 0f)
}

/** Palette: the outline. */
internal val CirclePath2: PathBuilder.() -> Unit = {
    moveTo(12f, 12f)
    moveToRelative(-9f, 0f)
    arcToRelative(9f, 9f, 0f, true, true, 18f, 0f)
    arcToRelative(9f, 9f, 0f, true, true, -18f, 0f)
}

/** Palette: the paint dots. */
internal val TinyDotPath: PathBuilder.() -> Unit = {
    moveTo(7.5f, 10.5f)
    lineToRelative(0.01f, 0f)
}

/**
 * The palette's dots sit at (7.5, 10.5), (10, 7), (13.5, 7) and (17, 10.5), arched over its upper
 * half.
 */
internal val DotAt10Path: PathBuilder.() -> Unit = {
    moveTo(10f, 7f)
    lineToRelative(0.01f, 0f)
}

/**
 * A 0.01-long step to the right, as for the other dots.
 */
internal val DotAt13Path: PathBuilder.() -> Unit = {
    moveTo(13.5f, 7f)
    lineToRelative(0.01f, 0f)
}

/**
 * This dot mirrors the one at (7.5, 10.5) across x = 12.25.
 */
internal val DotAt17Path: PathBuilder.() -> Unit = {
    moveTo(17f, 10.5f)
    lineToRelative(0.01f, 0f)
}

/** Wallet: the body. */
internal val RoundedRectPath: PathBuilder.() -> Unit = {
    moveTo(4f, 7f)
    arcToRelative(2f, 2f, 0f, false, true, 2f, -2f)
    lineTo(18f, 5f)
    arcToRelative(2f, 2f, 0f, false, true, 2f, 2f)
    lineTo(20f, 17f)
    arcToRelative(2f, 2f, 0f, false, true, -2f, 2f)
    lineTo(6f, 19f)
    arcToRelative(2f, 2f, 0f, false, true, -2f, -2f)
    close()
}

/** Wallet: the flap's edge. */
internal val HorizontalRulePath: PathBuilder.() -> Unit = {
    moveTo(4f, 9f)
    lineTo(20f, 9f)
}

/** Wallet: the clasp. */
internal val DotAt16Path: PathBuilder.() -> Unit = {
    moveTo(16f, 14f)
    lineToRelative(0.01f, 0f)
}

/** Star. */
internal val StarPath: PathBuilder.() -> Unit = {
    moveTo(12f, 3.5f)
    lineTo(14.6f, 8.8f)
    lineTo(20.4f, 9.6f)
    lineTo(16.2f, 13.7f)
    lineTo(17.2f, 19.5f)
    lineTo(12f, 16.8f)
    lineTo(6.8f, 19.5f)
    lineTo(7.8f, 13.7f)
    lineTo(3.6f, 9.6f)
    lineTo(9.4f, 8.8f)
    close()
}
