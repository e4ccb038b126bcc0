@file:Suppress("UNCHECKED_CAST")

package app.compose

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda as runtimeComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance as runtimeComposableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.lifecycle.ViewModel

// The library facades that the lowered UI code names (TextKt, SizeKt ...), one bridge object each, with the
// members it calls under their compiled names; each runs the library's own compiled function (see Compiled).

/**
 * Runs [content] in the lowered code's [composer]: for the body of a lowered class's `invoke(composer, changed)`
 * that calls composables the idiomatic way (`override fun invoke(composer: Composer, changed: Int) =
 * runComposable(composer) { ... }`).
 */
fun runComposable(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** `androidx.compose.runtime.ComposerKt`: the trace calls. */
object ComposerKt {
    // These three go straight to the runtime's own trace functions, with no lookup by name.
    @JvmStatic fun isTraceInProgress(): Boolean = androidx.compose.runtime.isTraceInProgress()

    @JvmStatic fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) =
        androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)

    @JvmStatic fun traceEventEnd() = androidx.compose.runtime.traceEventEnd()
}

/** `androidx.compose.runtime.internal.ComposableLambdaKt`: composable lambdas for lowered bodies. */
object ComposableLambdaKt {
    /** A block that is already a composable lambda (a `@Composable` lambda value of idiomatic code) is taken as it is. */
    @JvmStatic fun composableLambda(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda =
        block as? ComposableLambda ?: runtimeComposableLambda(composer, key, tracked, block)

    /**
     * Unlike composableLambda above, this form never reuses the block: it always makes a new
     * runtime instance.
     */
    @JvmStatic fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda =
        runtimeComposableLambdaInstance(key, tracked, block)
}

/** `androidx.compose.material3.TextKt`, by its compiled names. */
object TextKt {
    /**
     * Each bridge object holds one Compiled per library class and forwards calls to it under the
     * exact name string written in the bridge.
     */
    private val jvm = Compiled("androidx.compose.material3.TextKt")

    /**
     * Both spellings are offered and each forwards its own string, so the two reach different
     * lookups. Unit bridges discard the result.
     */
    @JvmStatic fun `Text--4IGK_g`(vararg args: Any?) { jvm.call("Text--4IGK_g", args) }
    @JvmStatic fun Text__4IGK_g(vararg args: Any?) { jvm.call("Text__4IGK_g", args) }
}

/** `androidx.compose.material3.ButtonKt`, by its compiled names. */
object ButtonKt {
    private val jvm = Compiled("androidx.compose.material3.ButtonKt")

    @JvmStatic fun Button(vararg args: Any?) { jvm.call("Button", args) }
    @JvmStatic fun TextButton(vararg args: Any?) { jvm.call("TextButton", args) }
}

/** `androidx.compose.material3.OutlinedTextFieldKt`, by its compiled names. */
object OutlinedTextFieldKt {
    private val jvm = Compiled("androidx.compose.material3.OutlinedTextFieldKt")

    @JvmStatic fun OutlinedTextField(vararg args: Any?) { jvm.call("OutlinedTextField", args) }
}

/** `androidx.compose.material3.IconKt`, by its compiled names. */
object IconKt {
    private val jvm = Compiled("androidx.compose.material3.IconKt")

    @JvmStatic fun `Icon-ww6aTOc`(vararg args: Any?) { jvm.call("Icon-ww6aTOc", args) }
    @JvmStatic fun Icon_ww6aTOc(vararg args: Any?) { jvm.call("Icon_ww6aTOc", args) }
}

/** `androidx.compose.material3.IconButtonKt`, by its compiled names. */
object IconButtonKt {
    private val jvm = Compiled("androidx.compose.material3.IconButtonKt")

    @JvmStatic fun IconButton(vararg args: Any?) { jvm.call("IconButton", args) }
}

/** `androidx.compose.material3.DividerKt`, by its compiled names. */
object DividerKt {
    private val jvm = Compiled("androidx.compose.material3.DividerKt")

    @JvmStatic fun `HorizontalDivider-9IZ8Weo`(vararg args: Any?) { jvm.call("HorizontalDivider-9IZ8Weo", args) }
    @JvmStatic fun HorizontalDivider_9IZ8Weo(vararg args: Any?) { jvm.call("HorizontalDivider_9IZ8Weo", args) }
}

/** `HorizontalDivider(modifier, thickness, color, composer, changed, defaults)` as lowered code calls it by its own name. */
fun HorizontalDivider(vararg args: Any?) = DividerKt.HorizontalDivider_9IZ8Weo(*args)

/** `androidx.compose.material3.ProgressIndicatorKt`, by its compiled names. */
object ProgressIndicatorKt {
    private val jvm = Compiled("androidx.compose.material3.ProgressIndicatorKt")

