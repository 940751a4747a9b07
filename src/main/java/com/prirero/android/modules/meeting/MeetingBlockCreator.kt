/*
 * Fills a meeting block's views from a MeetingContent and styles them. setupBlockView writes the
 * title, location, date, time range, status icon and participant avatars into views that
 * MeetingViewHolder looks up once. themeBlockView then applies text and background styles through
 * Themer. The status string is matched to a MeetingStatusType by its label, and the type picks a
 * tint colour and an icon. Every participant is drawn onto one ParticipantAvatarView, which
 * replaces whatever the right layout held before. Both setup methods cast viewHolder to
 * MeetingViewHolder, so any other holder type throws ClassCastException.
 */
package com.prirero.android.modules.meeting

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.infiniti.meetings.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import common.AppContext
import o.DrawableBitmapConverter
import app.ImageLoader
import common.ParticipantAvatarView

import org.joda.time.DateTime

class MeetingBlockCreator : NewBlockCreator<MeetingContent, MeetingBlockCreator.MeetingViewHolder>() {

    override fun setupBlockView(): MeetingBlockCreator {
        super.setupBlockView()
        val context = AppContext.instance()
        val meetingViewHolder = viewHolder as MeetingViewHolder

        meetingViewHolder.titleView!!.text = getBlockContent().title
        meetingViewHolder.statusImageView.background = context.resources.getDrawable(R.drawable.circle, null)
        // meetingLocation is read as a map's "title" entry. A non-map value, a missing key or a
        // non-string value gives null. For example, {"title": "Room 4"} gives "Room 4", while
        // {"title": ""} falls back to the plain location field.
        val meetingLocation: String? = (getBlockContent().meetingLocation as? Map<String, Any?>)
                ?.getOrDefault("title", "") as? String
        MeetingViewHolder.setTextOrHide(if (!meetingLocation.isNullOrEmpty()) {
            meetingLocation
        } else {
            getBlockContent().location
        }, meetingViewHolder.locationView)
        // When startTime is not positive, the date view becomes INVISIBLE and still takes its
        // layout space.
        MeetingViewHolder.setTextOrHide(getDateFormatted(getBlockContent()), meetingViewHolder.dateView)
        MeetingViewHolder.setTextOrHide(getStartAndEndTimeFormatted(getBlockContent()), meetingViewHolder.timeView)

        val statusType = getBlockContent().status
        // Matching ignores case, so a status of "Yes" selects YES. A null or unrecognised status
        // gives UNKNOWN, because equals(null, true) is false.
        val selectedType = MeetingStatusType.values().firstOrNull {
            with(MeetingStatusType.labelOf(it)) {
                this.equals(statusType, true)
            }
        } ?: MeetingStatusType.UNKNOWN
        updateStatusImage(selectedType)

        // A new avatar view is created on every setup call and replaces the previous one in
        // rightLayout.
        addParticipantsAvatar(ParticipantAvatarView(context),
                getBlockContent().participants)

        return this
    }

    /**
     * UNKNOWN and MAYBE share the same pending colour and question-mark icon.
     */
    fun updateStatusImage(meetingStatusType: MeetingStatusType) {
        when (meetingStatusType) {
            MeetingStatusType.YES -> setBackgroundTintAndImageDrawable(R.color.statusConfirmed, R.drawable.ic_check)
            MeetingStatusType.NO -> setBackgroundTintAndImageDrawable(R.color.error, R.drawable.ic_cross)
            MeetingStatusType.MAYBE -> setBackgroundTintAndImageDrawable(R.color.statusPending, R.drawable.ic_question_mark)
            else -> setBackgroundTintAndImageDrawable(R.color.statusPending, R.drawable.ic_question_mark)
        }
    }

