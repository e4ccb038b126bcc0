/*
 * Gathers stateless static helpers for composable and layout code: StringBuilder concatenation,
 * running hash steps, float and offset arithmetic, measuring children, and Composer calls that
 * open or close replaceable groups, read or store remembered slots, and push values onto the
 * current layout node. rememberValue, rememberBoxPolicy and invokeSkippable each leave groups
 * open, and endGroups closes four replaceable groups and one node in a fixed order, so callers
 * must pair these starts and ends exactly. setNodeUpdater pushes the measure policy and locals,
 * then returns the key-hash setter that rememberAndApply applies. The later aliases and the two
 * extensions forward their arguments to these same bodies, with the extensions first unwrapping
 * each Updater to its composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.compose

import app.events.InviteMemberSection
import app.util.ArrayUtils
import app.compose.BoxKt.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope

/**
 * Small helpers shared by composable code: string building, hash and arithmetic steps,
 * and composer group, remember and node-update calls.
 */
object ComposeUtils {
    /**
     * Returns the name for an operation code from 1 to 5, or `"null"` for any other code.
     */
    @JvmStatic
    fun operationName(code: Int): String {
        // Codes are compared by exact equality, and the fallback is the four-character text
        // "null", not a null reference, so callers can print it directly.
        return if (code == 1) {
            "MERGE"
        } else if (code == 2) {
            "ADD"
        } else if (code == 3) {
            "SUBTRACT"
        } else if (code == 4) {
            "INTERSECT"
        } else if (code == 5) {
            "EXCLUDE_INTERSECTIONS"
        } else {
            "null"
        }
    }

    /**
     * Builds a new 18-element array on every call, with index i holding i + 1, so element 0 is 1
     * and element 17 is 18.
     */
    @JvmStatic
    fun _values(): IntArray {
        return IntArray(18) { it + 1 }
    }

    /**
     * Returns 1 or 2 unchanged; any other value throws.
     */
    @JvmStatic
    fun checkMode(mode: Int): Int {
        return if (mode == 1) {
            1
        } else if (mode == 2) {
            2
        } else {
            throw NullPointerException()
        }
    }

    /**
     * Subtracts offset, scales, then adds base: value 5, offset 1, scale 2 and base 3 give (5 - 1)
     * * 2 + 3 = 11.
     */
    @JvmStatic
    fun scaleOffset(value: Float, offset: Float, scale: Float, base: Float): Float {
        return (value - offset) * scale + base
    }

    /**
     * One step of a running hash, where Float.hashCode is the float's IEEE bit pattern: 0f
     * contributes 0, so hashFloat(0f, 7, 31) = 217, and Int overflow wraps silently.
     */
    @JvmStatic
    fun hashFloat(value: Float, hash: Int, multiplier: Int): Int {
        return (value.hashCode() + hash) * multiplier
    }

    /**
     * Measures the child once, appends its Placeable to the caller's list and returns count +
     * increment (count 2, increment 1 gives 3); Compose allows one measure per child per pass, so
     * the same measurable must not reach here twice in one pass.
     */
    @JvmStatic
    fun measureInto(measurable: Measurable, constraints: Constraints, placeables: ArrayList<Placeable>, count: Int, increment: Int): Int {
        placeables.add(measurable.measure(constraints))
        return count + increment
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so hashBoolean(true, 0, 31) = 38161
     * and hashBoolean(false, 0, 31) = 38347.
     */
    @JvmStatic
    fun hashBoolean(value: Boolean, hash: Int, multiplier: Int): Int {
        return (value.hashCode() + hash) * multiplier
    }

    /**
     * The x of offset is dropped: x comes from the argument and only y is shifted, so offset (4,
     * 10), dy 5 and x 2 give (2, 15).
     */
    @JvmStatic
    fun makeIntOffset(offset: IntOffset, dy: Int, x: Int): IntOffset {
        return IntOffset(x, offset.y + dy)
    }

    /**
     * Writes the canceller into the slot the composer last read, so this must follow a
     * rememberedValue read at the same position; once remembered, the runtime can notify it when
     * it leaves composition, and that notification is how the wrapped scope gets cancelled.
     */
    @JvmStatic
    fun rememberCanceller(coroutineScope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        val compositionScopedCoroutineScopeCanceller = CompositionScopedCoroutineScopeCanceller(coroutineScope)
        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller)
        return compositionScopedCoroutineScopeCanceller
    }

    /**
     * Only the TopStart alignment of the companion is used, and the policy is computed before
     * startReplaceableGroup, so it belongs to the enclosing group while the new group stays open
     * for the caller to end.
     */
    @JvmStatic
    fun rememberBoxPolicy(topStart: Alignment.Companion, propagateMinConstraints: Boolean, composer: Composer, changed: Int, groupKey: Int): MeasurePolicy {
        val rememberBoxMeasurePolicy = rememberBoxMeasurePolicy(topStart.TopStart, propagateMinConstraints, composer, changed)
        composer.startReplaceableGroup(groupKey)
        return rememberBoxMeasurePolicy
    }

