/*
 * Feed item holding an author's avatar, title lines and feed info, passing its id and action up to
 * FeedItem.
 */
package app

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Without an explicit id each instance gets a random UUID string, and data-class equality includes
 * id, so two separately built authors never compare equal.
 */
data class Author(
    val avatarUrl: String? = null,
    val authorTitle: String? = null,
    val authorSubtitle: String? = null,
    val feedInfo: FeedInfo? = null,
    val shouldShowUserInitials: Boolean,
    override val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : FeedItem(id, action)
