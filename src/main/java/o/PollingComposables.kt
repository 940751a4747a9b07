/*
 * Poll answers, results and the word cloud are drawn here. PollingComposables is the entry: each
 * forwarder looks up one of this file's composables by name and calls it with the composer.
 * PollOptions toggles answers in a shared selected list through PollAnswerToggleAction.
 * PollResults shows each answer's share as a percentage and a bar. PollWordCloud sizes each word
 * by its weight relative to the largest.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
@file:OptIn(ExperimentalLayoutApi::class)

package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlin.math.roundToInt

/** The live stream's poll colours: the screen's palette (its content colours are the texts'). */
typealias PollColors = LiveStreamColors

/**
 * The live stream's poll parts (their Polling.kt is in no file) as the lowered poll lambdas call them: with the
 * composer and its flags.
 */
object PollingComposables {
    /**
     * OWNER is the Java class of this file's top-level functions, so the three lookups find
     * PollOptions, PollResults and PollWordCloud below.
     */
    private const val OWNER = "o.PollingComposablesKt"
    private val options = LoweredComposable(OWNER, "PollOptions")
    private val layer = LoweredComposable(OWNER, "PollResults")
    private val cloud = LoweredComposable(OWNER, "PollWordCloud")

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    internal fun pollOptions(poll: PollUiState, localizer: Localizer, colors: PollColors, selected: MutableList<String>, composer: UiComposer, changed: Int) {
        // changed goes on as 0, which tells Compose nothing about the arguments, so the callee
        // compares them itself.
        options(poll, colors, selected, composer, 0)
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    internal fun pollLayer(poll: PollUiState, colors: PollColors, composer: UiComposer, changed: Int) {
        layer(poll, colors, composer, 0)
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun wordCloud(words: List<WordCloudEntry>, weights: List<Double>, composer: UiComposer, changed: Int) {
        cloud(words, weights, composer, 0)
    }
}

/** The poll's answers: a checkbox each when several may be given, else a radio button; a tap toggles the answer. */
@Composable
internal fun PollOptions(poll: PollUiState, colors: PollColors, selected: MutableList<String>) {
    // An answerLimit above 1 gives every answer a checkbox; a limit of 1 or less gives radio
    // buttons.
    val multiple = poll.answerLimit > 1
    poll.answers.forEach { answer ->
        val checked = answer.id in selected
        // The whole row takes the click, so a tap on the text toggles too; the controls get a null
        // handler, so taps on them go to the row.
        Row(Modifier.fillMaxWidth().clickable(onClick = PollAnswerToggleAction(multiple, false, selected, poll, answer)),
            verticalAlignment = Alignment.CenterVertically) {
            // Checked state uses the accent colour, unchecked the first content colour;
            // colors.content must hold at least one colour.
            if (multiple) Checkbox(checked, null, colors = CheckboxDefaults.colors(colors.accentColor, colors.content[0]))
            else RadioButton(checked, null, colors = RadioButtonDefaults.colors(colors.accentColor, colors.content[0]))
            Text(answer.id, color = colors.content[0])
        }
    }
}

/** The poll's released results: each answer with its share of the votes. */
@Composable
internal fun PollResults(poll: PollUiState, colors: PollColors) {
    // Null results draw nothing. Each share is a fraction: 0.375 shows as 38% and fills 38% of the
    // bar.
    poll.results?.forEach { (answer, share) ->
        Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
            Text(answer, Modifier.weight(1f), color = colors.content[0])
            Text("${(share * 100).roundToInt()}%", color = colors.accentColor)
        }
        LinearProgressIndicator(share, Modifier.fillMaxWidth().padding(horizontal = 16.dp), color = colors.accentColor)
    }
}

/** The word cloud: each word sized by how many gave it, the most given largest. */
@Composable
fun PollWordCloud(words: List<WordCloudEntry>, weights: List<Double>) {
    // Dividing by the largest weight keeps sizes from 14sp up to 32sp: weights 2 and 8 give 18.5sp
    // and 32sp. A largest weight of 0 or less, or no weights, falls back to 1.0, avoiding division
    // by zero.
    val most = weights.maxOrNull()?.takeIf { it > 0 } ?: 1.0
    FlowRow(Modifier.fillMaxWidth().padding(16.dp)) {
        // weights must have at least as many entries as words, matched by index.
        words.forEachIndexed { index, word ->
            Text(word.text, Modifier.padding(4.dp), fontSize = (14 + 18 * weights[index] / most).sp)
        }
    }
}
