/*
 * Models a labelled stretch of text from JSON, with its start index, icon URL and free-form
 * metadata, and can turn it into clickable bold text. applyStyle lays a LinkedTextSpan and a bold
 * StyleSpan over the label's length. When the span is clicked, it copies its action's params, adds
 * the label under text, stores the copy back on the action and passes the action to the app script
 * executor. equals, hashCode and toString are written out by hand over the four properties.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appscripts.AppScriptsExecutor
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Objects
import o.AppLogger
import o.ServiceLocator

data class LinkedText @JvmOverloads constructor(
    /**
     * The text associated with this object.
     */
    @JsonProperty("text") var label: String = "",
    /**
     * The payload with the metadata associated with this object.
     */
    @JsonProperty("metadata") var metadata: Any?,
    /**
     * The index of the first character where this entity starts.
     */
    @JsonProperty("index") var startIndex: Int = 0,
    /**
     * The URL of an icon associated with this object.
     */
    @JsonProperty("icon_url") var iconUrl: String = ""
) : Serializable {

    /**
     * The startIndex parameter places the spans, not the property. For example, start 4 with label
     * Sam covers 4 to 7, and that range must fit inside targetSpannable.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val boldStyle = StyleSpan(Typeface.BOLD)
        val linkedTextSpan = LinkedTextSpan(this).apply { this.action = action }
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside both spans.
        targetSpannable.setSpan(linkedTextSpan, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(boldStyle, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val text = other as LinkedText
        return startIndex == text.startIndex &&
            Objects.equals(iconUrl, text.iconUrl) &&
            Objects.equals(label, text.label) &&
            Objects.equals(metadata, text.metadata)
    }

    /**
     * Hashes the same four fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int = Arrays.hashCode(arrayOf<Any?>(startIndex, iconUrl, label, metadata))

    override fun toString(): String =
        "LinkedText{iconUrl='$iconUrl', label='$label', metadata=$metadata, startIndex=$startIndex}"

    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {
        /**
         * Set by applyStyle after construction; while it is null, clicks do nothing.
         */
        var action: AppScriptInfo? = null

        override fun onClick(view: View) {
            action?.let { action ->
                try {
                    val clonedParams = action.cloneParams()
                    clonedParams["text"] = linkedText.label
                    // The caller's action object is changed. After a click its params are a new
                    // map that holds the label under text, replacing any earlier text value.
                    action.params = clonedParams

                    ServiceLocator.appScriptsExecutor().executeAppScript(action)
                } catch (e: IOException) {
                    // An IOException from building or running the script is logged and not
                    // rethrown.
                    AppLogger.error(e)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link styling set by the superclass but removes the default underline.
            ds.isUnderlineText = false
        }
    }

    companion object {
        private const val serialVersionUID = 5677583653529076755L
    }
}
