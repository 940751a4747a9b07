/*
 * Gives the card element factory its own names for element and config types, and defines the
 * configs and elements it builds that the base types lack: a config with no settings, a carousel
 * config that also holds a card's share of the width, and text, divider and default elements that
 * report their uuid as their id and carry no action.
 */
package cardblock

import app.TextConfig
import o.ElementConfig

// A card's elements and their configs under the names the element factory uses.
typealias ElementTask = o.BlockStrategy
typealias MediaTextElementTask = o.MediaTextElement
typealias ImageElementTask = app.ImageElement
typealias ActionsElementTask = o.ActionsElement
typealias CarouselElementTask = common.CarouselElement
typealias TextRenderer = TextConfig
typealias MediaTextRenderer = o.MediaTextConfig
typealias ImageRenderer = o.ImageConfig
/**
 * Any value is accepted where an element renderer is expected, so this alias gives no type check.
 */
typealias ElementRenderer = Any
typealias ElementMargin = o.ElementMargin
typealias RenderableElement = ElementConfig
/**
 * Dividers have no config type of their own, so they share the plain element config with
 * RenderableElement.
 */
typealias DividerRenderer = ElementConfig

/** The config of an element that has no settings of its own. */
object NoopRenderer : ElementConfig(ElementMargin())

/** A carousel's config: its margin and the share of the width one card takes. */
data class CarouselRenderer(val elementMargin: ElementMargin, val cardWeight: Double) : ElementConfig(elementMargin)

/** A card's text element: its config and text. */
data class TextElementTask(val uuid: String, val elementRenderer: TextRenderer, val text: String) : o.TextElement(uuid, null) {
    /**
     * Reports the uuid this element was built with.
     */
    override fun getId(): String = uuid

    /**
     * No action is attached to these elements; null is returned.
     */
    override fun getAction(): com.prirero.android.models.AppScriptInfo? = null
}

/** A card's divider. */
data class DividerElementTask(val uuid: String, val elementRenderer: DividerRenderer) : o.DividerElement(uuid, null) {
    override fun getId(): String = uuid

    override fun getAction(): com.prirero.android.models.AppScriptInfo? = null
}

/** A card element of a kind that is drawn without settings (video, tag, unknown). */
data class DefaultElementTask(val uuid: String, val elementRenderer: RenderableElement) : app.Element(uuid, null) {
    override fun getId(): String = uuid

    override fun getAction(): com.prirero.android.models.AppScriptInfo? = null
}