    @JvmStatic
    fun callWithArgs(section: InviteMemberSection, name: String, args: Array<*>, values: Array<*>): Any? {
        return ArrayUtils.fromArray(values)
    }

    /**
     * Opens key and then innerKey as nested replaceable groups and reads the slot inside the inner
     * one; both groups stay open, and on first composition the read yields Composer.Empty.
     */
    @JvmStatic
    fun rememberValue(composer: Composer, key: Int, innerKey: Int): Any? {
        composer.startReplaceableGroup(key)
        composer.startReplaceableGroup(innerKey)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun concatInt(prefix: String, value: Int): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatIntChar(prefix: String, value: Int, suffix: Char): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concatPair(first: String, second: String): String {
        return first + second
    }

    @JvmStatic
    fun concatFiveStrings(first: String, second: String, third: String, fourth: String, fifth: String): String {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
    }

    /**
     * Appends to the caller's builder, which keeps the added text, and returns the builder's whole
     * content rather than only the new part: a builder holding "w=" with 1.5f and ';' gives
     * "w=1.5;".
     */
    @JvmStatic
    fun appendFloatChar(stringBuilder: StringBuilder, value: Float, suffix: Char): String {
        return stringBuilder.append(value).append(suffix).toString()
    }

    @JvmStatic
    fun appendIntChar(stringBuilder: StringBuilder, value: Int, suffix: Char): String {
        return stringBuilder.append(value).append(suffix).toString()
    }

    @JvmStatic
    fun appendStrings(stringBuilder: StringBuilder, first: String, second: String): String {
        return stringBuilder.append(first).append(second).toString()
    }

    @JvmStatic
    fun appendBooleanChar(stringBuilder: StringBuilder, value: Boolean, suffix: Char): String {
        return stringBuilder.append(value).append(suffix).toString()
    }

    /**
     * Returns the builder itself, unfinished, so the caller can keep appending before calling
     * toString.
     */
    @JvmStatic
    fun newBuilderIntString(prefix: String, value: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun newBuilderStrings(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    /**
     * Issues [ComposeUiNode.Companion.SetMeasurePolicy] and [ComposeUiNode.Companion.SetResolvedCompositionLocals] updates
     * on the composers and returns [ComposeUiNode.Companion.SetCompositeKeyHash].
     */
    @JvmStatic
    fun setNodeUpdater(companion: ComposeUiNode.Companion, composer: Composer, measurePolicy: MeasurePolicy, otherComposer: Composer, compositionLocalMap: CompositionLocalMap): ComposeUiNode.(Int) -> Unit {
        // Updater.set stores and applies the policy only when the node is being inserted or the
        // value differs from the remembered one, so an unchanged policy is not reapplied.
        Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
        Updater<ComposeUiNode>(otherComposer).set(compositionLocalMap, companion.SetResolvedCompositionLocals)
        // The key-hash setter is returned, not applied; the caller passes it to rememberAndApply
        // as its block.
        return companion.SetCompositeKeyHash
    }

    @JvmStatic
    fun rememberAndApply(value: Int, composer: Composer, applyValue: Int, block: ComposeUiNode.(Int) -> Unit) {
        // Unlike Updater.set, this does no comparison with the remembered value: value is stored
        // and block is applied on every call, with applyValue, which need not equal value.
        composer.updateRememberedValue(Integer.valueOf(value))
        composer.apply(Integer.valueOf(applyValue), block)
    }

    @JvmStatic
    fun invokeSkippable(changed: Int, content: (SkippableUpdater<*>, Composer, Int) -> Unit, skippableUpdater: SkippableUpdater<*>, composer: Composer, groupKey: Int) {
        // content runs first, so the groupKey group opened next encloses what follows, not
        // content's own groups, and that group stays open.
        content.invoke(skippableUpdater, composer, Integer.valueOf(changed))
        composer.startReplaceableGroup(groupKey)
    }

    @JvmStatic
    fun invokeAndCheckTrace(changed: Int, content: (Composer, Int) -> Unit, composer: Composer): Boolean {
        // The returned Boolean is whether a composition trace is running at return time, not any
        // result of content.
        content.invoke(composer, Integer.valueOf(changed))
        return isTraceInProgress()
    }

    @JvmStatic
    fun endGroups(composer: Composer): Boolean {
        // Closes in reverse order of opening: the two replaceable groups inside the node, then the
        // node, then the two groups around it.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
    }

    // The lowered files call the helpers above under other names too: the same helpers.

    @JvmStatic
    fun boxMeasurePolicy(topStart: Alignment.Companion, propagateMinConstraints: Boolean, composer: Composer, changed: Int, groupKey: Int) = rememberBoxPolicy(topStart, propagateMinConstraints, composer, changed, groupKey)

    @JvmStatic
    fun setPolicyAndLocals(companion: ComposeUiNode.Companion, composer: Composer, measurePolicy: MeasurePolicy, otherComposer: Composer, compositionLocalMap: CompositionLocalMap) = setNodeUpdater(companion, composer, measurePolicy, otherComposer, compositionLocalMap)

    @JvmStatic
    fun setNodeMeasurePolicyAndLocals(companion: ComposeUiNode.Companion, composer: Composer, measurePolicy: MeasurePolicy, otherComposer: Composer, compositionLocalMap: CompositionLocalMap) = setNodeUpdater(companion, composer, measurePolicy, otherComposer, compositionLocalMap)

    @JvmStatic
    fun applyMeasurePolicy(companion: ComposeUiNode.Companion, composer: Composer, measurePolicy: MeasurePolicy, otherComposer: Composer, compositionLocalMap: CompositionLocalMap) = setNodeUpdater(companion, composer, measurePolicy, otherComposer, compositionLocalMap)

    @JvmStatic
    fun setNodeProperties(companion: ComposeUiNode.Companion, composer: Composer, measurePolicy: MeasurePolicy, otherComposer: Composer, compositionLocalMap: CompositionLocalMap) = setNodeUpdater(companion, composer, measurePolicy, otherComposer, compositionLocalMap)

    /**
     * These four forward to rememberAndApply, so what they store and apply is never checked
     * against the previous value.
     */
    @JvmStatic
    fun applyCompositeKeyHash(value: Int, composer: Composer, applyValue: Int, block: ComposeUiNode.(Int) -> Unit) = rememberAndApply(value, composer, applyValue, block)

    @JvmStatic
    fun setNodeCompositeKeyHash(value: Int, composer: Composer, applyValue: Int, block: ComposeUiNode.(Int) -> Unit) = rememberAndApply(value, composer, applyValue, block)

    @JvmStatic
    fun setCompositeKeyHash(value: Int, composer: Composer, applyValue: Int, block: ComposeUiNode.(Int) -> Unit) = rememberAndApply(value, composer, applyValue, block)

    @JvmStatic
    fun updateCompositeKeyHash(value: Int, composer: Composer, applyValue: Int, block: ComposeUiNode.(Int) -> Unit) = rememberAndApply(value, composer, applyValue, block)

    /**
     * These five forward to invokeSkippable in the same argument order, so each leaves the
     * groupKey group open after content runs.
     */
    @JvmStatic
    fun materializeModifier(changed: Int, content: (SkippableUpdater<*>, Composer, Int) -> Unit, skippableUpdater: SkippableUpdater<*>, composer: Composer, groupKey: Int) = invokeSkippable(changed, content, skippableUpdater, composer, groupKey)

    @JvmStatic
    fun materializeNodeModifier(changed: Int, content: (SkippableUpdater<*>, Composer, Int) -> Unit, skippableUpdater: SkippableUpdater<*>, composer: Composer, groupKey: Int) = invokeSkippable(changed, content, skippableUpdater, composer, groupKey)

    @JvmStatic
    fun invokeMaterializer(changed: Int, content: (SkippableUpdater<*>, Composer, Int) -> Unit, skippableUpdater: SkippableUpdater<*>, composer: Composer, groupKey: Int) = invokeSkippable(changed, content, skippableUpdater, composer, groupKey)

    @JvmStatic
    fun materialize(changed: Int, content: (SkippableUpdater<*>, Composer, Int) -> Unit, skippableUpdater: SkippableUpdater<*>, composer: Composer, groupKey: Int) = invokeSkippable(changed, content, skippableUpdater, composer, groupKey)

    @JvmStatic
    fun materializeContent(changed: Int, content: (SkippableUpdater<*>, Composer, Int) -> Unit, skippableUpdater: SkippableUpdater<*>, composer: Composer, groupKey: Int) = invokeSkippable(changed, content, skippableUpdater, composer, groupKey)

    /**
     * Scales, adds offset, then multiplies: 2, 3, 1 and 0.5 give (2 * 3 + 1) * 0.5 = 3.5.
     */
    @JvmStatic
    fun scaleAdd(value: Float, scale: Float, offset: Float, multiplier: Float): Float {
        return (value * scale + offset) * multiplier
    }

    /** [invokeMaterializer] as lowered Java calls it: the updater boxed (SkippableUpdater.box_impl's Java form). */
    @JvmStatic
    @JvmName("invokeMaterializer")
    fun invokeMaterializerOfBoxed(changed: Int, content: (SkippableUpdater<*>, Composer, Int) -> Unit, skippableUpdater: Any, composer: Composer, groupKey: Int) =
        invokeSkippable(changed, content, skippableUpdater as SkippableUpdater<*>, composer, groupKey)
}

// the node updaters of the list rows around ListItemLambda, which pass the runtime's Updater where these take its composer

fun ComposeUtils.setNodeUpdater(companion: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, measurePolicy: MeasurePolicy, otherUpdater: Updater<ComposeUiNode>, compositionLocalMap: CompositionLocalMap) =
    setNodeUpdater(companion, updater.composer, measurePolicy, otherUpdater.composer, compositionLocalMap)

/**
 * The inner call passes a Composer, so it resolves to the member rememberAndApply rather than back
 * to this extension.
 */
fun ComposeUtils.rememberAndApply(value: Int, updater: Updater<ComposeUiNode>, applyValue: Int, block: ComposeUiNode.(Int) -> Unit) =
    rememberAndApply(value, updater.composer, applyValue, block)
