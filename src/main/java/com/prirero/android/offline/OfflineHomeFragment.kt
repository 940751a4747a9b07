/*
 * Shows the offline home screen as Compose content inside a fragment, records a view analytics
 * event on each resume, and navigates away when the offline session reports a reconnection.
 * onCreateView starts a flow collection tied to the view lifecycle before setting content. On a
 * Regained event it builds a lookup key with decodeString, reads the matching entry from
 * NavsCache, converts it to a NavDoc and navigates. decodeString builds its result one character
 * at a time through reflectively resolved static methods, then optionally rotates and reverses it,
 * and relies on methodName for a method name. The composition reads theme, contrast and
 * environment values from composition locals and hands them, with the view model state, to
 * OnCreateViewContent.
 */
package com.prirero.android.offline

import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.infiniti.meetings.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import common.NavsCache
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.EventTracker
import o.CharCursor
import o.ClassResolver
import o.LocalAppColors
import o.LocalContrastModeHelper
import o.LocalScreenEnvironment
import o.LocalSessionInfo
import o.LocalThemeHelper
import o.NavigationTask
import o.OfflineEvent
import o.OfflineHomeViewModel
import o.OfflineSession

class OfflineHomeFragment : CoreFragment() {

    /**
     * Created lazily on first access and scoped to this fragment; the factory receives the
     * fragment and its arguments, so the view model sees the arguments present at that first
     * access.
     */
    internal val viewModel by viewModels<OfflineHomeViewModel> {
        OfflineHomeViewModel.Factory(this, arguments)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen or from the background records
        // another view; the event is dropped when it fails EventTracker.isValid or when
        // do-not-track is set.
        val tracker = EventTracker.instance
        val event: Event = PrireRoAnalyticsEvent("view", "offline_home", "nav")
        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack) {
            tracker.track(event)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Once the session reports a reconnection, leave the offline screen for the root nav doc
            OfflineSession.getEventChannel().observeEvents()
                .onEach { event ->
                    if (event == OfflineEvent.Regained) {
                        // The collector is launched in viewLifecycleOwner.lifecycleScope, so it is
                        // cancelled when the fragment's view is destroyed and never navigates for
                        // a view that no longer exists.
                        val navController = this@OfflineHomeFragment.findNavController()
                        val mapper = ObjectMapperFactory.getObjectMapper()
                        val navDocs = NavsCache.getInstance().getNavs()
                        // One-slot out array: decodeString writes its String into index 0, which
                        // is then interned and used as the key into the cached navs map.
                        val key = arrayOfNulls<Any>(1)
                        decodeString(
                            277 - View.resolveSizeAndState(0, 0, 0),
                            8 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            false,
                            charArrayOf(),
                            ExpandableListView.getPackedPositionType(0L) + 4,
                            key
                        )
                        val navDoc: NavDoc = mapper.convertValue(
                            navDocs[(key[0] as String).intern()],
                            NavDoc::class.java
                        )
                        val directions = NavigationTask.HomeDirections(navDoc)
                        // Popping up to and including the graph root clears the back stack, so
                        // pressing back after reconnecting does not return to the offline screen.
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.nav_graph, true)
                            .build()
                        navController.navigate(directions, navOptions)
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Disposes the composition when the view tree's lifecycle is destroyed, which follows
            // the fragment's view rather than the fragment itself, since a fragment can outlive
            // several views.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val primaryColor = LocalAppColors.current.primary
                val secondaryColor = LocalAppColors.current.secondary
                val themeHelper = LocalThemeHelper.current
                // Reads default.navigation_bar.background_color from the current theme as text,
                // parses it with -1 as the second argument, and wraps the resulting int as a
                // Compose Color.
                val navigationBarColor = Color(
                    themeHelper.parseColor(
                        themeHelper.currentTheme.default.path("navigation_bar").path("background_color").asText(),
                        -1
                    )
                )
                val contentColor = Color(LocalContrastModeHelper.current.colorFor(ContrastModeColor.Primary))
                // Dark mode here comes only from the contrast helper's appearance.
                val isDarkMode = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
                val uiState = viewModel.state.value
                val environment = LocalScreenEnvironment.current

                CompositionLocalProvider(LocalSessionInfo provides OfflineSession.getSessionInfo()) {
                    // Each color is passed as its packed Color value reinterpreted as a Long, and
                    // the returned content is invoked directly with the current composer and 0,
                    // inside a provider that exposes the offline session info as LocalSessionInfo.
                    OnCreateViewContent(
                        this@OfflineHomeFragment, isDarkMode, environment, primaryColor.value.toLong(),
                        secondaryColor.value.toLong(), uiState, navigationBarColor.value.toLong(),
                        contentColor.value.toLong(), this
                    ).invoke(currentComposer, 0)
                }
            }
        }
    }
}