    @JvmStatic fun `CircularProgressIndicator-LxG7B9w`(vararg args: Any?) { jvm.call("CircularProgressIndicator-LxG7B9w", args) }
    @JvmStatic fun CircularProgressIndicator_LxG7B9w(vararg args: Any?) { jvm.call("CircularProgressIndicator_LxG7B9w", args) }
}

/** `androidx.compose.material3.ScaffoldKt`, by its compiled names. */
object ScaffoldKt {
    private val jvm = Compiled("androidx.compose.material3.ScaffoldKt")

    @JvmStatic fun Scaffold_TvnljyQ(vararg args: Any?) { jvm.call("Scaffold_TvnljyQ", args) }
}

/** `androidx.compose.material3.AppBarKt`, by its compiled names. */
object AppBarKt {
    private val jvm = Compiled("androidx.compose.material3.AppBarKt")

    @JvmStatic fun TopAppBar(vararg args: Any?) { jvm.call("TopAppBar", args) }
}

/** `androidx.compose.material3.CardKt`, by its compiled names. */
object CardKt {
    private val jvm = Compiled("androidx.compose.material3.CardKt")

    @JvmStatic fun Card(vararg args: Any?) { jvm.call("Card", args) }
}

/** `androidx.compose.material3.BadgeKt`, by its compiled names. */
object BadgeKt {
    private val jvm = Compiled("androidx.compose.material3.BadgeKt")

    @JvmStatic fun BadgedBox(vararg args: Any?) { jvm.call("BadgedBox", args) }
}

/** `androidx.compose.material3.ChipKt`, by its compiled names. */
object ChipKt {
    private val jvm = Compiled("androidx.compose.material3.ChipKt")

    @JvmStatic fun FilterChip(vararg args: Any?) { jvm.call("FilterChip", args) }
}

/** `androidx.compose.material3.AndroidAlertDialog_androidKt`, by its compiled names. */
object AndroidAlertDialog_androidKt {
    private val jvm = Compiled("androidx.compose.material3.AndroidAlertDialog_androidKt")

    @JvmStatic fun AlertDialog_Oix01E0(vararg args: Any?) { jvm.call("AlertDialog_Oix01E0", args) }
}

/** `androidx.compose.material3.AndroidMenu_androidKt`, by its compiled names. */
object AndroidMenu_androidKt {
    private val jvm = Compiled("androidx.compose.material3.AndroidMenu_androidKt")

    @JvmStatic fun DropdownMenu_4kj__NE(vararg args: Any?) { jvm.call("DropdownMenu_4kj__NE", args) }
    @JvmStatic fun DropdownMenuItem(vararg args: Any?) { jvm.call("DropdownMenuItem", args) }
}

/** `androidx.compose.material3.ModalBottomSheet_androidKt`, by its compiled names. */
object ModalBottomSheet_androidKt {
    private val jvm = Compiled("androidx.compose.material3.ModalBottomSheet_androidKt")

    @JvmStatic fun ModalBottomSheet_dYc4hso(vararg args: Any?) { jvm.call("ModalBottomSheet_dYc4hso", args) }
}

/** `androidx.compose.foundation.layout.SizeKt`, by its compiled names. */
object SizeKt {
    private val jvm = Compiled("androidx.compose.foundation.layout.SizeKt")

    /**
     * Modifier-returning bridges cast the result, so a call that yields anything else fails here
     * with ClassCastException.
     */
    @JvmStatic fun fillMaxWidth(vararg args: Any?) = jvm.call("fillMaxWidth", args) as Modifier
    /**
     * "$default" forms follow Kotlin's default-argument convention: the real arguments, then a
     * bitmask of defaulted parameters, then a marker.
     */
    @JvmStatic fun `fillMaxWidth$default`(vararg args: Any?) = jvm.call("fillMaxWidth\$default", args) as Modifier
    @JvmStatic fun `fillMaxSize$default`(vararg args: Any?) = jvm.call("fillMaxSize\$default", args) as Modifier
    @JvmStatic fun `size-3ABfNKs`(vararg args: Any?) = jvm.call("size-3ABfNKs", args) as Modifier
    @JvmStatic fun size_3ABfNKs(vararg args: Any?) = jvm.call("size_3ABfNKs", args) as Modifier
    @JvmStatic fun width_3ABfNKs(vararg args: Any?) = jvm.call("width_3ABfNKs", args) as Modifier
    @JvmStatic fun `heightIn_VpY3zN4$default`(vararg args: Any?) = jvm.call("heightIn_VpY3zN4\$default", args) as Modifier
    @JvmStatic fun `widthIn_VpY3zN4$default`(vararg args: Any?) = jvm.call("widthIn_VpY3zN4\$default", args) as Modifier
}

/** `androidx.compose.foundation.layout.PaddingKt`, by its compiled names. */
object PaddingKt {
    private val jvm = Compiled("androidx.compose.foundation.layout.PaddingKt")

