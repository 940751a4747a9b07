/*
 * Turns one parsed card element into an ElementTask, picking the task class from the element's
 * type and giving it a fresh random UUID on every call. Apart from the actions task, each task
 * gets a renderer from createRenderer. That renderer reads the element's config, casts it to the
 * type-specific class and fills every missing field with a fixed default. Margins go through
 * readMargin, which treats zero the same as absent. hasOptions is passed through to the renderers
 * and to the carousel's item mapping.
 */
package cardblock

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.elements.CardElementConfig
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.CardElementType
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Single shared Jackson mapper, used only to convert media-text side-title action params into a
 * map.
 */
private val objectMapper = ObjectMapper()

/**
 * Creates an [ElementTask] of a [CardElementImpl].
 */
internal fun createElementTask(
    cardElement: CardElementImpl<*>,
    hasOptions: Boolean
): ElementTask = when (cardElement.elementType) {

    // The renderer and the text both come from the same TextElementConfig.
    CardElementType.TEXT -> TextElementTask(
        uuid = UUID.randomUUID().toString(),
        elementRenderer = createRenderer(cardElement, hasOptions) as TextRenderer,
        text = (cardElement.cardElementConfig as? TextElementConfig)?.text ?: ""
    )

    // info is left null here, so everything shown comes from the renderer.
    CardElementType.MEDIATEXT -> MediaTextElementTask(
        id = UUID.randomUUID().toString(),
        info = null,
        config = createRenderer(cardElement, hasOptions) as MediaTextRenderer
    )

    // The url read requires a non-null ImageElementConfig: a null config throws
    // NullPointerException, and a config of another class throws ClassCastException.
    CardElementType.IMAGE -> ImageElementTask(
        id = UUID.randomUUID().toString(),
        action = null,
        config = createRenderer(cardElement, hasOptions) as ImageRenderer,
        url = (cardElement.cardElementConfig!! as ImageElementConfig).url
    )

    // Each nested block info is mapped with hasOptions forwarded. A missing config or missing list
    // yields an empty sequence. map runs eagerly, so the sequence wraps a list that is already
    // built.
    CardElementType.CAROUSEL -> CarouselElementTask(
        id = UUID.randomUUID().toString(),
        action = null,
        data =
        (cardElement.cardElementConfig as? CarouselElementConfig)?.cardBlockInfos
            ?.map { o.BlockItemMapper.toCardItem(it, hasOptions) }
            ?.asSequence() ?: emptySequence(),
        config = createRenderer(cardElement, hasOptions) as CarouselRenderer
    )

    // This is the only type that builds no renderer.
    CardElementType.ACTIONS -> ActionsElementTask(
        id = UUID.randomUUID().toString(),
        action = null
    )

    // DIVIDER has no branch of its own in createRenderer, so its renderer comes from that
    // function's fallback branch.
    CardElementType.DIVIDER -> DividerElementTask(
        uuid = UUID.randomUUID().toString(),
        elementRenderer = createRenderer(cardElement, hasOptions) as DividerRenderer
    )

    // A null elementType also lands here, which keeps the when exhaustive.
    CardElementType.VIDEO,
    CardElementType.TAG,
    CardElementType.UNKNOWN,
    null -> DefaultElementTask(
        uuid = UUID.randomUUID().toString(),
        elementRenderer = createRenderer(cardElement, hasOptions) as RenderableElement
    )
}

/**
 * Each typed branch asserts a non-null config and casts it to its class before reading it. Every
 * type without a branch gets NoopRenderer.
 */
