/*
 * Builds and themes a feed block for one comment: an avatar or initials placeholder, the author
 * name, a details line, message text with an expand control, media, attachments, a contextual
 * menu, a footer and a moderator toolbar. `setupBlockView` reads the comment data and the embedded
 * block data, then fills the views that `FeedCommentViewHolder` looks up. `themeBlockView` then
 * sets the name font and the background. Both call their super method first and return `this`.
 */
package com.prirero.android.modules.feed

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fasterxml.jackson.databind.node.NullNode
import com.infiniti.meetings.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.modules.feed.data.CommentContent

import o.AppComponents
import o.Localizer
import app.ImageLoader
import o.PlaceholderDrawables
import o.PlaceholderKeys

class CommentBlockCreator : TopLevelFeedBlockCreator<CommentContent, CommentBlockCreator.FeedCommentViewHolder>() {

    /**
     * Every lookup is non-null asserted, so the inflated layout must contain each of these ids or
     * construction throws.
     */
    class FeedCommentViewHolder(blockView: ViewGroup) : TopLevelFeedBlockCreator.FeedViewHolder(blockView) {
        val tvPaxName: TextView = titleView!!

        val tvUserDetails: TextView = blockView.findViewById(R.id.tvInfo)!!
        val tvComment: TextView = blockView.findViewById(R.id.tvComment)!!
        val btnExpand: TextView = blockView.findViewById(R.id.btnExpand)!!

        val ivProfile: ImageView = blockView.findViewById(R.id.ivProfile)!!

        val contextualMenuIcon: ImageView = blockView.findViewById(R.id.ivContextualMenu)!!

        override fun getBlockTitleId() = R.id.tvName
    }

    override fun setupBlockView(): CommentBlockCreator {
        super.setupBlockView()

        // Clearing both image and background first keeps an earlier avatar or initials from
        // showing while the new image loads or when no image is set.
        viewHolder.ivProfile.setImageDrawable(null)
        viewHolder.ivProfile.background = null
        val avatarUrl = getBlockContent().avatarUrl
        // The default no-photo URL goes straight to initials when the API allows it; any other URL
        // is loaded, and initials are shown only if loading fails.
        if (avatarUrl.contains("icon.nophoto/file.png") && AppComponents.api.shouldShowInitials()) {
            showUserInitials()
        } else {
            ImageLoader.load(avatarUrl, viewHolder.ivProfile, object : ImageLoader.LoadingListener() {
                override fun onLoadingFailed(e: Exception?) {
                    showUserInitials()
                }
            })
        }

        setupPaxNameAndFeedChannel(viewHolder.tvPaxName)

        // Joins time, company and position with bullet separators and skips empty parts, e.g. time
        // "5m", empty company and position "CTO" give "5m • CTO", while company "Acme" alone gives
        // "Acme".
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(getBlockContent().time)) {
            sb.append(getBlockContent().time)
        }
        if (!TextUtils.isEmpty(getBlockContent().time) && !TextUtils.isEmpty(getBlockContent().company)) {
            sb.append(" \u2022 ")
        }
        if (!TextUtils.isEmpty(getBlockContent().company)) {
            sb.append(getBlockContent().company)
        }
        if (!TextUtils.isEmpty(getBlockContent().company) || !TextUtils.isEmpty(getBlockContent().time)) {
            if (!TextUtils.isEmpty(getBlockContent().position)) {
                sb.append(" \u2022 ")
            }
        }
        if (!TextUtils.isEmpty(getBlockContent().position)) {
            sb.append(getBlockContent().position)
        }

        // An empty details line is hidden rather than left as a blank row.
        viewHolder.tvUserDetails.visibility = if (TextUtils.isEmpty(sb)) View.GONE else View.VISIBLE
        viewHolder.tvUserDetails.text = sb

        viewHolder.btnExpand.text = Localizer.translate("feed.text_expand")


        // expand/collapse comment text
        placeText(getBlockContent().message, viewHolder.tvComment, viewHolder.btnExpand,
                viewHolder.llAttachments, getBlockContent().isShowFullText)


        setupVideoView()

        FeedHelper.setPostImage(getBlockContent().commentImageUrl, viewHolder.imageLayout,
                viewHolder.imageView, getBlockContent().isVideoContent, viewHolder.videoUrlWithPath,
                getBlockContent().videoId, getBlockContent().imageAspectRatio)

        addAttachments(viewHolder.llAttachments as ViewGroup, getBlockContent().attachments)

        // Assumes the block info is present and is a `CommentBlockInfo`; otherwise the cast or
        // assertion throws before the menu, footer and toolbar are set up.
        val embeddedBlockData = (getBlockInfo()!! as CommentBlockInfo).embeddedBlockData
        setupContextualMenu(viewHolder.contextualMenuIcon, embeddedBlockData.actions.feedContextualMenu)

        setupSupplementaryImage(viewHolder.supplementaryImage)
        setupFooter(embeddedBlockData, viewHolder.llFooterBlock as ViewGroup)
        setupModeratorToolbar(viewHolder.moderatorFooter as ViewGroup,
                embeddedBlockData.actions.moderatorActions)

        // Padding is applied only after every section above has been filled.
        applyBottomPadding()

        // If building the profile listener throws `IllegalArgumentException`, none of these four
        // click handlers are set and setup still returns normally.
        try {
            val onProfileClickListener = AppScriptButtonClickListener(
                    embeddedBlockData.actions.feedProfile)
            viewHolder.ivProfile.setOnClickListener(onProfileClickListener)
            viewHolder.tvUserDetails.setOnClickListener(onProfileClickListener)
            viewHolder.tvPaxName.setOnClickListener(onProfileClickListener)
            viewHolder.contextualMenuIcon.setOnClickListener { view -> showContextualMenu(view!!, embeddedBlockData.actions.feedContextualMenu) }
        } catch (e: IllegalArgumentException) {

        }

        return this
    }

    /**
     * Initials are drawn as the view background, and only when both the title text and its
     * placeholder key are non-null; otherwise the avatar stays empty.
     */
    private fun showUserInitials() {
        val titleText = getBlockContent().titleText
        if (titleText != null) {
            val initials = PlaceholderKeys.forId(titleText)
            if (initials != null) {
                viewHolder.ivProfile.background = PlaceholderDrawables.factory.create(initials)
            }
        }
    }


    override fun themeBlockView(): CommentBlockCreator {
        super.themeBlockView()

        viewHolder.tvPaxName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        // The background uses an empty JSON node together with the `Background3` contrast color.
        Themer.applyBackground(viewHolder.mainLayout, NullNode.instance, ContrastModeColor.Background3)

        return this
    }
}
