package app.compose

import androidx.compose.runtime.Composer

// The node updaters of inlined layouts, as the lowered code makes them: `Updater` and `SkippableUpdater` are
// value classes over the composer, so their compiled constructors hand the composer back.

object Updater {
    @JvmStatic fun `constructor-impl`(composer: Composer): Composer = composer

    @JvmStatic fun constructor_impl(composer: Composer): Composer = composer
}

object SkippableUpdater {
    @JvmStatic fun `constructor-impl`(composer: Composer): Composer = composer

    @JvmStatic fun constructor_impl(composer: Composer): Composer = composer

    @JvmStatic fun `box-impl`(composer: Composer): androidx.compose.runtime.SkippableUpdater<*> =
        androidx.compose.runtime.SkippableUpdater<Any?>(composer)

    @JvmStatic fun box_impl(composer: Composer) = `box-impl`(composer)

    /** `SkippableUpdater(composer)` as lowered code writes it, without the type argument. */
    operator fun invoke(composer: Composer) = `box-impl`(composer)

    /** [box_impl] as lowered Java calls it (the value class returned boxed, under its plain JVM name). */
    @JvmStatic @JvmName("box_impl") fun boxedForJava(composer: Composer): Any = `box-impl`(composer)
}