    @JvmStatic fun padding(vararg args: Any?) = jvm.call("padding", args) as Modifier
    @JvmStatic fun `padding-3ABfNKs`(vararg args: Any?) = jvm.call("padding-3ABfNKs", args) as Modifier
    @JvmStatic fun padding_3ABfNKs(vararg args: Any?) = jvm.call("padding_3ABfNKs", args) as Modifier
    @JvmStatic fun `padding-qDBjuR0`(vararg args: Any?) = jvm.call("padding-qDBjuR0", args) as Modifier
    @JvmStatic fun `padding_qDBjuR0$default`(vararg args: Any?) = jvm.call("padding_qDBjuR0\$default", args) as Modifier
    @JvmStatic fun padding_VpY3zN4(vararg args: Any?) = jvm.call("padding_VpY3zN4", args) as Modifier
    @JvmStatic fun `padding_VpY3zN4$default`(vararg args: Any?) = jvm.call("padding_VpY3zN4\$default", args) as Modifier
}

/** `androidx.compose.foundation.layout.SpacerKt`, by its compiled names. */
object SpacerKt {
    private val jvm = Compiled("androidx.compose.foundation.layout.SpacerKt")

    @JvmStatic fun Spacer(vararg args: Any?) { jvm.call("Spacer", args) }
}

/** `androidx.compose.foundation.layout.AspectRatioKt`, by its compiled names. */
object AspectRatioKt {
    private val jvm = Compiled("androidx.compose.foundation.layout.AspectRatioKt")

    @JvmStatic fun `aspectRatio$default`(vararg args: Any?) = jvm.call("aspectRatio\$default", args) as Modifier
}

/** `androidx.compose.foundation.layout.RowKt`, by its compiled names. */
object RowKt {
    private val jvm = Compiled("androidx.compose.foundation.layout.RowKt")

    @JvmStatic fun rowMeasurePolicy(vararg args: Any?) = jvm.call("rowMeasurePolicy", args) as MeasurePolicy
}

/** `androidx.compose.foundation.layout.ColumnKt`, by its compiled names. */
object ColumnKt {
    private val jvm = Compiled("androidx.compose.foundation.layout.ColumnKt")

    @JvmStatic fun columnMeasurePolicy(vararg args: Any?) = jvm.call("columnMeasurePolicy", args) as MeasurePolicy
}

/** `androidx.compose.foundation.layout.BoxKt`, by its compiled names. */
object BoxKt {
    private val jvm = Compiled("androidx.compose.foundation.layout.BoxKt")

    @JvmStatic fun rememberBoxMeasurePolicy(vararg args: Any?) = jvm.call("rememberBoxMeasurePolicy", args) as MeasurePolicy
}

/** `androidx.compose.foundation.ClickableKt`, by its compiled names. */
object ClickableKt {
    private val jvm = Compiled("androidx.compose.foundation.ClickableKt")

    @JvmStatic fun `clickable_XHw0xAI$default`(vararg args: Any?) = jvm.call("clickable_XHw0xAI\$default", args) as Modifier
    @JvmStatic fun `combinedClickable_cJG_KMw$default`(vararg args: Any?) = jvm.call("combinedClickable_cJG_KMw\$default", args) as Modifier
}

/** `androidx.compose.foundation.BackgroundKt`, by its compiled names. */
object BackgroundKt {
    private val jvm = Compiled("androidx.compose.foundation.BackgroundKt")

    @JvmStatic fun `background_bw27NRU$default`(vararg args: Any?) = jvm.call("background_bw27NRU\$default", args) as Modifier
}

/** `androidx.compose.foundation.ScrollKt`, by its compiled names. */
object ScrollKt {
    private val jvm = Compiled("androidx.compose.foundation.ScrollKt")