    /**
     * Both arguments are resource ids, not resolved values: a colour resource that becomes a
     * one-colour tint list, and a drawable resource.
     */
    fun setBackgroundTintAndImageDrawable(backgroundColor: Int, drawableRes: Int) {
        val context = AppContext.instance()
        (viewHolder as MeetingViewHolder).statusImageView?.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(backgroundColor))
        (viewHolder as MeetingViewHolder).statusImageView?.setImageDrawable(context.resources.getDrawable(drawableRes, null))
    }

    /**
     * Times are epoch seconds and both must be positive, otherwise null hides the time view.
     * Joda's DateTime(long) uses the default time zone, so in UTC a startTime of 3600 and an
     * endTime of 7200 give "01:00 - 02:00".
     */
    fun getStartAndEndTimeFormatted(blockContent: MeetingContent): String? {
        return if (blockContent.startTime > 0 && blockContent.endTime > 0) {
            val startTime = DateTime(TimeUnit.SECONDS.toMillis(blockContent.startTime))
            val endTime = DateTime(TimeUnit.SECONDS.toMillis(blockContent.endTime))
            "${formatTime(startTime.hourOfDay, startTime.minuteOfHour)} - ${formatTime(endTime.hourOfDay, endTime.minuteOfHour)}"
        } else {
            null
        }
    }

    /**
     * Uses the default locale's long date style on startTime, converted from seconds to
     * milliseconds.
     */
    fun getDateFormatted(blockContent: MeetingContent): String? {
        return if (blockContent.startTime > 0) {
            val startTime = TimeUnit.SECONDS.toMillis(blockContent.startTime)
            SimpleDateFormat.getDateInstance(DateFormat.LONG).format(Date(startTime))
        } else {
            null
        }
    }

    /**
     * Zero-pads both parts, so (9, 5) gives "09:05".
     */
    fun formatTime(hours: Int, minutes: Int): String {
        return String.format("%02d:%02d", hours, minutes)
    }

    /**
     * Each lookup uses !!, so a layout missing any of these ids throws while the holder is being
     * built.
     */
    class MeetingViewHolder(blockViewGroup: ViewGroup) : BlockCreator.BlockViewHolder(blockViewGroup) {
        override fun getBlockTitleId() = R.id.titleTextView
        val locationView = blockViewGroup.findViewById<TextView>(R.id.locationTextView)!!
        val dateView = blockViewGroup.findViewById<TextView>(R.id.dateTextView)!!
        val timeView = blockViewGroup.findViewById<TextView>(R.id.timeTextView)!!
        val statusImageView = blockViewGroup.findViewById<ImageView>(R.id.statusImageView)!!
        val rightLayout = blockViewGroup.findViewById<LinearLayout>(R.id.rightLinearLayout)!!

        companion object {
            /**
             * Only null or empty text hides the view; whitespace such as " " is still shown. A
             * hidden view keeps its old text and its layout space, because INVISIBLE is used
             * rather than GONE.
             */
            fun setTextOrHide(text: String?, view: TextView) {
                val validText: String? = text?.takeIf { it.isNotEmpty() }
                if (validText != null) {
                    view.text = validText
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun themeBlockView(): MeetingBlockCreator {
        val meetingViewHolder = (viewHolder as MeetingViewHolder)

        // All four text views use the "title" directive style with the same foreground colour.
        Themer.applyTextStyle("title", meetingViewHolder.titleView!!, getBlockDirectives(),
                ContrastModeColor.Foreground1)
        // Runs after applyTextStyle, so it keeps whatever typeface Themer set and adds bold on
        // top.
        meetingViewHolder.titleView!!.setTypeface(meetingViewHolder.titleView.typeface, Typeface.BOLD)
        Themer.applyTextStyle("title", meetingViewHolder.locationView, getBlockDirectives(),
                ContrastModeColor.Foreground1)
        Themer.applyTextStyle("title", meetingViewHolder.dateView, getBlockDirectives(),
                ContrastModeColor.Foreground1)
        Themer.applyTextStyle("title", meetingViewHolder.timeView, getBlockDirectives(),
                ContrastModeColor.Foreground1)
        Themer.applyBackground(meetingViewHolder.blockView, getBlockDirectives(),
                ContrastModeColor.Background3)

        return this
    }

    fun addParticipantsAvatar(avatar: ParticipantAvatarView,
                              participants: List<MeetingParticipant>) {
        // Participants with a blank imageUrl get initials straight away. The others start an
        // asynchronous preload whose listener may update the avatar after it is already in the
        // layout.
        participants.forEach { participant ->
            if (participant.imageUrl.isBlank()) {
                avatar.setInitials(getNameAndLastNameInitials(participant))
            } else {
                ImageLoader.preload(participant.imageUrl, avatar.context,
                        callback = AvatarImageListener(avatar, participant))
            }
        }
        // Runs right after the loop without waiting for image loads to finish.
        updateParticipantsContainerLayout(avatar)
    }

    /**
     * Clearing the container first stops avatars piling up when the same view is set up again.
     */
    fun updateParticipantsContainerLayout(avatar: ParticipantAvatarView) {
        (viewHolder as MeetingViewHolder).rightLayout?.removeAllViews()
        (viewHolder as MeetingViewHolder).rightLayout?.addView(avatar)
    }

    fun getNameAndLastNameInitials(participant: MeetingParticipant): String {
        // For example, name "ada" and lastName "lovelace" give "AL". A blank name with fullName
        // "grace hopper" gives "G", and otherwise the result is "?".
        return if (participant.name.isNotBlank() && participant.lastName.isNotBlank()) {
            "${Character.toUpperCase(participant.name[0])}${Character.toUpperCase(participant.lastName[0])}"
        } else if (participant.fullName.isNotBlank()) {
            "${Character.toUpperCase(participant.fullName[0])}"
        } else {
            "?"
        }
    }

    /**
     * Bound to the shared avatar view and to one participant, so each image load reports back to
     * the same view.
     */
    class AvatarImageListener(private val avatar: ParticipantAvatarView,
                              private val participant: MeetingParticipant) : ImageLoader.LoadingListener() {

        override fun onLoadingFailed(e: Exception?) {
            // The fallback is the first character of name, not uppercased, or "?" when name is
            // empty.
            avatar.setInitials(participant.name.take(1).ifEmpty { "?" })
        }

        /**
         * The loaded drawable is converted to a bitmap and added to the shared avatar.
         */
        override fun onLoadingComplete(resource: Drawable?) {
            avatar.addImageView(DrawableBitmapConverter.drawableToBitmap(resource))
        }
    }
}
