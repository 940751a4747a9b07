/*
 * Holds the display settings for a card element made of a title, subtitle and side title, each
 * with color, font size and style, plus an optional AppScriptInfo action, an image with size,
 * corner radius and shape, and a shouldShowUserInitials flag, with the margin handed to
 * ElementConfig.
 */
package o

import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo

/**
 * The three style types are private, so callers cannot read them, yet as constructor properties
 * they still take part in equals, hashCode, copy and componentN.
 */
data class MediaTextConfig(
        val title: String?,
        val titleColor: String,
        val titleFontSize: Int,
        private val titleStyleType: TextElementStyleType,
        val titleMaxNumOfLines: Int,
        val subtitle: String?,
        val subtitleColor: String,
        val subtitleFontSize: Int,
        val subtitleMaxNumOfLines: Int,
        private val subtitleStyleType: TextElementStyleType,
        val sideTitle: String?,
        val sideTitleColor: String,
        val sideTitleFontSize: Int,
        private val sideTitleStyleType: TextElementStyleType,
        val sideTitleAction: AppScriptInfo?,
        val shouldShowUserInitials: Boolean,
        val imageSrc: String?,
        val imageWidth: Int,
        val imageHeight: Int,
        val imageCornerRadius: Int,
        val imageShape: CardElementShape,
        override val margin: ElementMargin
) : ElementConfig(margin) {

    /**
     * Defaults: titles are BOLD, while subtitles and side titles are NORMAL, since normalStyle and
     * defaultStyle hold the same value.
     */
    companion object {
        private val boldStyle = TextElementStyleType.BOLD
        private val normalStyle = TextElementStyleType.NORMAL
        private val defaultStyle = TextElementStyleType.NORMAL

        fun defaultTitleStyle() = boldStyle

        fun defaultSubtitleStyle() = normalStyle

        fun defaultSideTitleStyle() = defaultStyle
    }
}