    @JvmStatic fun rememberScrollState(vararg args: Any?) = jvm.call("rememberScrollState", args) as ScrollState
    @JvmStatic fun `horizontalScroll$default`(vararg args: Any?) = jvm.call("horizontalScroll\$default", args) as Modifier
}

/** `androidx.compose.foundation.lazy.LazyDslKt`, by its compiled names. */
object LazyDslKt {
    private val jvm = Compiled("androidx.compose.foundation.lazy.LazyDslKt")

    @JvmStatic fun LazyColumn(vararg args: Any?) { jvm.call("LazyColumn", args) }
}

/** `androidx.compose.foundation.lazy.LazyListStateKt`, by its compiled names. */
object LazyListStateKt {
    private val jvm = Compiled("androidx.compose.foundation.lazy.LazyListStateKt")

    @JvmStatic fun rememberLazyListState(vararg args: Any?) = jvm.call("rememberLazyListState", args) as LazyListState
}

/** `androidx.compose.foundation.shape.RoundedCornerShapeKt`, by its compiled names. */
object RoundedCornerShapeKt {
    private val jvm = Compiled("androidx.compose.foundation.shape.RoundedCornerShapeKt")

    @JvmStatic fun RoundedCornerShape_0680j_4(vararg args: Any?) = jvm.call("RoundedCornerShape_0680j_4", args) as RoundedCornerShape
}

/** `androidx.compose.runtime.ComposablesKt`, by its compiled names. */
object ComposablesKt {
    private val jvm = Compiled("androidx.compose.runtime.ComposablesKt")

    /**
     * Casting to Int unboxes the result, so a null result throws here.
     */
    @JvmStatic fun getCurrentCompositeKeyHash(vararg args: Any?) = jvm.call("getCurrentCompositeKeyHash", args) as Int
    @JvmStatic fun invalidApplier(vararg args: Any?) { jvm.call("invalidApplier", args) }
}

/** `androidx.compose.runtime.EffectsKt`, by its compiled names. */
object EffectsKt {
    private val jvm = Compiled("androidx.compose.runtime.EffectsKt")

    @JvmStatic fun LaunchedEffect(vararg args: Any?) { jvm.call("LaunchedEffect", args) }
}

/** `androidx.compose.runtime.SnapshotStateKt`, by its compiled names. */
object SnapshotStateKt {
    private val jvm = Compiled("androidx.compose.runtime.SnapshotStateKt")

    /**
     * The cast is unchecked: MutableState<Any?> is not verified against the state's real value
     * type.
     */
    @JvmStatic fun `mutableStateOf$default`(vararg args: Any?) = jvm.call("mutableStateOf\$default", args) as MutableState<Any?>
    @JvmStatic fun derivedStateOf(vararg args: Any?) = jvm.call("derivedStateOf", args) as State<Any?>
}

/** `androidx.compose.runtime.RecomposeScopeImplKt`, by its compiled names. */
object RecomposeScopeImplKt {
    private val jvm = Compiled("androidx.compose.runtime.RecomposeScopeImplKt")

    @JvmStatic fun updateChangedFlags(vararg args: Any?) = jvm.call("updateChangedFlags", args) as Int
}

/** `androidx.compose.ui.layout.LayoutKt`, by its compiled names. */
object LayoutKt {
    private val jvm = Compiled("androidx.compose.ui.layout.LayoutKt")

    /** The materializer, a composable lambda of the node's updater (ComposableLambda's invoke of one argument). */
    @JvmStatic fun modifierMaterializerOf(vararg args: Any?): (SkippableUpdater<*>, Composer, Int) -> Unit {
        // The result is either a ComposableLambda or an already plain three-argument function.
        val materializer = jvm.call("modifierMaterializerOf", args)
        // A plain function is cast as it is.
        if (materializer !is ComposableLambda) return materializer as (SkippableUpdater<*>, Composer, Int) -> Unit
        // A ComposableLambda reports a single arity, so casting it to this three-argument type
        // would fail. The wrapper is a real three-argument function that calls its invoke.
        return { updater, composer, changed -> materializer.invoke(updater, composer, changed) }
    }
}

/** `androidx.compose.ui.graphics.ColorKt`, by its compiled names. */
object ColorKt {
    private val jvm = Compiled("androidx.compose.ui.graphics.ColorKt")

