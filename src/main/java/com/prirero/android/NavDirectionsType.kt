/*
 * Maps nav strings to navigation action ids and fragment classes, and resolves a nav string to one
 * of these types. resolve walks the entries in declaration order and stops at the first whose
 * navString equals the input. On a match it builds a three-item list of screen names through
 * decodeChars; if the given screen name is in that list and the tracking monitor reports feed
 * support, it returns ComposeBlocksNav instead of the matched entry. decodeChars builds each name
 * by indexing a character table with an offset and subtracting a key, using helper methods looked
 * up by reflection whose names come from decodeText. The companion's private counters and flags
 * are shared state that each call reads and updates.
 */
package com.prirero.android

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.infiniti.meetings.R
import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.offline.OfflineHomeFragment
import kotlin.jvm.JvmStatic
import o.ClassResolver
import o.DecodeCursor
import shared.TrackingMonitorProvider

/**
 * Each entry carries the nav string it answers to, the navigation action id used to reach it, the
 * fragment class shown, and a name that defaults to that class's fully qualified name. Nav strings
 * are not unique: BetterBlocksNav and ComposeBlocksNav both use "blocks_list_nav", and WebViewNav
 * and UNKNOWN both use the empty string. Because resolve returns the first match, a lookup by such
 * a string always yields the earlier entry.
 */
