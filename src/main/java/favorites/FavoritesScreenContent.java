/*
 * Renders the favorites body inside the padding its caller hands in, as a column holding a search
 * field, a horizontally scrolling row of type filter chips and a box for the result area. Each
 * displayed value is read from the captured uiState during composition. The field shows query, a
 * chip is selected when its key equals type, and the box chooses a spinner, an empty message or a
 * LazyColumn from loading, searching and the filtered list. Edits go to setQuery, and each chip
 * hands its type key to a ClickAction together with the view model. A non-null error is drawn at
 * the bottom while ConsumeErrorCoroutine waits to call consumeError.
 */
package favorites;

import app.compose.LayoutGroups;
import app.compose.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import app.compose.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import app.compose.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ChipKt;
import app.compose.MaterialTheme;
import androidx.compose.material3.OutlinedTextFieldKt;
import app.compose.ProgressIndicatorKt;
import app.compose.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import app.compose.SkippableUpdater;
import androidx.compose.runtime.State;
import app.compose.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.compose.Dp;
import app.auth.forgot.ClickAction;
import app.chat.ui.LazyItemsContent;
import app.compose.ComposeUtils;
import app.ui.components.EmptyStateKt;
import kotlin.collections.CollectionsKt;
import com.dorlatra.app.data.model.Collection;
import com.dorlatra.app.feature.favorites.FavoritesViewModel;
import kotlin.Pair;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.util.StringUtils;
import kotlin.Unit;

public final class FavoritesScreenContent extends Lambda implements Function3 {
    /**
     * Captured from the enclosing screen. The view model receives edits, chip clicks and list
     * actions; uiState is read for every displayed value; and expandedId is handed to
     * LazyItemsContent.
     */
    public final FavoritesViewModel $viewModel;
    public final State $uiState$delegate;
    public final MutableState $expandedId$delegate;