    /**
     * Colour comes back as its packed 64-bit value, which is the form callers pass on as a colour
     * argument.
     */
    @JvmStatic fun Color(vararg args: Any?) = jvm.call("Color", args) as Long
}

/** `androidx.compose.ui.draw.ClipKt`, by its compiled names. */
object ClipKt {
    private val jvm = Compiled("androidx.compose.ui.draw.ClipKt")

    @JvmStatic fun clip(vararg args: Any?) = jvm.call("clip", args) as Modifier
}

/** `androidx.compose.ui.focus.FocusRequesterModifierKt`, by its compiled names. */
object FocusRequesterModifierKt {
    private val jvm = Compiled("androidx.compose.ui.focus.FocusRequesterModifierKt")

    @JvmStatic fun focusRequester(vararg args: Any?) = jvm.call("focusRequester", args) as Modifier
}

/** `androidx.compose.ui.unit.TextUnitKt`, by its compiled names. */
object TextUnitKt {
    private val jvm = Compiled("androidx.compose.ui.unit.TextUnitKt")

    /**
     * sp comes back as the packed TextUnit value in a Long.
     */
    @JvmStatic fun getSp(vararg args: Any?) = jvm.call("getSp", args) as Long
}

/** `androidx.compose.ui.window.AndroidDialog_androidKt`, by its compiled names. */
object AndroidDialog_androidKt {
    private val jvm = Compiled("androidx.compose.ui.window.AndroidDialog_androidKt")

    @JvmStatic fun Dialog(vararg args: Any?) { jvm.call("Dialog", args) }
}

/** `androidx.lifecycle.viewmodel.compose.ViewModelKt`, by its compiled names. */
object ViewModelKt {
    private val jvm = Compiled("androidx.lifecycle.viewmodel.compose.ViewModelKt")

    /**
     * Untyped form, so callers cast to their own view model class. The typed overload below checks
     * with Class.cast.
     */
    @JvmStatic fun viewModel(vararg args: Any?) = jvm.call("viewModel", args) as ViewModel

    /** The same, typed by the ViewModel's class (its first argument). */
    @JvmStatic fun <T : ViewModel> viewModel(modelClass: Class<T>, vararg args: Any?) = modelClass.cast(jvm.call("viewModel", arrayOf(modelClass, *args)))!!
}

/** `androidx.lifecycle.compose.FlowExtKt`, by its compiled names. */
object FlowExtKt {
    private val jvm = Compiled("androidx.lifecycle.compose.FlowExtKt")

    @JvmStatic fun collectAsStateWithLifecycle(vararg args: Any?) = jvm.call("collectAsStateWithLifecycle", args) as State<Any?>

    /**
     * The same, typed by the flow's values: the form with the lifecycle's owner (the one whose defaults the mask
     * picks; the form with a Lifecycle would take the null owner as its lifecycle).
     */
    @JvmStatic fun <T> collectAsStateWithLifecycle(flow: kotlinx.coroutines.flow.StateFlow<T>, vararg args: Any?) =
        ownerForm.invoke(null, flow, *args) as State<T>

    /**
     * lazy, so the reflective lookup runs on first use only, then is reused for every call.
     */
    private val ownerForm by lazy {
        // The exact parameter list picks the LifecycleOwner overload: flow, owner, min state,
        // context, composer, changed, defaults mask. If the library declares no such method, the
        // first use throws NoSuchMethodException.
        Class.forName("androidx.lifecycle.compose.FlowExtKt").getMethod(
            "collectAsStateWithLifecycle", kotlinx.coroutines.flow.StateFlow::class.java, androidx.lifecycle.LifecycleOwner::class.java,
            androidx.lifecycle.Lifecycle.State::class.java, kotlin.coroutines.CoroutineContext::class.java, androidx.compose.runtime.Composer::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        )
    }
}

/** `androidx.activity.compose.ActivityResultRegistryKt`, by its compiled names. */
object ActivityResultRegistryKt {
    private val jvm = Compiled("androidx.activity.compose.ActivityResultRegistryKt")

    @JvmStatic fun rememberLauncherForActivityResult(vararg args: Any?) = jvm.call("rememberLauncherForActivityResult", args) as ManagedActivityResultLauncher<Any?, Any?>
}

/** `coil.compose.SingletonAsyncImageKt`, by its compiled names. */
object SingletonAsyncImageKt {
    private val jvm = Compiled("coil.compose.SingletonAsyncImageKt")

