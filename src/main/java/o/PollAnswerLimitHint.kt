/*
 * Shows a hint under a poll saying how many answers may be chosen, with that number in bold, and
 * adds a 16 dp gap below it. The localized template has poll.maxAnswers put in place of "{0}". The
 * same number is then looked up in the result to place a bold span. The styled text is drawn
 * across the full width in the palette's first content color.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package o

class PollAnswerLimitHint(
    private val localizer: Localizer,
    private val poll: PollModel,
    private val scale: PollColors,
) : (LayoutScope, UiComposer, Int) -> Unit {
    override fun invoke(
        scope: LayoutScope,
        it: UiComposer,
        changed: Int,
    ) {
        val tracer = ComposerTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            checkNotNull("com.prirero.android.ui.livestream.compose.composables.showPoll.<anonymous>.<anonymous>.<anonymous> (Polling.kt:202)")
        }
        val modifier = SizeModifiers.fillWidth(UiModifier.Empty)
        // 14 sp, packed as a text unit
        val fontSize = TextUnits.fromPacked(0x100000000L or (14.0f.toBits().toLong() and 0xffffffffL))
        val text = localizer.localize("live-stream.polling.answer_limit_hint")
            .replace("{0}", poll.maxAnswers.toString())
        val builder = StyledText.Builder(0.toByte())
        builder.text.append(text)
        val str = poll.maxAnswers.toString()
        // Only the first occurrence of the number is shown in bold
        val index = text.indexOf(str).takeIf { start -> start >= 0 && start + str.length <= text.length }
        if (index != null) {
            val bold = TextWeight.emphasized()
            // The trailing mask keeps the defaults of every argument except the font weight
            val spanStyle = TextStyleSpec(0L, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 16379)
            val end = str.length + index
            builder.spanStyles.add(StyledText.Builder.Range(spanStyle, index, end, null, 8))
        }
        TextComposables.text(
            builder.toStyledText(), modifier, scale.content[0], fontSize, null, null, null, 0L, null, null,
            0L, 0, false, 0, null, null, null, it, 3120, 0, 131056
        )
        Spacers.spacer(SizeModifiers.withSize(UiModifier.Empty, DpValues.of(16.0f)), it, 6)
    }
}