enum class NavDirectionsType(val navString: String, val fragmentDestination: Int, val fragmentClass: Class<*>, val fragmentName : String) {
    EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),
    BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),
    BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),
    /**
     * A lookup of "blocks_list_nav" stops at BetterBlocksNav one line above, so resolve returns
     * this entry only through its screen-name branch.
     */
    ComposeBlocksNav("blocks_list_nav", R.id.to_fragment_compose_blocks, HomeFeedComposeFragment::class.java),
    ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),
    CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),
    ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),
    NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),
    NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),
    NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),
    ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),
    ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),
    SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),
    AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),
    /**
     * An empty nav string matches this entry before UNKNOWN, so resolve("x", "") returns
     * WebViewNav, or ComposeBlocksNav if the screen-name check passes.
     */
    WebViewNav("", R.id.to_fragment_webView, WebViewNavFragment::class.java),
    DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),
    MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),
    LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),
    OfflineHome("offline_home", R.id.to_fragment_offline_home, OfflineHomeFragment::class.java),
    /**
     * No navString comparison can select this entry, since WebViewNav claims the empty string
     * first; it is returned only by the fallback at the end of resolve.
     */
    UNKNOWN("", R.id.to_fragment_blank, BlankFragment::class.java);

    // The fragment name defaults to the fragment's class name
    constructor(navString: String, fragmentDestination: Int, fragmentClass: Class<*>)
            : this(navString, fragmentDestination, fragmentClass, fragmentClass.name){

    }

    /**
     * Returns navString unchanged; for WebViewNav and UNKNOWN this is the empty string.
     */
    fun toNavString() : String{
        return navString;
    }

    companion object {
        val encodedBytes: ByteArray = byteArrayOf()
        val seedValue: Int = 34
        /**
         * These counters are overwritten with values reduced by % 128, so they stay within 0..127
         * and carry state from one call to the next.
         */
        private var toggleA: Int = 0
        private var toggleB: Int = 1
        private var writeIndex: Int = 0
        private var parcelIndex: Int = 1
        private var useFlagA: Boolean = true
        /**
         * The character table decodeChars indexes into; each decode works on a local transformed
         * copy and leaves this field itself unchanged.
         */
        private var charBuffer: CharArray = CharArray(0)
        private var useFlagB: Boolean = true
        /**
         * Passed to a reflectively found method whose Int result is subtracted from every
         * character code that decodeChars looks up.
         */
        private var readKey: Int = 127984786

        /**
         * Returns the first nav type whose nav string matches, or UNKNOWN if none does.
         * For a few screens the compose variant is returned instead while tracking is on.
         */
        @JvmStatic
        fun resolve(
            screenPageName: String,
            navString: String
        ): NavDirectionsType {
            // These steps only advance the shared counters; the parity values do not change which
            // branch resolve takes.
            val entryStep = writeIndex + 77
            parcelIndex = entryStep % 128
            var scrreen = screenPageName
            val navDirType = entryStep % 2
            // values() is in declaration order, which is why the earlier of two entries sharing a
            // nav string wins.
            for (type in NavDirectionsType.values()) {
                val loopStep = parcelIndex + 87
                writeIndex = loopStep % 128
                val loopParity = loopStep % 2
                if (type.navString == navString) {
                    val matchStep = parcelIndex + 39
                    writeIndex = matchStep % 128
                    val matchParity = matchStep % 2
                    val firstResult = arrayOfNulls<Any>(1)
                    // decodeChars returns nothing and writes its result into slot 0 of the
                    // one-element array; the cast on the next line assumes that slot was set to a
                    // String.
                    decodeChars(null, byteArrayOf(), 126 - TextUtils.indexOf("", '0', 0, 0), null, firstResult)
                    val firstScreen = (firstResult[0] as String).intern()
                    val secondResult = arrayOfNulls<Any>(1)
                    decodeChars(null, byteArrayOf(), TextUtils.lastIndexOf("", '0') + 128, null, secondResult)
                    val secondScreen = (secondResult[0] as String).intern()
                    val thirdResult = arrayOfNulls<Any>(1)
                    decodeChars(null, byteArrayOf(), 127 - Color.green(0), null, thirdResult)
                    val thirdScreen = (thirdResult[0] as String).intern()
                    // The three decoded screen names for which a matched nav type may be swapped
                    // for the compose variant.
                    val fragmentsAllowedList = arrayOf<String>(
                        firstScreen,
                        secondScreen,
                        thirdScreen
                    )
                    var singleRecEligibleList = 0
                    if (fragmentsAllowedList.contains(scrreen)) {
                        val rumMonitor = TrackingMonitorProvider.rumMonitorHolder.value
                        // Comparing with true means only an explicit true enables the swap, so a
                        // false or null result keeps the matched type.
                        if (rumMonitor.isFeedSupported() == true) {
                            singleRecEligibleList = 1
                        }
                    }

                    // The swap applies to whatever entry matched: for example, navString
                    // "enum_nav" with a listed screen and feed support on returns ComposeBlocksNav
                    // rather than EnumNav.
                    if (singleRecEligibleList == 1) {
                        return NavDirectionsType.ComposeBlocksNav
                    } else {
                        return type
                    }
                }
            }
            // Reached only when no entry's navString equals the input.
            return NavDirectionsType.UNKNOWN
        }

        // Decodes a protected string and stores it in stringBuffer[0]
        private fun decodeChars(
            source: CharArray?,
            byteIndexes: ByteArray,
            sourceDecrementValue: Int,
            byteString: IntArray?,
            stringBuffer: Array<Any?>
        ) {
            // DecodeCursor holds the length and position of the decode loops below and is also
            // handed to a reflective call on each pass of two of them.
            val logger = DecodeCursor()
            var compressedString = Companion.charBuffer
            // When a table is present, each of its characters is passed through a reflectively
            // found Int-to-Char method and the results replace the table for this call only.
            if (compressedString != null) {
                val stringLength = compressedString.size
                val compressedCharArray = CharArray(stringLength)
                val lengthStep = Companion.toggleB + 41
                Companion.toggleA = lengthStep % 128
                val isStringLengthEven = lengthStep % 2
                var index = 0
                while (index < stringLength) {
                    val indexStep = Companion.toggleB + 65
                    Companion.toggleA = indexStep % 128
                    val divLengthInd = indexStep % 2
                    if (divLengthInd != 0) {
                        val decreementSeedValue = compressedString[index]
                        val returnValue = try {
                            (ClassResolver.resolve(
                                TextUtils.indexOf("", "", 0).toChar(),
                                7 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 296
                            ) as Class<*>)
                                .getMethod(
                                    decodeText(
                                        (0.toByte().toInt()),
                                        (((0.toByte().toInt() or 56).toByte()).toShort()),
                                        (0.toByte().toInt())
                                    ),
                                    Int::class.javaPrimitiveType
                                )
                                .invoke(null, decreementSeedValue.code)
                                    as Char
                        } catch (throwable: Throwable) {
                            // Reflective invoke wraps errors thrown by the target method, so the
                            // cause is rethrown to let the caller see the original exception; the
                            // throwable itself is rethrown only when it has no cause.
                            throw throwable.cause ?: throwable
                        }
                        compressedCharArray[index] = returnValue
                        index = index ushr 1
                    } else {
                        val decreementSeedValue = compressedString[index]
                        val returnValue = try {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            (ClassResolver.resolve(
                                (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                9 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                                296 - ExpandableListView.getPackedPositionType(0L)
                            ) as Class<*>)
                                .getMethod(
                                    decodeText(
                                        (0.toByte().toInt()),
                                        (((0.toByte().toInt() or 56).toByte()).toShort()),
                                        (0.toByte().toInt())
                                    ),
                                    Int::class.javaPrimitiveType
                                )
                                .invoke(null, decreementSeedValue.code)
                                    as Char
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                        compressedCharArray[index] = returnValue
                        index++
                    }
                }
                // Rebinds the local reference only; Companion.charBuffer still holds the
                // untransformed table.
                compressedString = compressedCharArray
            }
            val add: Any = Companion.readKey
            // This key result is fetched once per decode and subtracted from every character
            // looked up in the table below.
            val divSeedValue = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    Color.red(0) + 3,
                    684 + (KeyEvent.getMaxKeyCode() shr 16)
                ) as Class<*>)
                    .getMethod(
                        decodeText(
                            (0.toByte().toInt()),
                            (((0.toByte().toInt() or 55).toByte()).toShort()),
                            (0.toByte().toInt())
                        ),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, add) as Int
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throwable
            }

            // useFlagA and useFlagB are private, start as true and are never reassigned in this
            // class, so with those values this test fails and control goes straight to the
            // byteIndexes path.
            if ((if (Companion.useFlagA) 11 else 3) != 11) {
                if (Companion.useFlagB) {
                    logger.length = source!!.size
                    val sourceStringCharArray = CharArray(logger.length)
                    logger.index = 0
                    while (logger.index < logger.length) {
                        // Output is built back to front: position 0 reads the last source char,
                        // whose code minus sourceDecrementValue indexes the table, and the key is
                        // then subtracted from the looked-up code.
                        sourceStringCharArray[logger.index] = (compressedString[
                            source[logger.length - (logger.index + 1)].code - sourceDecrementValue
                        ].code - divSeedValue).toChar()
                        // The loop body never advances logger.index itself, so the loop ends only
                        // if this reflective call, given the cursor in both argument slots, moves
                        // it forward.
                        try {
                            val inputObject = arrayOfNulls<Any>(2)
                            inputObject[1] = logger
                            inputObject[0] = logger
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val seedObject =
                                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 17945).toChar()
                            val randomSeed =
                                18 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val randomChildSeed =
                                328 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                            (ClassResolver.resolve(
                                seedObject,
                                randomSeed,
                                randomChildSeed
                            ) as Class<*>)
                                .getMethod(
                                    decodeText(
                                        (0.toByte().toInt()),
                                        ((0.toByte().toInt()).toShort()),
                                        (0.toByte().toInt())
                                    ),
                                    Any::class.java, Any::class.java
                                )
                                .invoke(null, *(inputObject))
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                    }
                    stringBuffer[0] = String(sourceStringCharArray)
                    return
                }
                logger.length = byteString!!.size
                val byteStringCharArray = CharArray(logger.length)
                logger.index = 0
                while (logger.index < logger.length) {
                    // Same reversed lookup as the source path, but reading ints from byteString
                    // instead of chars.
                    byteStringCharArray[logger.index] = (compressedString[
                        byteString[logger.length - (logger.index + 1)] - sourceDecrementValue
                    ].code - divSeedValue).toChar()
                    logger.index++
                }
                stringBuffer[0] = String(byteStringCharArray)
                return
            }

            val byteStep = Companion.toggleB + 25
            Companion.toggleA = byteStep % 128
            val isStringLengthEven = byteStep % 2
            logger.length = byteIndexes.size
            val byteIndexesStringCharArray = CharArray(logger.length)
            logger.index = 0
            while (logger.index < logger.length) {
                // For byteIndexes of length 3, position 0 reads byteIndexes[2]; here the offset is
                // added to the byte rather than subtracted, and because bytes are signed a
                // negative byte lowers the table index.
                byteIndexesStringCharArray[logger.index] = (compressedString[
                    byteIndexes[logger.length - (logger.index + 1)] + sourceDecrementValue
                ].code - divSeedValue).toChar()
                // As in the source path, logger.index changes only through this reflective call,
                // which receives the cursor twice.
                try {
                    val inputObject = arrayOfNulls<Any>(2)
                    inputObject[1] = logger
                    inputObject[0] = logger
                    val seedObject =
                        ((ViewConfiguration.getTouchSlop() shr 8) + 17946).toChar()
                    val randomSeed =
                        -16777198 - Color.rgb(0, 0, 0)
                    val randomChildSeed =
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 329
                    (ClassResolver.resolve(
                        seedObject,
                        randomSeed,
                        randomChildSeed
                    ) as Class<*>)
                        .getMethod(
                            decodeText(
                                (0.toByte().toInt()),
                                ((0.toByte().toInt()).toShort()),
                                (0.toByte().toInt())
                            ),
                            Any::class.java, Any::class.java
                        )
                        .invoke(null, *(inputObject))
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
            }
            // The decoded text is handed back through slot 0 of the caller's array.
            stringBuffer[0] = String(byteIndexesStringCharArray)
        }

        // Decodes a reflective method name from encodedBytes
        private fun decodeText(seedVal: Int, startByte: Short, bitByte: Int): String {
            // The first output byte is 122 minus startByte, and the output length is 1 - 2 *
            // seedVal, so seedVal 0 yields a one-byte name and the loop exits before encodedBytes
            // is read.
            var decodedByte = 122 - startByte
            var byteIndex = bitByte * 3 + 4
            val encoded = Companion.encodedBytes
            val byteValueArray = ByteArray(1 - seedVal * 2)
            val byteValueArrayLastIndex = byteValueArray.size - 1
            var byteValueArrayIndex = 0
            if (encoded == null) {
                decodedByte = -decodedByte + byteIndex
                byteIndex++
            }
            while (true) {
                byteValueArray[byteValueArrayIndex] = decodedByte.toByte()
                if (byteValueArrayIndex == byteValueArrayLastIndex) {
                    break
                }
                byteValueArrayIndex++
                decodedByte = -encoded[byteIndex] + decodedByte
                byteIndex++
            }
            // ISO-8859-1 maps every byte to exactly one char, with negative bytes becoming chars
            // 128 to 255.
            return String(byteValueArray, Charsets.ISO_8859_1)
        }
    }
}