    @JvmStatic fun AsyncImage_gl8XCv8(vararg args: Any?) { jvm.call("AsyncImage_gl8XCv8", args) }
}

/** `coil.compose.SingletonSubcomposeAsyncImageKt`, by its compiled names. */
object SingletonSubcomposeAsyncImageKt {
    private val jvm = Compiled("coil.compose.SingletonSubcomposeAsyncImageKt")

    @JvmStatic fun SubcomposeAsyncImage_J_FEaFM(vararg args: Any?) { jvm.call("SubcomposeAsyncImage_J_FEaFM", args) }
}

/** `androidx.compose.foundation.layout.RowScope`'s compiled default-argument form. */
object RowScope {
    /**
     * Bit 2 of defaults marks fill as defaulted, and weight's default fill is true. With defaults
     * = 2 and fill = false, fill becomes true. marker is ignored.
     */
    @JvmStatic fun `weight$default`(scope: androidx.compose.foundation.layout.RowScope, modifier: Modifier, weight: Float, fill: Boolean, defaults: Int, marker: Any?): Modifier =
        with(scope) { modifier.weight(weight, if ((defaults and 2) != 0) true else fill) }
}

/** `androidx.compose.foundation.layout.RowScopeInstance` (internal to the library), by its instance. */
object RowScopeInstance {
    /**
     * The singleton is read from the library class's static INSTANCE field on first access. If
     * that class or field is absent, that access throws.
     */
    @JvmStatic val INSTANCE: androidx.compose.foundation.layout.RowScope by lazy {
        Class.forName("androidx.compose.foundation.layout.RowScopeInstance").getField("INSTANCE").get(null) as androidx.compose.foundation.layout.RowScope
    }
}

/** `androidx.compose.ui.window.DialogProperties`' compiled default-argument constructor. */
fun DialogProperties(
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    securePolicy: androidx.compose.ui.window.SecureFlagPolicy?,
    usePlatformDefaultWidth: Boolean,
    decorFitsSystemWindows: Boolean,
    defaults: Int,
    marker: Any?,
) = androidx.compose.ui.window.DialogProperties(
    dismissOnBackPress = (defaults and 1) != 0 || dismissOnBackPress,
    dismissOnClickOutside = (defaults and 2) != 0 || dismissOnClickOutside,
    securePolicy = if ((defaults and 4) != 0 || securePolicy == null) androidx.compose.ui.window.SecureFlagPolicy.Inherit else securePolicy,
    usePlatformDefaultWidth = (defaults and 8) != 0 || usePlatformDefaultWidth,
    decorFitsSystemWindows = (defaults and 16) != 0 || decorFitsSystemWindows,
)

// profile

/** `Icon(imageVector, contentDescription, modifier, tint, composer, changed, defaults)` as lowered code calls it by its own name. */
fun Icon(vararg args: Any?) = IconKt.`Icon-ww6aTOc`(*args)

/** `androidx.compose.foundation.layout.ColumnScopeInstance` (internal to the library), by its instance. */
object ColumnScopeInstance {
    @JvmStatic val INSTANCE: androidx.compose.foundation.layout.ColumnScope by lazy {
        // The same static INSTANCE read as RowScopeInstance, for the column scope.
        Class.forName("androidx.compose.foundation.layout.ColumnScopeInstance").getField("INSTANCE").get(null) as androidx.compose.foundation.layout.ColumnScope
    }
}

/** `androidx.compose.foundation.layout.BoxScopeInstance` (internal to the library), by its instance. */
object BoxScopeInstance {
    @JvmStatic val INSTANCE: androidx.compose.foundation.layout.BoxScope by lazy {
        // The same static INSTANCE read, for the box scope.
        Class.forName("androidx.compose.foundation.layout.BoxScopeInstance").getField("INSTANCE").get(null) as androidx.compose.foundation.layout.BoxScope
    }
}

/** The inlined Row's and Column's prologue and epilogue under the names the profile's lowered bodies use (= LayoutGroups.rowPolicy, k, z, C). */
object ComposeRowHelpers {
    /**
     * This only forwards to LayoutGroups, keeping the names and parameter order the callers use.
     */
    @JvmStatic
    fun columnMeasurePolicy(alignment: androidx.compose.ui.Alignment.Companion, vertical: androidx.compose.foundation.layout.Arrangement.Vertical, composer: Composer, changed: Int, key: Int): MeasurePolicy =
        LayoutGroups.columnPolicyArranged(alignment, vertical, composer, changed, key)

