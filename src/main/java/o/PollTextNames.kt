/*
 * Text helpers for the poll. StyledText.Builder gathers text and styled ranges and turns them into
 * an AnnotatedString. TextStyleSpec builds a SpanStyle from packed colour and text-unit values,
 * using a bit mask to pick defaults. TextComposables and Spacers call material's Text and
 * foundation's Spacer through LoweredComposable lookups made by class and method name, passing the
 * composer and flags on.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package o

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

/** The poll's lowered text pieces (o/PollAnswerLimitHint.kt): the poll's state, styled text, material's Text and Spacer. */
typealias PollModel = PollUiState

/**
 * Reads answerLimit under another name; internal, so only this module sees it.
 */
internal val PollUiState.maxAnswers get() = answerLimit

/** A text with styled ranges, built as AnnotatedString's builder builds it. */
class StyledText {
    @Suppress("UNUSED_PARAMETER")
    class Builder(capacity: Byte) {
        /**
         * Grows as callers append; toStyledText copies the text and maps the ranges into a new
         * list, so later appends don't change an earlier result.
         */
        val text = StringBuilder()
        val spanStyles = mutableListOf<Range>()

        /**
         * Each Range becomes an AnnotatedString.Range with the same style, bounds and tag, in the
         * order the ranges were added.
         */
        fun toStyledText() = AnnotatedString(text.toString(), spanStyles.map { AnnotatedString.Range(it.item, it.start, it.end, it.tag) })

        /** A style over start until end; a set bit 8 of the default mask leaves the tag empty. */
        class Range(val item: SpanStyle, val start: Int, val end: Int, tag: String?, default: Int) {
            // Example: default 9 has bit 8 set, so the tag is empty whatever was passed; with
            // default 0 a given tag is kept and a null one becomes empty.
            val tag = if (default and 8 != 0) "" else tag.orEmpty()
        }
    }
}

/** SpanStyle's constructor with its default mask (a set bit keeps that argument's default); colours and text units packed. */
fun TextStyleSpec(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long, textDecoration: TextDecoration?,
    shadow: Shadow?, default: Int
) = SpanStyle(
    if (default and 1 != 0) Color.Unspecified else Color(color.toULong()),
    if (default and 2 != 0) TextUnit.Unspecified else TextUnit(fontSize),
    fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
    if (default and 0x80 != 0) TextUnit.Unspecified else TextUnit(letterSpacing),
    baselineShift, textGeometricTransform, localeList,
    if (default and 0x800 != 0) Color.Unspecified else Color(background.toULong()),
    textDecoration, shadow
)

/** material's Text of a styled text. */
object TextComposables {
    // Looked up once, when TextComposables is first used, by the class and method names given,
    // with an AnnotatedString as the first parameter.
    private val text = LoweredComposable("androidx.compose.material.TextKt", "Text--4IGK_g", AnnotatedString::class.java)

    // The colour arrives as a Color and goes on as its packed value converted to Long; every other
    // argument goes on unchanged and in the same order.
    fun text(
        text: AnnotatedString, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, inlineContent: Map<String, InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
    ) {
        // With the colour passed as a Long this call no longer fits this function's own signature,
        // so it invokes the private text property, the looked-up Text, rather than recursing.
        this.text(text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
            textAlign, lineHeight, overflow, softWrap, maxLines, inlineContent, onTextLayout, style, composer, changed, changed1, default)
    }
}

/** foundation-layout's Spacer. */
object Spacers {
    /**
     * Looked up once by class and name when Spacers is first used; spacer passes the modifier,
     * composer and flags straight to it.
     */
    private val composable = LoweredComposable("androidx.compose.foundation.layout.SpacerKt", "Spacer")

    fun spacer(modifier: Modifier, composer: Composer, changed: Int) {
        composable(modifier, composer, changed)
    }
}
