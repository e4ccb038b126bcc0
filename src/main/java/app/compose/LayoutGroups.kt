package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/**
 * The prologue and epilogue of the Row and Column layouts that the lowered code inlines: the measure policy
 * with the layout's group opened, and the groups and the node closed after the content.
 */
object LayoutGroups {
    /** Row: `Arrangement.Start` and [vertical] alignment. */
    @JvmStatic
    fun rowPolicy(arrangement: Arrangement, vertical: Alignment.Vertical, composer: Composer, changed: Int, key: Int): MeasurePolicy =
        RowKt.rowMeasurePolicy(arrangement.Start, vertical, composer, changed).also { composer.startReplaceableGroup(key) }

    /** Column: `Arrangement.Top` and [horizontal] alignment. */
    @JvmStatic
    fun columnPolicy(arrangement: Arrangement, horizontal: Alignment.Horizontal, composer: Composer, changed: Int, key: Int): MeasurePolicy =
        ColumnKt.columnMeasurePolicy(arrangement.Top, horizontal, composer, changed).also { composer.startReplaceableGroup(key) }

    /** Column: [vertical] arrangement and `Alignment.Start`. */
    @JvmStatic
    fun columnPolicyArranged(alignment: Alignment.Companion, vertical: Arrangement.Vertical, composer: Composer, changed: Int, key: Int): MeasurePolicy =
        ColumnKt.columnMeasurePolicy(vertical, alignment.Start, composer, changed).also { composer.startReplaceableGroup(key) }

    /** Closes the content's group, the node, the measure group and the layout's group. */
    @JvmStatic
    fun endLayout(composer: Composer) {
        // Every end matches a start in reverse order: the content group, then the node, then the
        // measure-policy group, then the layout's group opened in rowPolicy or columnPolicy.
        // Reordering these breaks the nesting the composer expects.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    /** [endLayout], then whether a trace is running (for the caller's traceEventEnd). */
    @JvmStatic
    fun endLayoutTraced(composer: Composer): Boolean {
        // Tracing is checked only after every group is closed, so the caller's traceEventEnd comes
        // after the layout ends.
        endLayout(composer)
        return isTraceInProgress()
    }

    /** Closes the current remember group and opens the next one, [key]; the value remembered there. */
    @JvmStatic
    fun nextRemembered(composer: Composer, key: Int): Any? {
        // Sibling groups cannot overlap, so the previous remember group must close before key
        // opens. On first composition the returned value is Composer.Empty.
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }
}