    @JvmStatic
    fun rowMeasurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement, vertical: androidx.compose.ui.Alignment.Vertical, composer: Composer, changed: Int, key: Int): MeasurePolicy =
        LayoutGroups.rowPolicy(arrangement, vertical, composer, changed, key)

    /**
     * endRowNode and endLayoutNode forward to the same LayoutGroups.endLayout, so they must stay
     * in step.
     */
    @JvmStatic
    fun endRowNode(composer: Composer) = LayoutGroups.endLayout(composer)

    @JvmStatic
    fun endColumnNodeAndCheckTrace(composer: Composer): Boolean = LayoutGroups.endLayoutTraced(composer)

    /** The inlined Row's epilogue under the name the moment compose picker's rows use (= [endRowNode]). */
    @JvmStatic
    fun endLayoutNode(composer: Composer) = LayoutGroups.endLayout(composer)
}

// the list rows around ListItemLambda

/** `Text(text, modifier, color, fontSize, ... style, composer, changed, changed1, defaults)` as lowered code calls it by its own name. */
fun Text(vararg args: Any?) = TextKt.Text__4IGK_g(*args)

/** `TextButton(onClick, modifier, ... content, composer, changed, defaults)` as lowered code calls it by its own name. */
fun TextButton(vararg args: Any?) = ButtonKt.TextButton(*args)

/** `Spacer(modifier, composer, changed)` as lowered code calls it by its own name. */
fun Spacer(vararg args: Any?) = SpacerKt.Spacer(*args)

/** Coil's `AsyncImage(model, contentDescription, modifier, ... composer, changed, changed1, defaults)` as lowered code calls it by its own name. */
fun AsyncImage(vararg args: Any?) = SingletonAsyncImageKt.AsyncImage_gl8XCv8(*args)

/**
 * `LazyListScope.items` for the lowered lists, whose item content is a restartable lambda class of (scope, index,
 * composer, changed) and whose keys may be null (a null key is the row's index).
 */
fun androidx.compose.foundation.lazy.LazyListScope.items(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: Function4<*, *, *, *, *>) =
    items(count, key?.let { k -> { index: Int -> k(index) ?: index } }, contentType, uncheckedItemContent(itemContent))

/** The same for `LazyGridScope.items`. */
fun androidx.compose.foundation.lazy.grid.LazyGridScope.items(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: Function4<*, *, *, *, *>) =
    items(count, key?.let { k -> { index: Int -> k(index) ?: index } }, null, contentType, uncheckedItemContent(itemContent))

/** The item content as the composable function type that items() takes, unchecked (a checked cast tests the one arity). */
private fun <T> uncheckedItemContent(itemContent: Any): T = itemContent as T

/**
 * `composableLambdaInstance` for a lazy list's item content (scope, index, composer, changed), as the lowered lists
 * cast it to the item content's function type: the runtime's restartable lambda, seen as that one arity ([ofArity]).
 */
@Suppress("UNCHECKED_CAST")
fun composableLambdaInstance(key: Int, tracked: Boolean, block: Function4<*, *, *, *, *>): Function4<Any?, Any?, Any?, Any?, Any?> =
    runtimeComposableLambdaInstance(key, tracked, block).ofArity(4) as Function4<Any?, Any?, Any?, Any?, Any?>

/** `ComposableLambdaKt` as the lowered lists name it for their item content (the form above). */
object ItemContentLambdaKt {
    // This goes through the top-level form, so the result is wrapped to report arity 4 and the
    // callers' Function4 cast succeeds.
    @JvmStatic fun composableLambdaInstance(key: Int, tracked: Boolean, block: Function4<*, *, *, *, *>) = app.compose.composableLambdaInstance(key, tracked, block)
}

// favourites: the lowered favourites body's Java (FavoritesScreenContent)

/** `androidx.compose.ui.unit.Dp`'s compiled constructor as lowered Java calls it: the dp value as its JVM float. */
object Dp {
    /**
     * Dp is a value class over Float. Callers pass the raw float, so this constructor is the
     * identity: 16f stays 16f.
     */
    @JvmStatic fun constructor_impl(value: Float): Float = value
}

/**
 * `androidx.compose.material3.MaterialTheme` as lowered Java reads it (`MaterialTheme.INSTANCE.getColorScheme(composer,
 * MaterialTheme.$stable).getError_0d7_KjU()`): the colour scheme with its compiled colour getters.
 */
