/*
 * Pairs a disposable that cancels a pending deferred job with a composable word cloud. WordCloud
 * resolves its entries, remembers a colour palette and the highest and lowest vote counts, then
 * emits one layout node that uses WordCloudLayout's measure policy. Inside that node it calls
 * toComposable once per entry. toComposable scales each word's font size linearly between the two
 * vote extremes and picks a palette colour from the word's length. Both functions open and close
 * their composer groups in nested order, and each registers a restart scope that calls it again
 * with the same arguments on recomposition.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.Deferred

/**
 * Disposable wrapper whose only job on disposal is to stop the wrapped deferred work.
 */
class JobDisposableImpl(private val job: Deferred<JobResult>) : InternalDisposable {

    override fun onDispose() {
        // Cancels only while the job is still active, so a job that has already completed or been
        // cancelled is left untouched.
        if (job.isActive) {
            job.cancel()
        }
    }

    companion object {

        @JvmStatic
        fun WordCloud(entries: List<WordCloudEntry>, colors: List<String>, composer: Composer, changed: Int, defaults: Int) {
            val restartComposer = composer.startRestartGroup(611395438)
            // When bit 0 of defaults is set, the passed entries are ignored and the cloud renders
            // no words.
            val resolvedEntries = if ((defaults and 1) != 0) emptyList() else entries
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.WordCloud (WordCloud.kt:28)", "")
            }

            // The palette is recomputed only when colors changes or nothing is remembered yet. An
            // empty colors list yields a single Color.Default, so the modulo in toComposable never
            // divides by zero.
            restartComposer.startReplaceableGroup(1157296644)
            val colorsChanged = restartComposer.changed(colors)
            var palette = restartComposer.rememberedValue()
            if (colorsChanged || palette === Composer.Empty) {
                // Each string is parsed through ThemeHelper with a fallback value, and the parsed
                // value is shifted into the upper 32 bits to form the Color.
                palette = colors.takeIf { it.isNotEmpty() }?.map { color ->
                    Color(ThemeHelper.getOrCreate().parseColor(color, -16777216).toULong() shl 32)
                } ?: listOf(Color.Default)
                restartComposer.updateRememberedValue(palette)
            }
            restartComposer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val paletteColors = palette as List<Color>

            restartComposer.startReplaceableGroup(1157296644)
            val maxChanged = restartComposer.changed(resolvedEntries)
            var maxVotes = restartComposer.rememberedValue()
            if (maxChanged || maxVotes === Composer.Empty) {
                // An empty entry list gives 0 here and 0 for the minimum below.
                maxVotes = resolvedEntries.maxOfOrNull { it.votes } ?: 0
                restartComposer.updateRememberedValue(maxVotes)
            }
            restartComposer.endReplaceableGroup()
            val mostVotes = (maxVotes as Number).toInt()

            restartComposer.startReplaceableGroup(1157296644)
            val minChanged = restartComposer.changed(resolvedEntries)
            var minVotes = restartComposer.rememberedValue()
            if (minChanged || minVotes === Composer.Empty) {
                minVotes = resolvedEntries.minOfOrNull { it.votes } ?: 0
                restartComposer.updateRememberedValue(minVotes)
            }
            restartComposer.endReplaceableGroup()
            val fewestVotes = (minVotes as Number).toInt()

            val modifier = Modifier
            val measurePolicy = WordCloudLayout.measurePolicy
            restartComposer.startReplaceableGroup(-1323940314)
            val density = restartComposer.consume(CompositionLocals.localDensity)
            val layoutDirection = restartComposer.consume(CompositionLocals.localLayoutDirection) as LayoutDirection
            val viewConfiguration = restartComposer.consume(CompositionLocals.localViewConfiguration)
            val nodeFactory = ComposeUiNode.nodeFactory
            val materializer = Layouts.materializerOf(modifier)
            // Fails with IllegalStateException unless the composer's applier is an Applier.
            check(restartComposer.applier is Applier<*>) { "Invalid applier" }
            restartComposer.startReusableNode()
            // A new node is created on first insertion; on later compositions the existing node is
            // reused.
            if (restartComposer.inserting) {
                restartComposer.createNode(nodeFactory)
            } else {
                restartComposer.useNode()
            }
            restartComposer.disableReusing()
            // Pushes the measure policy and the consumed density, layout direction and view
            // configuration onto the node.
            Updater.set(restartComposer, measurePolicy, ComposeUiNode.setMeasurePolicy)
            Updater.set(restartComposer, density, ComposeUiNode.setDensity)
            Updater.set(restartComposer, layoutDirection, ComposeUiNode.setLayoutDirection)
            Updater.set(restartComposer, viewConfiguration, ComposeUiNode.setViewConfiguration)
            restartComposer.enableReusing()
            materializer.invoke(SkippableUpdater<ComposeUiNode>(restartComposer), restartComposer, 0)
            restartComposer.startReplaceableGroup(2058660585)
            // Every word is sized between 12 and 24, scaled against the remembered vote extremes.
            resolvedEntries.map { entry ->
                toComposable(entry, paletteColors, 24.0, 12.0, mostVotes.toDouble(), fewestVotes.toDouble(), restartComposer, 64)
            }
            restartComposer.endReplaceableGroup()
            restartComposer.endNode()
            restartComposer.endReplaceableGroup()
            // The restart lambda passes resolvedEntries, so after a call with bit 0 of defaults
            // set, recomposition keeps the empty list.
            restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                WordCloud(resolvedEntries, colors, nextComposer, changed or 1, defaults)
            }
        }

        @JvmStatic
        fun toComposable(
            entry: WordCloudEntry,
            colors: List<Color>,
            maxSize: Double,
            minSize: Double,
            maxVotes: Double,
            minVotes: Double,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(-707857614)
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.toComposable (WordCloud.kt:86)", "")
            }
            // The weight is clamped so that equal vote counts never divide by zero. For example,
            // votes 5 with min 2 and max 8 give (5-2)/6 = 0.5 and a font size of 12+0.5*12 = 18.
            // If every word has 4 votes, the weight is 0 and the size is 12.
            val weight = (entry.votes - minVotes) / Math.max(1.0, maxVotes - minVotes)
            val length = entry.text.length
            restartComposer.startReplaceableGroup(1157296644)
            val lengthChanged = restartComposer.changed(length)
            var remembered = restartComposer.rememberedValue()
            if (lengthChanged || remembered === Composer.Empty) {
                // The colour depends only on text length: with three colours, "hello" (length 5)
                // takes index 5 % 3 = 2.
                remembered = colors[entry.text.length % colors.size]
                restartComposer.updateRememberedValue(remembered)
            }
            restartComposer.endReplaceableGroup()
            val color = remembered as Color
            // Sp-typed text unit holding the interpolated font size bits
            val fontSize = TextUnit((minSize + weight * (maxSize - minSize)).toFloat().toBits().toLong() and 0xffffffffL or 0x100000000L)
            val text = entry.text
            // Builds the word's modifier as inner 4dp padding, then a rounded 4dp background
            // tinted with the word colour at 20% alpha, then outer 4dp padding.
            val background = Padding.padding(
                Background.background(
                    Padding.padding(Modifier, Dp(4.0f)),
                    color.withAlpha(0.2f),
                    RoundedCornerShapes.roundedCornerShape(Dp(4.0f))
                ),
                Dp(4.0f)
            )
            // The scroll state is remembered in this composable's slot, so the scroll position
            // survives recomposition of the word.
            val scrollState = Scroll.rememberScrollState(restartComposer)
            TextKt.text(
                text, Scroll.scroll(background, scrollState, false, null, true, false), color,
                fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, null, null, restartComposer, 0, 3072, 57328
            )
            restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                toComposable(entry, colors, maxSize, minSize, maxVotes, minVotes, nextComposer, changed or 1)
            }
        }
    }
}
