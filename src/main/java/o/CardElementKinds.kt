/*
 * Declares abstract element kinds that extend app.Element and pass the id and optional script
 * action straight to it, so filters can tell a card's elements apart by type.
 */
package o

import app.Element
import com.prirero.android.models.AppScriptInfo

// The kinds of a card's elements that the element filters test for (`is TitleElement`, ...).

abstract class TitleElement(id: String, action: AppScriptInfo?) : Element(id, action)

abstract class SubtitleElement(id: String, action: AppScriptInfo?) : Element(id, action)

abstract class IconElement(id: String, action: AppScriptInfo?) : Element(id, action)

abstract class BadgeElement(id: String, action: AppScriptInfo?) : Element(id, action)

abstract class TextElement(id: String, action: AppScriptInfo?) : Element(id, action)

/** An element whose actions run scripts; a run reports the element's key and the action's script. */
abstract class ScriptElement(id: String, action: AppScriptInfo?) : Element(id, action) {
    /**
     * Subclasses supply the key; ScriptAction only wraps an AppScriptInfo and holds nothing else.
     */
    abstract fun key(): String

    class ScriptAction(val scriptInfo: AppScriptInfo)
}

abstract class ProgressElement(id: String, action: AppScriptInfo?) : Element(id, action)

abstract class DividerElement(id: String, action: AppScriptInfo?) : Element(id, action)

abstract class SpacerElement(id: String, action: AppScriptInfo?) : Element(id, action)
