/*
 * Wraps a SqliteStatement so that each value bound through it is also recorded in bindArgs before
 * the same bind is forwarded to the delegate. Each execute call first queues a task built from
 * this statement on queryCallbackExecutor and then runs the delegate, so the task and the
 * statement share sql, queryCallback and bindArgs. The companion's offlineBanner is a separate
 * composable-style function: it builds a clickable row whose colour, header text and spinning
 * refresh icon follow the connectivity and sync states collected from OfflineServices.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package o

import androidx.room.RoomDatabase
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.launch

class LoggingSqliteStatement(
    private val delegate: SqliteStatement,
    internal val queryCallback: RoomDatabase.QueryCallback?,
    internal val sql: String,
    private val queryCallbackExecutor: Executor
) : SqliteStatement {

    /**
     * Holds bound values at index position minus one, mirroring the delegate's bindings; nothing
     * in this class clears it, so values from an earlier execution stay until overwritten.
     */
    internal val bindArgs = mutableListOf<Any?>()

    /**
     * Pads with nulls so the list always reaches the bound position; for example, on an empty list
     * with position 3 the loop runs for i = 0..2, adds three nulls, and index 2 is then set.
     */
    private fun storeArg(position: Int, value: Any?) {
        if (position - 1 >= bindArgs.size) {
            for (i in bindArgs.size..position - 1) {
                bindArgs.add(null)
            }
        }
        // Positions are 1-based; a position of 0 or less reaches a negative index here and throws
        // IndexOutOfBoundsException before the delegate is called.
        bindArgs[position - 1] = value
    }

    override fun bindBlob(i: Int, value: ByteArray) {
        storeArg(i, value)
        delegate.bindBlob(i, value)
    }

    override fun bindDouble(i: Int, value: Double) {
        storeArg(i, value)
        delegate.bindDouble(i, value)
    }

    override fun bindLong(i: Int, value: Long) {
        storeArg(i, value)
        delegate.bindLong(i, value)
    }

    override fun bindNull(i: Int) {
        storeArg(i, null)
        delegate.bindNull(i)
    }

    override fun bindString(i: Int, value: String) {
        storeArg(i, value)
        delegate.bindString(i, value)
    }

    @Throws(IOException::class)
    override fun close() {
        // Only the delegate is closed; the recorded bindArgs remain on this object.
        delegate.close()
    }

    override fun executeInsert(): Long {
        // The logging task is submitted before the delegate runs, so it is queued even when
        // executeInsert on the delegate throws.
        queryCallbackExecutor.execute(QueryLogTasks.InsertTask(this))
        return delegate.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        // Same order as executeInsert: the task is queued first and the delegate's affected-row
        // count is returned unchanged.
        queryCallbackExecutor.execute(UpdateDeleteTask(this))
        return delegate.executeUpdateDelete()
    }

    companion object {
        /**
         * Offline banner: a full-width clickable row showing the connectivity header and,
         * while offline, a refresh icon that spins during a sync.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun offlineBanner(parentComposer: UiComposer, changed: Int) {
            // Pairs with endRestartGroup at the end of the function; every group and node started
            // in between must be ended in reverse order.
            val composer = parentComposer.startRestartGroup(543968529)
            // Skips the whole body only when no changed bits were passed and the composer reports
            // it can skip.
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val tracer = ComposerTracing.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter("com.prirero.android.offline.OfflineBanner (OfflineBanner.kt:23)", "")
                }
                val monitor = OfflineServices.connectivity()
                // Collection starts from ConnectionState.Initial, so isOnline stays false until a
                // Connected value arrives.
                val connectionState = UiFunctions.collectAsState(
                    monitor.observeState(), app.ConnectionState.Initial, null, composer, 56, 2
                )

                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(connectionState)
                var isOnlineCalculation = composer.rememberedValue()
                // The remembered lambda is rebuilt only when connectionState differs from the
                // stored one or the slot still holds the empty marker.
                if (stateChanged || isOnlineCalculation === UiComposer.empty()) {
                    isOnlineCalculation = { connectionState.value == app.ConnectionState.Connected }
                    composer.updateRememberedValue(isOnlineCalculation)
                }
                composer.endReplaceableGroup()
                val isOnline = DerivedStates.derivedOf(isOnlineCalculation as () -> Boolean)

                val syncState = UiFunctions.collectAsState(
                    monitor.observeCheckProgress(), app.CheckProgress.Finished, null, composer, 56, 2
                )
                val horizontalArrangement = Spacing.center()
                val verticalAlignment = Alignments.Companion.centerVertically()
                // The background colour is one of two packed values chosen by isOnline, masked to
                // 32 bits and shifted into the upper half of the Long.
                val bannerModifier = Clickables.clickable(
                    SizeModifiers.fillMaxWidth(
                        Backgrounds.background(
                            SizeModifiers.height(UiModifier, Dimensions.dp(28.0f)),
                            Colors.color(((if (isOnline.value) 4281193064L else 4283124814L) and 0xffffffffL) shl 32),
                            Shapes.rectangle()
                        )
                    ),
                    false,
                    null,
                    null,
                    {
                        // Clicking while online launches a FlagEventEmitter with true on the flag
                        // events scope; clicking while offline asks the monitor to check the
                        // connection again.
                        if (isOnline.value) {
                            val flagEvents = OfflineServices.flagEvents()
                            flagEvents.scope.launch(block = FlagEventEmitter(flagEvents, true))
                        } else {
                            monitor.checkConnection()
                        }
                    },
                    7
                )

                composer.startReplaceableGroup(693286680)
                val measurePolicy = RowLayouts.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
                val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as androidx.compose.ui.unit.LayoutDirection
                val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfig
                val nodeFactory = UiNode.factory()
                val materializer = Materializers.materializerOf(bannerModifier)
                // Throws IllegalStateException unless the current applier is a NodeApplier, before
                // any node is started.
                if (composer.applier !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                // A new node is created only while inserting; on recomposition the existing node
                // is reused.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // Property setters run with reusing disabled and reusing is re-enabled before the
                // modifier materializer is applied.
                composer.disableReusing()
                NodeUpdater.set(composer, measurePolicy, UiNode.measurePolicySetter())
                NodeUpdater.set(composer, density, UiNode.densitySetter())
                NodeUpdater.set(composer, layoutDirection, UiNode.layoutDirectionSetter())
                NodeUpdater.set(composer, viewConfiguration, UiNode.viewConfigurationSetter())
                // compose-ui 1.7's nodes read their modifiers' locals from the node
                NodeUpdater.set(composer, composer.currentCompositionLocalMap, UiNode.SetResolvedCompositionLocals)
                composer.enableReusing()
                materializer.invoke(SlotWrapper<UiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)

                val headerText = (composer.consume(TranslationLocals.translator()) as Localizer)
                    .localize(if (isOnline.value) "offline.header.online" else "offline.header.offline")
                val fontWeight = TextWeight.emphasized()
                val contentColor = Colors.contentColor()
                // Sets bit 32 and places the raw bits of 14.0f in the lower 32 bits of the packed
                // size.
                val fontSize = TextSizes.fromPacked(
                    0x100000000L or (0xffffffffL and java.lang.Float.floatToIntBits(14.0f).toLong())
                )
                val startPadding = Dimensions.dp(0.0f)
                val topPadding = Dimensions.dp(4.0f)
                val bottomPadding = Dimensions.dp(4.0f)
                val endPadding = Dimensions.dp(16.0f)
                TextComponents.text(
                    headerText,
                    Paddings.padding(UiModifier, startPadding, topPadding, endPadding, bottomPadding),
                    contentColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 200064, 0, 65488
                )

                val transition = InfiniteAnimations.rememberTransition(composer)
                // The rotation target is 360 only while the check progress is Started; otherwise
                // it animates toward 0.
                val targetRotation = if (syncState.value == app.CheckProgress.Started) 360.0f else 0.0f
                // A linear 1000 ms tween repeated indefinitely drives the icon rotation.
                val rotationSpec = UiFunctions.infiniteRepeatable(
                    UiFunctions.tween(1000, 0, Easings.linear, 2), null, 0L, 6
                )
                val rotation = InfiniteAnimations.animateTo(transition, targetRotation, rotationSpec, composer)
                // The refresh icon is emitted only while offline, so its rotation is visible only
                // then.
                if (!(isOnline.value)) {
                    val refreshPainter = UiFunctions.painterResource(com.infiniti.meetings.R.drawable.ic_offline_refresh, composer)
                    val iconTint = Colors.contentColor()
                    IconComponents.icon(
                        refreshPainter,
                        null,
                        UiFunctions.rotate(UiModifier, rotation.value),
                        iconTint,
                        composer,
                        3128,
                        0
                    )
                }
                // Closes the two inner groups, then the node, then the two outer groups, matching
                // the starts in reverse.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // ORs 1 into changed so the restarted call never takes the skip branch at the top.
                restartScope.updateScope { nextComposer: Any?, _: Any? ->
                    offlineBanner(nextComposer as UiComposer, changed or 1)
                }
            }
        }
    }
}
