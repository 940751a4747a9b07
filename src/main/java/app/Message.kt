/*
 * Describes a feed item carrying optional text, image, video and a list of links, with a random
 * UUID id unless one is passed in. Equality and hashing cover every property, id included. Two
 * messages with identical content but default ids are therefore never equal.
 */
package app

import java.util.UUID

class Message(
    val message: String?,
    val showFullText: Boolean = true,
    val imageUrl: String?,
    val imageAspectRatio: Float? = null,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<MessageLink> = emptyList(),
    private val id: String = UUID.randomUUID().toString()
) : Item(id, null, 0.toByte()) {
    /** A message of text only, with a random id. */
    constructor(message: String) : this(message, imageUrl = null, videoUrl = null, videoId = null)

    /**
     * Returns the same id that was handed to Item.
     */
    override fun itemId(): String = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false

        if (message != other.message) return false
        if (showFullText != other.showFullText) return false
        if (imageUrl != other.imageUrl) return false
        // Casting to Any? makes this use Float.equals, not IEEE comparison. So NaN matches NaN and
        // 0.0f differs from -0.0f, which agrees with Float.hashCode.
        if ((imageAspectRatio as Any?) != other.imageAspectRatio) return false
        if (videoUrl != other.videoUrl) return false
        if (videoId != other.videoId) return false
        if (links != other.links) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Folds the same fields as equals, in the same order, multiplying by 31 at each step. Null
     * fields count as 0 and showFullText counts as 1 or 0.
     */
    override fun hashCode(): Int {
        val messageHashCode = message?.hashCode() ?: 0
        val showFullTextHashCode = if (showFullText) 1 else 0
        val imageUrlHashCode = imageUrl?.hashCode() ?: 0
        val imageAspectRatioHashCode = imageAspectRatio?.hashCode() ?: 0
        val videoUrlHashCode = videoUrl?.hashCode() ?: 0
        val videoIdHashCode = videoId?.hashCode() ?: 0
        val result = (messageHashCode * 31) + showFullTextHashCode
        val result2 = (result * 31) + imageUrlHashCode
        val result3 = (result2 * 31) + imageAspectRatioHashCode
        val result4 = (result3 * 31) + videoUrlHashCode
        val result5 = (result4 * 31) + videoIdHashCode
        val result6 = (result5 * 31) + links.hashCode()
        return (result6 * 31) + id.hashCode()
    }

    override fun toString(): String {
        return "Message(message=$message, showFullText=$showFullText, " +
            "imageUrl=$imageUrl, imageAspectRatio=$imageAspectRatio, videoUrl=$videoUrl, " +
            "videoId=$videoId, links=$links, id=$id)"
    }
}
