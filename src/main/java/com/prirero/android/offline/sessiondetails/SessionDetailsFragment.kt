/*
 * Shows the details of one agenda session as Compose UI inside a fragment, reading everything from
 * the UiState of a SessionDetailsViewModel built from the fragment's arguments. onCreateView hosts
 * a ComposeView whose content is handed to a closure object along with theme colors and the
 * fragment itself, while SessionDetailsContent lays out the date badge, title block, registration
 * banner, description and speakers from that state. onResume reports a view event for the session
 * screen each time the fragment comes to the foreground. The companion object turns an agenda row
 * plus a date string into the SessionDetails value.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.infiniti.meetings.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import common.FormattedText
import common.LocalThemeColors
import common.SessionDetailsViewModel
import common.TopBar
import o.EventTracker
import o.LocalContrastModeHelper
import o.LocalLocalizer as LocalTranslations

class SessionDetailsFragment : CoreFragment() {

    /**
     * Created lazily on first access; the factory receives this fragment and its arguments Bundle,
     * which may be null.
     */
    val viewModel: SessionDetailsViewModel by viewModels {
        SessionDetailsViewModel.Factory(this, arguments)
    }

    override fun onResume() {
        super.onResume()
        // Reads the state value once per resume, so a null screenName sends no event at all, and a
        // screenName that arrives later is only reported on the next resume.
        viewModel.state.value.screenName?.let {
            val analyticsManager = EventTracker.instance
            val event: Event = PrireRoAnalyticsEvent("view", it, "session")
            // The event is sent only when the tracker accepts it as valid and do-not-track is off.
            if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack) {
                analyticsManager.track(event)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the view tree's lifecycle, so the UI is torn down and
        // rebuilt alongside the fragment's view rather than the fragment instance.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Colors and the dark flag are read from composition locals here and passed down
            // explicitly, so the closure gets the values current at this composition.
            val primaryColor = LocalThemeColors.current.primaryColor
            val secondaryColor = LocalThemeColors.current.secondaryColor
            val isDarkTheme = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
            LocalTranslations.current
            MaterialTheme {
                // The closure receives the dark flag, both theme colors and the fragment, and is
                // invoked directly with the current composer inside MaterialTheme.
                SessionDetailsFragmentOnCreateViewClosure1x1x1(
                    isDarkTheme,
                    primaryColor,
                    secondaryColor,
                    this@SessionDetailsFragment
                ).invoke(currentComposer, 0)
            }
        }
    }

    /**
     * Each section is drawn only when its state field is non-null, and description and speakers
     * must also be non-empty, so a state with only a date shows just the top bar and the date
     * badge.
     */
    @Composable
    fun SessionDetailsContent(state: SessionDetailsViewModel.UiState) {
        val isDark = LocalThemeColors.current.isDark

        Column {
            TopBar()

            // Each of the four colors is resolved from the theme with a literal default color and
            // a contrast-mode slot; the two text colors are reused across every section below.
            val backgroundColor = LocalThemeColors.current
                .resolveColor(Color(0xFFFFFFFF), ContrastModeColor.Background3, true)
            val surfaceColor = LocalThemeColors.current
                .resolveColor(Color(0xFFF3F3F3), ContrastModeColor.Background1, true)
            val textColor = LocalThemeColors.current
                .resolveColor(Color(0xFF19191A), ContrastModeColor.Foreground1, true)
            val secondaryTextColor = LocalThemeColors.current
                .resolveColor(Color(0xFF4B4C4E), ContrastModeColor.Foreground2, true)

            Row(modifier = Modifier.background(backgroundColor).padding(16.dp)) {
                Column(
                    modifier = Modifier.border(1.dp, surfaceColor, RoundedCornerShape(4.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // First and last word of the date are shown as two stacked labels
                    state.date?.let { date ->
                        Text(
                            text = date.split(" ").first(),
                            modifier = Modifier
                                .background(surfaceColor, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            color = textColor,
                            fontSize = 12.sp
                        )
                        // Words between the first and the last are dropped, so "Tuesday 14 May"
                        // shows "Tuesday" over "May", and a one-word date shows the same word
                        // twice.
                        Text(
                            text = date.split(" ").last(),
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            color = textColor,
                            fontSize = 15.sp
                        )
                    }
                }

                // The title column takes the width left over after the date badge through weight
                // 1f; a null title hides time, subtitle and tags as well.
                state.title?.let { title ->
                    Column(modifier = Modifier.weight(1f).padding(start = 16.dp)) {
                        Text(
                            text = title,
                            color = textColor,
                            fontSize = 24.sp
                        )
                        // Joins time and subtitle with a bullet, e.g. "09:00 - 10:00 • Room A".
                        Text(
                            text = "${state.time} \u2022 ${state.subtitle}",
                            color = secondaryTextColor,
                            fontSize = 15.sp
                        )
                        // Tags are laid out in a wrapping row through the closure, which receives
                        // the tag list.
                        state.tags?.let { tags ->
                            o.FlowRowHost.FlowRow(null, SessionDetailsFragmentSessionDetailsContentClosure1x1x2x1x1x1(tags), currentComposer, 0, 1)
                        }
                    }
                }
            }

            // The banner appears only when registration status is known: green when registered,
            // otherwise a theme-resolved grey.
            state.isRegistered?.let { isRegistered ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(
                            if (isRegistered) {
                                Color(0xFF1F9449)
                            } else {
                                LocalThemeColors.current
                                    .resolveColor(Color(0xFF7D8082), ContrastModeColor.Background3, true)
                            }
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The registered icon is the same in both themes; only the not-registered icon
                    // has a dark variant, chosen by isDark.
                    val drawableId = when {
                        isRegistered -> R.drawable.ic_registered_default
                        isDark -> R.drawable.ic_not_registered_dark
                        else -> R.drawable.ic_not_registered_default
                    }
                    Image(
                        painter = painterResource(drawableId),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp).size(20.dp)
                    )
                    // Both localization keys are rendered in white, which relies on the green and
                    // grey backgrounds above.
                    Text(
                        text = LocalTranslations.current.localize(
                            if (isRegistered) "fstg_blocks.session_registrations.registered"
                            else "fstg_blocks.session_registrations.not_registered_offline"
                        ),
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }

            // An empty description is treated the same as a missing one, so no empty padded row is
            // drawn.
            state.description?.takeIf { it.isNotEmpty() }?.let { description ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(backgroundColor)
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    // FormattedText renders the description with the shared text color at 15sp.
                    FormattedText(
                        text = description,
                        color = textColor,
                        fontSize = 15.sp
                    )
                }
            }

            state.speakers?.takeIf { it.isNotEmpty() }?.let { speakers ->
                Column(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(backgroundColor)
                        .padding(horizontal = 0.dp, vertical = 12.dp)
                ) {
                    // The section header uses horizontal padding of its own because the column
                    // itself has none, letting the LazyRow scroll edge to edge.
                    Text(
                        text = "Speakers",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                        color = textColor,
                        fontSize = 15.sp
                    )
                    // The divider color is picked directly from isDark instead of going through
                    // resolveColor.
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        color = if (LocalThemeColors.current.isDark) Color(0xFF484C51) else Color(0xFFE3E6E8)
                    )
                    // The speaker items come from a closure given the speaker list and the text
                    // color's packed bits converted to Long.
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        content = SessionDetailsFragmentSessionDetailsContentClosure1x6x1x1(speakers, textColor.value.toLong())
                    )
                }
            }
        }
    }

    companion object {
        const val ARGS_SESSION_DETAILS = "ARGS_SESSION_DETAILS"

        /**
         * Builds the time as "start - end", e.g. "09:00" and "10:00" give "09:00 - 10:00", or just
         * the start when end is null.
         */
        fun createSessionDetails(info: BaseAgendaRowInfo, date: String): SessionDetails {
            val time = buildString {
                append(info.start)
                if (info.end != null) {
                    append(" - ${info.end}")
                }
            }
            // Only RegularAgendaRowInfo carries inline images; other row types yield an empty
            // list, and images without a title are skipped.
            val inlineImageTitles = (info as? RegularAgendaRowInfo)
                ?.inlineImages
                ?.mapNotNull { it.title }
                .orEmpty()
            // Tags follow the same rule: empty for any row that is not a RegularAgendaRowInfo.
            val tags = (info as? RegularAgendaRowInfo)?.tags.orEmpty()
            // Arguments are positional: id, title, date, time, subtitle, isRegistered,
            // description, inline image titles, tags.
            return SessionDetails(
                info.id,
                info.title,
                date,
                time,
                info.subtitle,
                info.isRegistered,
                info.description,
                inlineImageTitles,
                tags
            )
        }
    }
}