private fun createRenderer(
    cardElement: CardElementImpl<*>,
    hasOptions: Boolean
): ElementRenderer = when (cardElement.elementType) {
    // Defaults are size 14, color #808080, 30 lines and zero margins.
    CardElementType.TEXT -> {
        val config = cardElement.cardElementConfig!! as TextElementConfig
        TextRenderer(
            margin = readMargin(config, 0, 0, 0, 0),
            size = config.size?.toInt() ?: 14,
            color = config.color ?: "#808080",
            style = config.style ?: "",
            alignment = config.alignment ?: "",
            maxNumOfLines = config.maxNumOfLines?.toInt() ?: 30
        )
    }
    CardElementType.MEDIATEXT -> {
        val config = cardElement.cardElementConfig!! as MediaTextElementConfig
        // Font sizes are kept only when positive, so a titleSize of 0 or -2 becomes 18. Missing
        // max-line counts become Int.MAX_VALUE. Empty or null subtitle and side-title text becomes
        // null, and so does an empty title. hasOptions decides shouldShowUserInitials, and margins
        // default to 8 on every side.
        MediaTextRenderer(
            title = config.title.ifEmpty { null },
            titleColor = config.titleColor.takeIf { !it.isNullOrEmpty() } ?: "#808080",
            titleFontSize = config.titleSize?.toInt().takeIf { it != null && it > 0 } ?: 18,
            titleStyleType = config.titleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextRenderer.defaultTitleStyle(),
            titleMaxNumOfLines = config.titleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,
            subtitle = config.subtitle.takeIf { !it.isNullOrEmpty() },
            subtitleColor = config.subtitleColor.takeIf { !it.isNullOrEmpty() } ?: "#808080",
            subtitleFontSize = config.subtitleSize?.toInt().takeIf { it != null && it > 0 } ?: 16,
            subtitleMaxNumOfLines = config.subTitleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,
            subtitleStyleType = config.subtitleStyle?.let { TextElementStyleType.fromString(it) }
                ?: MediaTextRenderer.defaultSubtitleStyle(),
            sideTitle = config.sideTitle.takeIf { !it.isNullOrEmpty() },
            sideTitleColor = config.sideTitleColor.takeIf { !it.isNullOrEmpty() } ?: "#808080",
            sideTitleFontSize = config.sideTitleSize?.toInt().takeIf { it != null && it > 0 } ?: 14,
            sideTitleStyleType = config.sideTitleStyle?.let { TextElementStyleType.fromString(it) }
                ?: MediaTextRenderer.defaultSideTitleStyle(),
            sideTitleAction = config.sideTitleAction?.let {
                // The anonymous TypeReference subclass keeps the Map<String, Any> type argument at
                // runtime, so convertValue builds a map from the raw action params.
                AppScriptInfo.fromPathAndParams(
                    it.actionPath,
                    objectMapper.convertValue(it.actionParams, object : TypeReference<Map<String, Any>>() {})
                )
            },
            shouldShowUserInitials = hasOptions,
            imageSrc = config.imageUrl ?: "",
            imageWidth = config.imageWidth?.toInt() ?: 0,
            imageHeight = config.imageHeight?.toInt() ?: 0,
            imageCornerRadius = config.imageCornerRadius?.toInt() ?: 0,
            imageShape = config.imageShape?.let { CardElementShape.fromString(it) } ?: CardElementShape.SQUARE,
            margin = readMargin(config, 8, 8, 8, 8)
        )
    }
    CardElementType.IMAGE -> {
        val config = cardElement.cardElementConfig!! as ImageElementConfig
        // No field has a non-zero default here: missing numbers become 0 or 0f, and missing
        // strings become "".
        ImageRenderer(
            margin = readMargin(config, 0, 0, 0, 0),
            width = config.width?.toInt() ?: 0,
            height = config.height?.toInt() ?: 0,
            maxWidth = config.maxWidth?.toInt() ?: 0,
            cornerRadius = config.cornerRadius?.toInt() ?: 0,
            title = config.title ?: "",
            titleColor = config.titleColor ?: "",
            titleSize = config.titleSize?.toInt() ?: 0,
            titleStyle = config.titleStyle ?: "",
            titleMaxLines = config.titleMaxLines?.toInt() ?: 0,
            subtitle = config.subtitle ?: "",
            subtitleColor = config.subtitleColor ?: "",
            subtitleSize = config.subtitleSize?.toInt() ?: 0,
            subtitleStyle = config.subtitleStyle ?: "",
            overlayColor = config.overlayColor ?: "",
            overlayOpacity = config.overlayOpacity?.toFloat() ?: 0f
        )
    }
    CardElementType.CAROUSEL -> {
        val config = cardElement.cardElementConfig!! as CarouselElementConfig
        // A missing cardWeight becomes 0.5, and margins default to zero.
        CarouselRenderer(
            elementMargin = readMargin(config, 0, 0, 0, 0),
            cardWeight = config.cardWeight?.toDouble() ?: 0.5
        )
    }
    else -> NoopRenderer
}

// Missing or zero margins fall back to the given defaults.
private fun readMargin(
    elementConfig: CardElementConfig,
    top: Int, bottom: Int,
    left: Int, right: Int
) = ElementMargin(
    top = elementConfig.cardElementMargin?.topMargin
        ?.takeIf { it.toInt() != 0 }
        ?.toInt() ?: top,
    bottom = elementConfig.cardElementMargin?.bottomMargin
        ?.takeIf { it.toInt() != 0 }
        ?.toInt() ?: bottom,
    left = elementConfig.cardElementMargin?.leftMargin
        ?.takeIf { it.toInt() != 0 }
        ?.toInt() ?: left,
    right = elementConfig.cardElementMargin?.rightMargin
        ?.takeIf { it.toInt() != 0 }
        ?.toInt() ?: right
)