object MaterialTheme {
    // `$stable` is the field the Compose compiler gives every class it compiles
    fun getColorScheme(composer: Composer, changed: Int) =
        CompiledColorScheme(materialThemeColors.call("getColorScheme", arrayOf(composer, changed), androidx.compose.material3.MaterialTheme) as androidx.compose.material3.ColorScheme)

    /**
     * An object's properties initialise when the object is first touched, so this is ready before
     * getColorScheme runs even though it is declared after it.
     */
    private val materialThemeColors = Compiled(androidx.compose.material3.MaterialTheme::class.java)
}

/** A [androidx.compose.material3.ColorScheme]'s colours by their compiled getters, as packed values. */
class CompiledColorScheme(val scheme: androidx.compose.material3.ColorScheme) {
    /**
     * Color.value is a ULong, and toLong keeps its 64 bits unchanged, so this is the packed colour
     * callers expect.
     */
    fun getError_0d7_KjU(): Long = scheme.error.value.toLong()
}

// wallet

/** `BoxScope.align` as the lowered code calls it on the scope's instance: `boxScope.align(modifier, alignment)`. */
fun BoxScopeInstance.align(modifier: Modifier, alignment: androidx.compose.ui.Alignment): Modifier = with(INSTANCE) { modifier.align(alignment) }

/**
 * `LazyListScope.item` with the content as the lowered lists make it: a composable lambda instance (ComposableLambdaKt.composableLambdaInstance),
 * run as the item's content (a cast to the content's function type would fail: see [composableLambdaOfBlockArity]).
 */
fun androidx.compose.foundation.lazy.LazyListScope.item(key: Any?, contentType: Any?, content: ComposableLambda) =
    item(key, contentType) { content.invoke(this, androidx.compose.runtime.currentComposer, 0) }

/**
 * `composableLambda` for a lowered body that casts the lambda to its block's function type (WalletComposableWrapper's
 * `as Function3<*, *, *, *>`): Kotlin checks such a cast by the arity the object reports, and the runtime's composable
 * lambda reports 2 (the first of its function types); this one reports its block's and runs the runtime's.
 */
fun composableLambdaOfBlockArity(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda =
    BlockArityLambda(runtimeComposableLambda(composer, key, tracked, block), (0..22).first { Class.forName("kotlin.jvm.functions.Function$it").isInstance(block) })

/**
 * FunctionBase makes Kotlin's cast checks read arity from this object. Everything else delegates
 * to the runtime lambda.
 */
private class BlockArityLambda(private val lambda: ComposableLambda, override val arity: Int) : kotlin.jvm.internal.FunctionBase<Any?>, ComposableLambda by lambda {
    // Equality is by identity of the wrapped lambda, so two wrappers over the same runtime lambda
    // compare equal, whatever arity each reports.
    override fun equals(other: Any?) = other is BlockArityLambda && other.lambda === lambda

    // The hash comes from the wrapped lambda so it agrees with equals.
    override fun hashCode() = lambda.hashCode()
}

/** A composable lambda instance (a composable lambda value of idiomatic code) as the function type of [arity] that a lowered body casts it to, as [composableLambdaOfBlockArity]'s. */
fun Any.ofArity(arity: Int): Any = BlockArityLambda(this as ComposableLambda, arity)

// contacts

/** `BoxScope.align` as the lowered code calls it on a scope typed as [androidx.compose.foundation.layout.BoxScope]: `boxScope.align(modifier, alignment)`. */
fun androidx.compose.foundation.layout.BoxScope.align(modifier: Modifier, alignment: androidx.compose.ui.Alignment): Modifier = with(this) { modifier.align(alignment) }

// tabs, and the other multiplexers

/** `androidx.compose.material3.TabKt`: the text tab, `Tab(selected, onClick, modifier, enabled, text, icon, selectedContentColor, unselectedContentColor, interactionSource, composer, changed, defaults)` (Tab-wqdebIU). */
object TabKt {
    private val jvm = Compiled("androidx.compose.material3.TabKt")

    @JvmStatic fun Tab(vararg args: Any?) { jvm.call("Tab", args) }
}

/** `androidx.compose.material3.FloatingActionButtonKt`: `FloatingActionButton(onClick, modifier, shape, containerColor, contentColor, elevation, interactionSource, content, composer, changed, defaults)` (FloatingActionButton-X-z6DiA). */
object FloatingActionButtonKt {
    private val jvm = Compiled("androidx.compose.material3.FloatingActionButtonKt")

    @JvmStatic fun FloatingActionButton(vararg args: Any?) { jvm.call("FloatingActionButton", args) }
}
