/*
 * Bundles many small two-argument functions into one Function2 class, and the integer id picks
 * what a call does. Ids 0 to 17 render fixed settings, update-dialog and wallet texts through
 * Compose. Ids 18 to 26 are fold or update steps over coroutine context elements, and ids 27 and
 * 28 build serializers from a class and its type arguments. The generic invoke casts both
 * arguments to the types its branch needs, then hands off to the typed invoke, foldContext or
 * createSerializer. Instances keep no state of their own apart from id, though id 26 changes the
 * ThreadContextState passed to it.
 */
package app.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import coroutine.EmptyContext
import coroutine.JoinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.KSerializer
import app.chat.ui.TypeListLambda
import app.compose.runComposable
import modules.DefaultModules
import results.UnitValue
import serializers.SerializerWrappers
import threading.ThreadContextState

// One class serves many small two-argument functions; the id picks which one runs.
class ComposableLambdas(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * One shared instance per id. The id is the only field, so two instances with the same id
     * behave the same way, and one instance per id is enough.
     */
    companion object {
        /**
         * Ids 0 to 17 take a Composer and change flags and draw a single Text. Ids 6 and 14 are
         * the exceptions: their bodies emit nothing.
         */
        @JvmField
        val clearCacheTitle = ComposableLambdas(0)

        @JvmField
        val clearCacheMessage = ComposableLambdas(1)

        @JvmField
        val aboutTitle = ComposableLambdas(2)

        @JvmField
        val quietHoursTitle = ComposableLambdas(3)

        @JvmField
        val quietHoursStartLabel = ComposableLambdas(4)

        @JvmField
        val quietHoursEndLabel = ComposableLambdas(5)

        /**
         * Id 6 draws nothing. It only records a trace section when tracing is on.
         */
        @JvmField
        val updateDialogEmptyContent = ComposableLambdas(6)

        @JvmField
        val downloadingUpdateText = ComposableLambdas(7)

        @JvmField
        val installPermissionTitle = ComposableLambdas(8)

        @JvmField
        val installPermissionMessage = ComposableLambdas(9)

        @JvmField
        val updateFailedTitle = ComposableLambdas(10)

        @JvmField
        val checkUpdateTitle = ComposableLambdas(11)

        @JvmField
        val checkUpdateResultTitle = ComposableLambdas(12)

        @JvmField
        val upToDateText = ComposableLambdas(13)

        /**
         * Id 14 is empty in the same way as id 6.
         */
        @JvmField
        val updateDialogEmptySlot = ComposableLambdas(14)

        @JvmField
        val walletTitle = ComposableLambdas(15)

        @JvmField
        val rechargeTitle = ComposableLambdas(16)

        @JvmField
        val rechargeAmountLabel = ComposableLambdas(17)

        /**
         * Builds a comma-separated string. Starting from an empty accumulator, elements A then B
         * give "A" and then "A, B".
         */
        @JvmField
        val contextToStringFold = ComposableLambdas(18)

        /**
         * Merges one element into the accumulated context through foldContext. Any continuation
         * interceptor is kept outermost.
         */
        @JvmField
        val contextPlusFold = ComposableLambdas(19)

        /**
         * Enters foldContext like id 19, but only id 19 has the custom merge, so id 20 falls
         * through to the library's plus.
         */
        @JvmField
        val contextPlusElement = ComposableLambdas(20)

        /**
         * Returns the Boolean accumulator unchanged for every element, after type-checking the
         * element.
         */
        @JvmField
        val keepBooleanFold = ComposableLambdas(21)

        /**
         * Compares its two arguments with equals.
         */
        @JvmField
        val equalityCheck = ComposableLambdas(22)

        /**
         * Adds one to an integer count for each element, so folding three elements from 0 gives 3.
         */
        @JvmField
        val elementCounter = ComposableLambdas(23)

        /**
         * Changes the accumulator only for ThreadContextElement entries. Other entries pass it
         * through unchanged.
         */
        @JvmField
        val threadContextCounter = ComposableLambdas(24)

        /**
         * Keeps the first ThreadContextElement met during a fold.
         */
        @JvmField
        val threadContextFinder = ComposableLambdas(25)

        /**
         * Applies each ThreadContextElement to the current thread and records what it returns in
         * the ThreadContextState.
         */
        @JvmField
        val threadContextUpdater = ComposableLambdas(26)

        /**
         * Returns the serializer produced for a class and its type arguments.
         */
        @JvmField
        val parametrizedSerializer = ComposableLambdas(27)

        /**
         * Like id 27, but wraps a non-null result with SerializerWrappers.toNullable.
         */
        @JvmField
        val nullableParametrizedSerializer = ComposableLambdas(28)
    }

    /**
     * For id 19, the element goes into the context after any entry with the same key is removed,
     * and the interceptor is moved to the left of the joined result. Example: context [Job,
     * Interceptor] plus element Name gives removed [Job, Interceptor], left [Job], so the result
     * is Joined(Interceptor, Joined(Name, Job)). Any other id delegates to CoroutineContext.plus.
     */
    fun foldContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
        var result: CoroutineContext = element
        when (id) {
            19 -> {
                // Removing the element's own key first means an older entry with that key is
                // replaced, never duplicated.
                val removed = context.minusKey(element.key)
                val empty = EmptyContext.INSTANCE
                // If nothing else remains, result is still the element alone, because it started
                // as element.
                if (removed !== empty) {
                    val interceptorKey = ContinuationInterceptor.Key
                    val interceptor = removed[interceptorKey]
                    // Without an interceptor, the element is joined in front of the remaining
                    // entries.
                    if (interceptor == null) {
                        result = JoinedContext(element, removed)
                    } else {
                        // Keep the interceptor outermost so it is found quickly
                        val left = removed.minusKey(interceptorKey)
                        // If the interceptor was the only other entry, the result is just the
                        // interceptor joined with the element.
                        result = if (left === empty) JoinedContext(interceptor, element)
                        else JoinedContext(interceptor, JoinedContext(element, left))
                    }
                }
                return result
            }
            else -> return context.plus(element)
        }
    }

    /**
     * Both branches get serializers for types from serializersForParameters against
     * DefaultModules.empty, then pass the class, those serializers and a TypeListLambda over types
     * to a. The !! throws NullPointerException if no list comes back. The two branches differ only
     * in the TypeListLambda id and in the nullable wrapping.
     */
    fun createSerializer(kClass: KClass<Any>, types: List<KType>): KSerializer<*>? {
        when (id) {
            27 -> {
                // Id 27 returns the result of a as it is, null included.
                val serializers = kotlinx.serialization.e_2.serializersForParameters(DefaultModules.empty, types, true)!!
                return kotlinx.serialization.e_2.a(kClass, serializers, TypeListLambda(types, 2))
            }
            else -> {
                val serializers = kotlinx.serialization.e_2.serializersForParameters(DefaultModules.empty, types, true)!!
                val serializer = kotlinx.serialization.e_2.a(kClass, serializers, TypeListLambda(types, 3))
                // A null result from a stays null instead of being wrapped.
                return if (serializer != null) SerializerWrappers.toNullable(serializer) else null
            }
        }
    }

    /**
     * The branch casts are unchecked. An argument of the wrong type throws ClassCastException at
     * the cast, before any work is done.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composable ids return this Unit value, so the call still fits the Any? result type.
        val done = UnitValue.INSTANCE
        when (id) {
            in 0..17 -> {
                // The change flags arrive boxed, so they are read through Number and converted to
                // Int.
                invoke(p1 as Composer, (p2 as Number).toInt())
                return done
            }
            // An empty accumulator means no element has been written yet, which avoids a leading
            // comma.
            18 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            // The context is the accumulator and the element is the next item. The argument order
            // is the reverse of foldContext's parameters.
            19, 20 -> {
                val context = p1 as CoroutineContext
                return foldContext(p2 as CoroutineContext.Element, context)
            }
            // The cast on p2 still runs, so a non-element argument fails even though its value is
            // unused.
            21 -> {
                val state = p1 as Boolean
                p2 as CoroutineContext.Element
                return state
            }
            // Uses structural equality, so two null arguments give true.
            22 -> return p1 == p2
            // Each call adds one regardless of the element, so the result counts the elements
            // folded.
            23 -> {
                val state = (p1 as Number).toInt()
                p2 as CoroutineContext.Element
                return state + 1
            }
            // Non-thread elements return p1 unchanged.
            24 -> {
                val element = p2 as CoroutineContext.Element
                var result = p1
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1. With an Int accumulator, 0 returns the
                    // element itself and any other n returns n + 1. Example: 2 becomes 3.
                    val state = (if (p1 is Int) p1 else null) ?: 1
                    result = if (state == 0) element else state + 1
                }
                return result
            }
            // Once a ThreadContextElement has been found it is returned for every later element.
            // Before that, the result is the current element if it is one, or null.
            25 -> {
                val previousElement = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                return previousElement ?: if (element is ThreadContextElement<*>) element else null
            }
            // Precondition: state.values and state.elements must have room at state.index for each
            // ThreadContextElement, or the array writes throw. Calls must happen in fold order,
            // because index advances by one for each thread element.
            26 -> {
                val state = p1 as ThreadContextState
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val threadElement = element as ThreadContextElement<Any?>
                    // updateThreadContext receives the shared state.context and returns the
                    // thread's previous value. That value is stored so it can be put back later.
                    val oldState = threadElement.updateThreadContext(state.context)
                    state.index.let { pos ->
                        val newArray = state.values
                        // The old value and its element are written at the same position, keeping
                        // the two arrays paired by index.
                        newArray[pos] = oldState
                        // Advancing index before storing the element still writes to the captured
                        // pos, so both arrays use the same slot.
                        state.index = pos + 1
                        state.elements[pos] = threadElement
                    }
                }
                // The same state object is returned, so a fold threads one mutable accumulator
                // through every step.
                return state
            }
            // Id 27 and every other id reaching this point share createSerializer, which branches
            // on id again.
            27 -> return createSerializer(p1 as KClass<Any>, p2 as List<KType>)
            else -> return createSerializer(p1 as KClass<Any>, p2 as List<KType>)
        }
    }

    /**
     * Each branch skips its body when the composer allows it and (changed and 0xb) equals 2.
     * Example: changed 2 gives 2, so the branch can skip, while changed 3 gives 3, so it
     * recomposes. Trace start and end are each guarded by isTraceInProgress, so nothing is
     * recorded while tracing is off.
     */
    fun invoke(composer: Composer, changed: Int) {
        when (id) {
            // SettingsHomeScreen.kt lambda-6
            0 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-307454677, changed, -1, "com.dorlatra.app.feature.settings.ComposableSingletons\$SettingsHomeScreenKt.lambda-6.<anonymous> (SettingsHomeScreen.kt:166)")
                }
                // Text is emitted through runComposable with this composer, between the trace
                // start and end.
                runComposable(composer) { Text(text = "清除缓存") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // SettingsHomeScreen.kt lambda-7
            1 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(1901669804, changed, -1, "com.dorlatra.app.feature.settings.ComposableSingletons\$SettingsHomeScreenKt.lambda-7.<anonymous> (SettingsHomeScreen.kt:167)")
                }
                // Id 1 draws the clear-cache explanation, a longer single Text.
                runComposable(composer) { Text(text = "将清除本地图片缓存与离线消息缓存，不影响服务器上的聊天记录。") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // SettingsHomeScreen.kt lambda-9
            2 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-705210284, changed, -1, "com.dorlatra.app.feature.settings.ComposableSingletons\$SettingsHomeScreenKt.lambda-9.<anonymous> (SettingsHomeScreen.kt:175)")
                }
                // Id 2 draws the about entry title.
                runComposable(composer) { Text(text = "关于 v信") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // SettingsScreens.kt lambda-4
            3 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-255312377, changed, -1, "com.dorlatra.app.feature.settings.ComposableSingletons\$SettingsScreensKt.lambda-4.<anonymous> (SettingsScreens.kt:221)")
                }
                // Ids 3 to 5 draw the quiet-hours title and its two time field labels.
                runComposable(composer) { Text(text = "设置勿扰时段") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // SettingsScreens.kt lambda-5
            4 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1508367400, changed, -1, "com.dorlatra.app.feature.settings.ComposableSingletons\$SettingsScreensKt.lambda-5.<anonymous> (SettingsScreens.kt:232)")
                }
                runComposable(composer) { Text(text = "开始时间（HH:MM）") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // SettingsScreens.kt lambda-6
            5 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1280583281, changed, -1, "com.dorlatra.app.feature.settings.ComposableSingletons\$SettingsScreensKt.lambda-6.<anonymous> (SettingsScreens.kt:240)")
                }
                runComposable(composer) { Text(text = "结束时间（HH:MM）") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // UpdateCheckDialog.kt lambda-1
            6 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1028040570, changed, -1, "com.dorlatra.app.feature.update.ComposableSingletons\$UpdateCheckDialogKt.lambda-1.<anonymous> (UpdateCheckDialog.kt:54)")
                }
                // Id 6 runs only the trace calls, so it adds nothing to the composition.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // UpdateCheckDialog.kt lambda-10
            7 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-610451955, changed, -1, "com.dorlatra.app.feature.update.ComposableSingletons\$UpdateCheckDialogKt.lambda-10.<anonymous> (UpdateCheckDialog.kt:101)")
                }
                // Id 7 draws the downloading text.
                runComposable(composer) { Text(text = "下载更新…") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // UpdateCheckDialog.kt lambda-13
            8 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(1962512655, changed, -1, "com.dorlatra.app.feature.update.ComposableSingletons\$UpdateCheckDialogKt.lambda-13.<anonymous> (UpdateCheckDialog.kt:136)")
                }
                // Ids 8 and 9 draw the install-permission title and message.
                runComposable(composer) { Text(text = "需要安装权限") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // UpdateCheckDialog.kt lambda-14
            9 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(28306256, changed, -1, "com.dorlatra.app.feature.update.ComposableSingletons\$UpdateCheckDialogKt.lambda-14.<anonymous> (UpdateCheckDialog.kt:137)")
                }
                runComposable(composer) { Text(text = "为完成更新，请在系统设置中允许 v信 安装未知应用，授权后将自动继续安装。") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // UpdateCheckDialog.kt lambda-16
            10 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1045972336, changed, -1, "com.dorlatra.app.feature.update.ComposableSingletons\$UpdateCheckDialogKt.lambda-16.<anonymous> (UpdateCheckDialog.kt:153)")
                }
                // Id 10 draws the update-failed title.
                runComposable(composer) { Text(text = "更新失败") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // UpdateCheckDialog.kt lambda-2
            11 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-174931574, changed, -1, "com.dorlatra.app.feature.update.ComposableSingletons\$UpdateCheckDialogKt.lambda-2.<anonymous> (UpdateCheckDialog.kt:46)")
                }
                // Ids 11 and 12 draw the same text from two different places.
                runComposable(composer) { Text(text = "检查更新") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // UpdateCheckDialog.kt lambda-5
            12 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(1111550731, changed, -1, "com.dorlatra.app.feature.update.ComposableSingletons\$UpdateCheckDialogKt.lambda-5.<anonymous> (UpdateCheckDialog.kt:61)")
                }
                runComposable(composer) { Text(text = "检查更新") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // UpdateCheckDialog.kt lambda-6
            13 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-822655668, changed, -1, "com.dorlatra.app.feature.update.ComposableSingletons\$UpdateCheckDialogKt.lambda-6.<anonymous> (UpdateCheckDialog.kt:62)")
                }
                // Id 13 draws the up-to-date message.
                runComposable(composer) { Text(text = "已是最新版本") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // UpdateCheckDialog.kt lambda-9
            14 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1463560951, changed, -1, "com.dorlatra.app.feature.update.ComposableSingletons\$UpdateCheckDialogKt.lambda-9.<anonymous> (UpdateCheckDialog.kt:115)")
                }
                // Id 14, like id 6, only opens and closes a trace section.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // WalletScreen.kt lambda-1
            15 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-460306563, changed, -1, "com.dorlatra.app.feature.wallet.ComposableSingletons\$WalletScreenKt.lambda-1.<anonymous> (WalletScreen.kt:78)")
                }
                // Ids 15 and 16 draw the wallet screen title and the recharge title.
                runComposable(composer) { Text(text = "我的钱包") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // WalletScreen.kt lambda-5
            16 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2086483965, changed, -1, "com.dorlatra.app.feature.wallet.ComposableSingletons\$WalletScreenKt.lambda-5.<anonymous> (WalletScreen.kt:130)")
                }
                runComposable(composer) { Text(text = "充值金币") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // WalletScreen.kt lambda-6
            else -> if ((changed and 0xb) == 2 && composer.skipping) {
                // Reached for id 17 from the generic invoke, and for any id outside 0 to 16 when
                // this method is called directly. It draws the recharge amount label.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(1115852622, changed, -1, "com.dorlatra.app.feature.wallet.ComposableSingletons\$WalletScreenKt.lambda-6.<anonymous> (WalletScreen.kt:136)")
                }
                runComposable(composer) { Text(text = "充值数量（1-100000）") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
