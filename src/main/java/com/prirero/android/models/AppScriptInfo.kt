/*
 * Describes an app script to run as a path plus either keyed or list parameters, read from JSON
 * through Jackson and also Java-serializable. The path comes from jsPath and falls back to the
 * legacy target field when jsPath is empty. postType looks inside params to decide which kind of
 * post the script performs. To get a changed copy, either clone the params map and assign it back,
 * or copy the whole object through clone.
 */
package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonProperty
import common.SerializableUtils
import java.io.Serializable

open class AppScriptInfo(
    @Deprecated(message = "Use path", replaceWith = ReplaceWith("path"))
    @JsonProperty(value = "path", access = JsonProperty.Access.WRITE_ONLY)
    open val jsPath: String = "",
    var params: Map<String, Any>? = null,
    var listParams: List<Any>? = null,
    @Deprecated(message = "Use path", replaceWith = ReplaceWith("path"))
    @JsonProperty("target")
    val target: String = ""
) : Serializable {

    /**
     * The path of the AppScript
     */
    val path: String get() = jsPath.ifEmpty { target }

    /**
     * Returns a mutable copy of [params], or an empty map when there are none.
     */
    fun cloneParams(): MutableMap<String, Any> = params.orEmpty().toMutableMap()

    /**
     * Categorizes this AppscriptInfo params into what kind of post type this script is trying to execute.
     */
    enum class AppScriptInfoPostType(private val type: String) {
        MULTIPART_FEED_POST("MultipartFeedPost"),
        MULTIPART_NOTES_POST("MultipartNotesPost"),
        POST("Post")
    }

    /**
     * The order of checks decides ties: params with both a non-empty _media_meta map and image
     * notes count as a feed post. Null params, or params matching neither check, give POST.
     */
    val postType: AppScriptInfoPostType
        get() = params?.run {
            when {
                isMultipartFeed() -> AppScriptInfoPostType.MULTIPART_FEED_POST
                isMultipartNotes() -> AppScriptInfoPostType.MULTIPART_NOTES_POST
                else -> AppScriptInfoPostType.POST
            }
        } ?: run { AppScriptInfoPostType.POST }

    /**
     * Helper method to determine whether [postType] has a multipart feed post
     */
    private fun Map<*, *>.isMultipartFeed(): Boolean = (this["_media_meta"] as? Map<*, *>)?.isNotEmpty() ?: false

    /**
     * Helper method to determine whether [postType] has a multipart notes post
     */
    private fun Map<*, *>.isMultipartNotes(): Boolean {
        val noteMap = this["note"] as? Map<*, *>
        return noteMap?.let { note ->
            val richTextBody = ((note["rich_text_body"] as? List<*>))
            // Each rich_text_body entry is cast to a Map and checked for type image; a missing or
            // image-free list yields false.
            richTextBody?.filter { (it as Map<*, *>)["type"] == "image" }?.isNotEmpty()
        } ?: false
    }

    companion object {

        @JvmStatic
        fun fromPathAndParams(jsPath: String, scriptParams: Map<String, Any>?): AppScriptInfo {
            return AppScriptInfo(jsPath, scriptParams)
        }

        /**
         * Copies the whole object through SerializableUtils, while cloneParams copies only the
         * params map.
         */
        @JvmStatic
        fun clone(appScriptInfo: AppScriptInfo): AppScriptInfo =
            SerializableUtils.Copier.cloneSerializable<AppScriptInfo>(appScriptInfo)

        /**
         * Pinned so that serialized instances keep matching this class when fields change.
         */
        private const val serialVersionUID = 6682546710442774706L
    }
}