    public FavoritesScreenContent(FavoritesViewModel favoritesViewModel, State state, MutableState mutableState) {
        super(3);
        this.$viewModel = favoritesViewModel;
        this.$uiState$delegate = state;
        this.$expandedId$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i;
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // A null padding fails here before any group is opened, so the composer is never left
        // holding an unbalanced group.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paddingValues, "padding");
        // When the caller did not report whether padding changed, the composer is asked directly,
        // and the answer is folded into the flags as 4 for changed or 2 for unchanged; the skip
        // test below reads these flags.
        if ((intValue & 14) == 0) {
            i = intValue | (composer.changed(paddingValues) ? 4 : 2);
        } else {
            i = intValue;
        }
        // The body runs unless the flags show that nothing changed and the composer is skipping.
        // In that case skipToGroupEnd at the bottom keeps everything emitted last time.
        if ((i & 91) != 18 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1653372554, i, -1, "com.dorlatra.app.feature.favorites.FavoritesScreen.<anonymous> (FavoritesScreen.kt:67)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The size is filled first and the padding applied after, so the padding is taken out
            // of the full size rather than added around the content.
            Modifier modifierPadding = PaddingKt.padding(SizeKt.fillMaxSize$default(modifierCompanion, 0.0f, 1, null), paddingValues);
            // Every group and node opened from here on is closed by the matching end calls near
            // the bottom, in reverse order. Adding or removing one on only one side leaves the
            // composer's groups unbalanced.
            composer.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy columnMeasurePolicy = LayoutGroups.columnPolicyArranged(alignmentCompanion, top, composer, 0, -1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            Function3 function3MaterializerOf = LayoutKt.modifierMaterializerOf(modifierPadding);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition the column's layout node is created; on recomposition the
            // existing node is reused, so its children persist.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updaterComposer = Updater.constructor_impl(composer);
            Function2 setCompositeKeyHash = ComposeUtils.setNodeUpdater(companion, updaterComposer, columnMeasurePolicy, updaterComposer, currentCompositionLocalMap);
            // The composite key hash is written to the node only while inserting or when it
            // differs from the remembered value, which avoids redundant updates on recompositions
            // where nothing moved.
            if (updaterComposer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(updaterComposer.rememberedValue(), currentCompositeKeyHash)) {
                ComposeUtils.rememberAndApply(currentCompositeKeyHash, updaterComposer, currentCompositeKeyHash, setCompositeKeyHash);
            }
            ComposeUtils.invokeMaterializer(0, function3MaterializerOf, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            State uiState = this.$uiState$delegate;
            // The field shows query from state and reports each edit through variant 0 of
            // FavoritesQueryReference, so what it displays follows uiState rather than locally
            // held text.
            String query = ((FavoritesUiState) uiState.getValue()).query;
            FavoritesViewModel favoritesViewModel = this.$viewModel;
            FavoritesQueryReference queryReference = new FavoritesQueryReference(favoritesViewModel, 0);
            Modifier fieldModifier = PaddingKt.padding_VpY3zN4(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0f, 1, null), Dp.constructor_impl((float) 12), Dp.constructor_impl((float) 8));
            ComposableLambda placeholder = FavoritesScreenSingletons.queryPlaceholder;
            OutlinedTextFieldKt.OutlinedTextField(query, queryReference, fieldModifier, false, false, null, null, (Function2) placeholder, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 12583296, 12582912, 0, 8257400);

            // Type filter chips
            Modifier chipRowModifier = PaddingKt.padding_VpY3zN4$default(ScrollKt.horizontalScroll$default(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0f, 1, null), ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null), Dp.constructor_impl((float) 12), 0.0f, 2, null);
            // The chip row scrolls horizontally with a scroll state remembered in this
            // composition, so chips that overflow a narrow screen can still be reached and the
            // scroll offset survives recomposition.
            composer.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignmentCompanion.getTop(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Function0 constructor2 = companion.getConstructor();
            Function3 function3MaterializerOf2 = LayoutKt.modifierMaterializerOf(chipRowModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            Composer updaterComposer2 = Updater.constructor_impl(composer);
            Function2 setCompositeKeyHash2 = ComposeUtils.setNodeUpdater(companion, updaterComposer2, measurePolicyRowMeasurePolicy, updaterComposer2, currentCompositionLocalMap2);
            if (updaterComposer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(updaterComposer2.rememberedValue(), currentCompositeKeyHash2)) {
                ComposeUtils.rememberAndApply(currentCompositeKeyHash2, updaterComposer2, currentCompositeKeyHash2, setCompositeKeyHash2);
            }
            ComposeUtils.invokeMaterializer(0, function3MaterializerOf2, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            composer.startReplaceableGroup(982132114);
            // Each pair holds a type key and its label, and the list order sets the chip order.
            // For example, with type "image" only the 图片 chip is selected, and clicking 视频 hands
            // "video" to its ClickAction.
            for (Pair option : (List<Pair>) CollectionsKt.listOf(new Pair[]{new Pair("", "全部"), new Pair("text", "文字"), new Pair("image", "图片"), new Pair("file", "文件"), new Pair("video", "视频")})) {
                String str = (String) option.getFirst();
                String str2 = (String) option.getSecond();
                // Selection is recomputed from uiState on each composition rather than stored in
                // the chip, so the highlight moves only when uiState.type changes.
                ChipKt.FilterChip(kotlin.jvm.internal.Intrinsics.areEqual(((FavoritesUiState) uiState.getValue()).type, str), new ClickAction(18, favoritesViewModel, str), (Function2) ComposableLambdaKt.composableLambda(composer, 1653383574, true, new ChipLabelLambda(str2, 0)), PaddingKt.padding_qDBjuR0$default(Modifier.Companion, 0.0f, 0.0f, Dp.constructor_impl((float) 8), 0.0f, 11, null), false, null, null, null, null, null, null, null, composer, 3456, 0, 4080);
            }
            // These calls close the loop group, the row's groups and the row node, in reverse of
            // the order in which they were opened.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            Modifier modifierFillMaxSize$default = SizeKt.fillMaxSize$default(Modifier.Companion, 0.0f, 1, null);
            composer.startReplaceableGroup(733328855);
            // The box stacks the result area and the error text, and each child aligns itself
            // within the full remaining space.
            MeasurePolicy measurePolicyRememberBoxPolicy = ComposeUtils.rememberBoxPolicy(Alignment.Companion, false, composer, 0, -1323940314);
            int currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor3 = companion2.getConstructor();
            Function3 function3MaterializerOf3 = LayoutKt.modifierMaterializerOf(modifierFillMaxSize$default);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor3);
            } else {
                composer.useNode();
            }
            Composer updaterComposer3 = Updater.constructor_impl(composer);
            Function2 setCompositeKeyHash3 = ComposeUtils.setNodeUpdater(companion2, updaterComposer3, measurePolicyRememberBoxPolicy, updaterComposer3, currentCompositionLocalMap3);
            if (updaterComposer3.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(updaterComposer3.rememberedValue(), currentCompositeKeyHash3)) {
                ComposeUtils.rememberAndApply(currentCompositeKeyHash3, updaterComposer3, currentCompositeKeyHash3, setCompositeKeyHash3);
            }
            ComposeUtils.invokeMaterializer(0, function3MaterializerOf3, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585);
            BoxScope boxScopeInstance = BoxScopeInstance.INSTANCE;

            // Search results if present, otherwise all items narrowed to the selected type
            FavoritesUiState favoritesUiState = (FavoritesUiState) uiState.getValue();
            List filteredItems = favoritesUiState.searchResults;
            // Non-null searchResults are shown as they are, without the type filter; the type
            // narrows items only when searchResults is null.
            if (filteredItems == null) {
                String str3 = favoritesUiState.type;
                boolean typeBlank = StringUtils.isBlank(str3);
                filteredItems = favoritesUiState.items;
                // A blank type keeps the whole items list. Otherwise a new list keeps only the
                // collections whose getType equals type exactly; for example, items typed text,
                // image and image with type "image" leave two.
                if (!typeBlank) {
                    ArrayList list = new ArrayList<>();
                    Iterator iterator = filteredItems.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((Collection) next).getType(), str3)) {
                            list.add(next);
                        }
                    }
                    filteredItems = list;
                }
            }
            // The first spinner needs both loading and an empty items list. Loading while items
            // already exist falls through to the branches below, so the list stays on screen.
            if (((FavoritesUiState) uiState.getValue()).loading && ((FavoritesUiState) uiState.getValue()).items.isEmpty()) {
                composer.startReplaceableGroup(-591773118);
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(boxScopeInstance.align(Modifier.Companion, Alignment.Companion.getCenter()), 0L, 0.0f, 0L, 0, composer, 0, 30);
                composer.endReplaceableGroup();
            } else if (((FavoritesUiState) uiState.getValue()).searching) {
                composer.startReplaceableGroup(-591773019);
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(boxScopeInstance.align(Modifier.Companion, Alignment.Companion.getCenter()), 0L, 0.0f, 0L, 0, composer, 0, 30);
                composer.endReplaceableGroup();
            } else if (filteredItems.isEmpty()) {
                composer.startReplaceableGroup(-591772920);
                if (!(StringUtils.isBlank(((FavoritesUiState) uiState.getValue()).query) && StringUtils.isBlank(((FavoritesUiState) uiState.getValue()).type))) {
                    composer.startReplaceableGroup(-591772750);
                    EmptyStateKt.EmptyState("🔍", "没有匹配的收藏", "换个关键词或类型试试", boxScopeInstance.align(Modifier.Companion, Alignment.Companion.getCenter()), composer, 438, 0);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(-591772581);
                    EmptyStateKt.EmptyState("⭐", "暂无收藏", "长按消息可收藏到这里", boxScopeInstance.align(Modifier.Companion, Alignment.Companion.getCenter()), composer, 438, 0);
                    composer.endReplaceableGroup();
                }
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-591772422);
                // The list receives the already filtered items together with the view model and
                // the expandedId state, so its rows share the expandedId captured by this screen.
                LazyDslKt.LazyColumn(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0f, 1, null), null, null, false, null, null, null, false, new LazyItemsContent(filteredItems, favoritesViewModel, this.$expandedId$delegate, 2), composer, 6, 254);
                composer.endReplaceableGroup();
            }
            String str4 = ((FavoritesUiState) uiState.getValue()).error;
            // The error block sits in its own group whether or not error is null, so the group
            // structure after it is the same in both cases.
            composer.startReplaceableGroup(982133720);
            if (str4 != null) {
                // Keyed on the error text. A different message cancels the running wait and starts
                // a new one, the same message across recompositions keeps the current wait, and a
                // null error removes the effect.
                EffectsKt.LaunchedEffect(str4, new ConsumeErrorCoroutine(favoritesViewModel, null), composer, 64);
                long errorColor = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU();
                // Drawn last in the box so it sits over the list, aligned to the bottom centre
                // with 12 dp padding and drawn in the theme's error colour.
                TextKt.Text__4IGK_g(str4, PaddingKt.padding_3ABfNKs(boxScopeInstance.align(Modifier.Companion, Alignment.Companion.getBottomCenter()), Dp.constructor_impl((float) 12)), errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064);
            }
            // These calls close, in reverse order, the error group, the box groups and node, and
            // the column groups and node opened above. Their count must keep matching the start
            // calls.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