/**
 * Passed as the second int argument, with the character code as the first, to the per-character
 * method resolved in decodeString.
 */
private const val CHAR_KEY = -589948890

/**
 * Table that methodName reads as successive increments; each byte of a produced name is the
 * previous byte plus the next entry.
 */
private val METHOD_NAME_BYTES = byteArrayOf()

// Rebuilds an encoded string through runtime-resolved helpers and stores it in out[0]
private fun decodeString(
    offset: Int,
    length: Int,
    reverse: Boolean,
    chars: CharArray,
    rotation: Int,
    out: Array<Any?>
) {
    // The cursor holds the loop index, the current source character and later the rotation shift,
    // and is itself handed to the resolved methods, so they see the same index the loop uses.
    val cursor = CharCursor()
    var result = CharArray(length)
    cursor.index = 0
    // Requires chars to hold at least length entries; each step first stores offset plus the
    // source char code, then replaces it with the resolved method's result for that value and
    // CHAR_KEY.
    while (cursor.index < length) {
        cursor.current = chars[cursor.index]
        result[cursor.index] = (offset + cursor.current.code).toChar()
        val position = cursor.index
        val current = result[position]
        val transformed: Char
        try {
            val args = arrayOfNulls<Any>(2)
            args[1] = CHAR_KEY
            args[0] = current.code
            val classId = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
            val nameOffset = 51 - AndroidCharacter.getMirror('0').code
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val decoder = ClassResolver.resolve(
                classId,
                nameOffset,
                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 630
            ) as Class<*>
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            transformed = decoder.getMethod(
                methodName(zero.toShort(), minusOne.toInt(), (minusOne + 1).toByte().toShort()),
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ).invoke(null, *args) as Char
        } catch (e: Throwable) {
            // A reflective invoke wraps whatever the target throws; rethrowing the cause surfaces
            // that error, while a Throwable without a cause is rethrown unchanged.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        result[position] = transformed
        try {
            // After each character a second resolved method gets the cursor as both arguments,
            // before the loop condition rereads cursor.index.
            val args = arrayOfNulls<Any>(2)
            args[1] = cursor
            args[0] = cursor
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val pointLength = PointF.length(0.0f, 0.0f)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            (ClassResolver.resolve(
                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 29,
                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 884
            ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
    }
    // Left rotation by the shift, which must not exceed length: for length 5 and shift 2, "abcde"
    // becomes "cdeab", because copy[2..5) moves to the front and copy[0..2) to the end.
    if (rotation > 0) {
        cursor.shift = rotation
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        System.arraycopy(copy, 0, result, length - cursor.shift, cursor.shift)
        System.arraycopy(copy, cursor.shift, result, 0, length - cursor.shift)
    }
    // Reversal runs after rotation, so the order matters: "cdeab" becomes "baedc"; each step also
    // calls a resolved method with the cursor.
    if (reverse) {
        val reversed = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            reversed[cursor.index] = result[length - cursor.index - 1]
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = cursor
                args[0] = cursor
                val uptime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) - 1).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 29,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 884
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        result = reversed
    }
    // out[0] receives a new String only on normal return; an exception leaves out unchanged.
    out[0] = String(result)
}

// Builds a method name from the encoded byte table, one byte per character
private fun methodName(start: Short, index: Int, seed: Short): String {
    // Because of the pre-increment, the first table entry read is at index + 5; the first byte
    // comes from seed alone, so a size of 1 returns before the table is read.
    var position = index + 4
    var value = seed * 4 + 106
    // Output length is start * 4 + 1, so a start below zero gives a negative size and the
    // ByteArray allocation throws.
    val size = start * 4 + 1
    val source = METHOD_NAME_BYTES
    val bytes = ByteArray(size)
    val last = size - 1
    var written = 0
    while (true) {
        position++
        bytes[written] = value.toByte()
        if (written == last) {
            // ISO-8859-1 maps each byte to exactly one char, so the returned string's length
            // equals size.
            return String(bytes, Charsets.ISO_8859_1)
        }
        val next = source[position]
        written++
        value = next + value
    }
}
