/*
 * Builds black outline icons on a 24-by-24 grid. addStrokePath runs one path object on a new
 * PathBuilder and adds the result to an ImageVector.Builder as a round stroke. The StrokeGroup
 * objects call it once for each path they draw. The icons themselves are held as top-level Lazy
 * values. IconsKt and getIcon hand out those same Lazy instances, so an icon is built once however
 * it is reached.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * lazy runs its initializer only on the first read of value, then caches the result; by default it
 * is synchronized, so concurrent first reads still build the icon once.
 */
val iconLazyA = lazy(StrokeIcons.iconOne)

val iconLazyB = lazy(StrokeIcons.iconTwo)

val iconLazyC = lazy(IconKind.me)

val iconLazyD = lazy(IconKind.qrCode)

val iconLazyE = lazy(IconKind.search)

val iconLazyF = lazy(StrokeIcons.iconSix)

val iconLazyG = lazy(IconKind.moments)

val iconLazyH = lazy(StrokeIcons.iconEight)

val iconLazyI = lazy(IconKind.phone)

val iconLazyJ = lazy(IconKind.wallet)

val iconLazyK = lazy(IconKind.phoneCall)

val iconLazyL = lazy(StrokeIcons.iconTwelve)

val iconLazyM = lazy(StrokeIcons.iconThirteen)

val iconLazyN = lazy(IconKind.shield)

val iconLazyO = lazy(IconKind.palette)

val iconLazyP = lazy(IconKind.userPlus)

val iconLazyQ = lazy(IconKind.users)

val iconLazyR = lazy(IconKind.lock)

val iconLazyS = lazy(StrokeIcons.iconNineteen)

val iconLazyT = lazy(StrokeIcons.iconTwenty)

val iconLazyU = lazy(IconKind.ticket)

val iconLazyV = lazy(StrokeIcons.iconTwentyTwo)

val iconLazyW = lazy(StrokeIcons.iconTwentyThree)

val iconLazyX = lazy(IconKind.trash)

val iconLazyY = lazy(IconKind.info)

val iconLazyZ = lazy(IconKind.star)

val iconLazyAA = lazy(IconKind.tag)

val iconLazyAB = lazy(IconKind.person)

/**
 * The 24dp default size matches the 24-unit viewport, so at default size one path unit is one dp;
 * populate runs on the builder before build() freezes it.
 */
fun buildImageVector(name: String, populate: ImageVector.Builder.() -> Unit): ImageVector =
    ImageVector.Builder(
        name = name,
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply(populate).build()

/**
 * Each call takes a new PathBuilder, so moves and subpaths from one block never carry over into
 * the next path.
 */
fun addStrokePath(builder: ImageVector.Builder, block: PathBuilder.() -> Unit) {
    // The round cap is what makes the 0.01-long dot paths show as dots about 1.9 wide; a butt cap
    // would leave them almost invisible.
    builder.addPath(
        pathData = PathBuilder().apply(block).nodes,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.9f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round,
    )
}

/** The stroke of [block] added to this builder (the groups that draw inside `with(iconLazyA)`). */
@JvmName("addBuilderStrokePath")
fun ImageVector.Builder.addStrokePath(block: PathBuilder.() -> Unit) = addStrokePath(this, block)

/** The same, for the path pieces written as Java function objects (kotlin.jvm.functions.Function1). */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
@JvmName("addJavaStrokePath")
fun ImageVector.Builder.addStrokePath(block: kotlin.jvm.functions.Function1<PathBuilder, Unit>) =
    addStrokePath(this) { block.invoke(this) }

/**
 * Reading value here builds iconLazyH on the first call and returns the cached vector on later
 * calls.
 */
fun getIcon(): ImageVector = iconLazyH.value

/** The settings home's icons by the names the lowered menu (chat ScreenSlotLambda) reads them. */
@Suppress("UNCHECKED_CAST")
object IconsKt {
    /**
     * Returns the same Lazy object as iconLazyX, so this getter and iconLazyX share one cached
     * icon.
     */
    val clearCacheIcon: Lazy<Any?> get() = iconLazyX

    val aboutIcon: Lazy<Any?> get() = iconLazyY

    // the contacts tab's entry rows (ContactsScreenLambda)
    val lazyIcon: Lazy<Any?> get() = iconLazyA

    /**
     * Because of generic erasure, this cast checks nothing at runtime; a value of another type
     * would fail only where .value is used as an ImageVector.
     */
    val newFriendsIcon: Lazy<ImageVector> get() = iconLazyP as Lazy<ImageVector>

    val groupChatIcon: Lazy<ImageVector> get() = iconLazyQ as Lazy<ImageVector>

    val friendTagsIcon: Lazy<ImageVector> get() = iconLazyAA as Lazy<ImageVector>

    val blacklistIcon: Lazy<ImageVector> get() = iconLazyN as Lazy<ImageVector>
}
