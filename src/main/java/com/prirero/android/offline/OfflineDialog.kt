/*
 * Shows a non-cancelable offline notice as a card with an icon, a localized title and message, a
 * retry button and a close button, drawn through Compose runtime calls inside the view that
 * onCreateView returns. Before the fragment's own setup, onCreate runs five checks in a fixed
 * order. Each check reads a time stamp from a static field found through ClassResolver and
 * reflection, then either reuses a cached counter array or rebuilds it through reflective calls
 * and stores the new array and a fresh stamp; after that it compares slot 0 with slot 1. The
 * companion turns its key arrays and integer arguments into the class, method and field names
 * these lookups use, and its init block sets the keys that decodeString reads before any call can
 * reach it.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.prirero.android.offline
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import java.util.ArrayList
import o.Alignments
import o.AndroidSelectionHandlesAndroidDefaultSelectionHandleClosure
import o.AnimatedVisibilityAnimatedVisibilityClosure3
import o.AppLocals
import o.Arrangements
import o.BackgroundModifier as Backgrounds
import o.BasicShapes
import o.ButtonStyles
import o.ButtonView
import o.ClassResolver
import o.ColorValue
import o.ColumnLayout
import o.ComposableLambdas
import o.CompositionStrategy
import o.DecodeState
import o.Dimensions
import o.EffectRunner
import o.FontWeights
import o.IconKt as IconView
import androidx.compose.foundation.interaction.MutableInteractionSource
import o.Materialized as Materializer
import internal.IntegrityViolation as MismatchRecord
import o.MutableFlag
import o.MutableInteractions
import o.NodeApplier
import o.NodeUpdater
import o.PaddingModifiers as Paddings
import o.RowLayout
import o.SaveableStateSaver
import o.SizeModifiers as Sizing
import o.SlotWrapper
import o.SwipeableStateLatestNonEmptyAnchorsFlowClosure
import o.TextStyler as TextLabel
import o.TextUnits
import o.Theme
import o.Localizer
import o.UiComposer
import o.UiLocals
import o.UiModifier
import o.UiNode
import o.StateHolders

class OfflineDialog : DialogFragment() {

    companion object {

        /**
         * Source bytes for typeName; the fifth check also reads entry 6 from it to form both the
         * class-name and the method-name arguments.
         */
        @JvmField
        val typeBytes = byteArrayOf()
        /**
         * Added to the seed to form the first character of every decodeString result; it is xored
         * with the shared 64-bit constant before use, and only the low 32 bits survive toInt.
         */
        private var charOffsetKey = 0
        /**
         * Table that decodeString reads only when byteTable is null; initKeys does not assign it.
         */
        private var shortTable: ShortArray? = null
        /**
         * Table that decodeString reads when non-null; each entry is xored with the low byte of
         * the shared 64-bit constant at the moment it is read.
         */
        private var byteTable: ByteArray? = null
        /**
         * Offsets the caller's length seed in decodeString; if the adjusted length comes out as
         * exactly -1, the length is read from the table instead.
         */
        private var lengthKey = 0
        /**
         * Offset added to the caller's offset every time decodeString indexes a table, both for
         * the length entry and for the character entries.
         */
        private var indexKey = 0

        @JvmField
        val typeSeed = 21

        /**
         * Step bytes for memberName; onCreate also reads single entries from it as start, shift
         * and position arguments, so changing an entry changes the field and method names that
         * every check looks up.
         */
        @JvmField
        val memberBytes = byteArrayOf()

        @JvmField
        val memberSeed = 178
        /**
         * Step bytes for helperName; onCreate reads entries 7, 9, 25, 30 and 32 from it to build
         * helperName arguments.
         */
        private var helperBytes = byteArrayOf()

        @JvmField
        val helperSeed = 133

        /**
         * Runs during the class's static initialization, so the keys are set before onCreate can
         * make its first decodeString call.
         */
        init {
            initKeys()
        }

        fun newInstance(): OfflineDialog = OfflineDialog()

        // Builds a string from the key tables, walking them backwards from the given offset.
        private fun decodeString(xorKey: Byte, offset: Int, seed: Int, lengthSeed: Int, addend: Short, out: Array<Any?>) {
            // Holds the read index, the current and previous characters, and the number of
            // characters produced so far.
            val state = DecodeState()
            val builder = StringBuilder()
            // Same inputs always give the same length, because the key offset is fixed once
            // initKeys has run.
            var length = lengthSeed + (lengthKey.toLong() xor 0x68057ddb9c776fa6L).toInt()
            // A derived length of -1 means the real length is stored in the table; fromTable then
            // adds one to the start index so the length entry itself is never read back as a
            // character.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                // The decoded copy built here only decides which branch is taken; the lookups
                // below index byteTable directly and decode each entry as they read it.
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (position in 0 until size) {
                        copy[position] = (bytes[position].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte()
                    }
                    bytes = copy
                }
                if (bytes != null) {
                    // Reads the entry at offset plus the index key, decodes it, adds the length
                    // key and narrows to a byte, so a length taken from the byte table lies
                    // between -128 and 127.
                    length = ((byteTable!![offset + (indexKey.toLong() xor 0x68057ddb9c776fa6L).toInt()].toLong()
                            xor 0x68057ddb9c776fa6L).toInt().toByte()
                            + (lengthKey.toLong() xor 0x68057ddb9c776fa6L).toInt()).toByte().toInt()
                } else {
                    // Same lookup in the short table; narrowing to a short allows lengths up to
                    // 32767.
                    length = ((shortTable!![offset + (indexKey.toLong() xor 0x68057ddb9c776fa6L).toInt()].toLong()
                            xor 0x68057ddb9c776fa6L).toInt().toShort()
                            + (lengthKey.toLong() xor 0x68057ddb9c776fa6L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips all table reads, so out[0] receives an empty string.
            if (length > 0) {
                // Highest index read; the loop then walks down. For example, with offset plus
                // index key equal to 10, length 4 and fromTable 1, the start is 13 and the loop
                // reads 13, 12 and 11, leaving the length entry at 10 untouched.
                state.index = offset + length - 2 + (indexKey.toLong() xor 0x68057ddb9c776fa6L).toInt() + fromTable
                // The first character depends only on the seed and charOffsetKey; no table entry
                // is consumed for it.
                state.current = (seed + (charOffsetKey.toLong() xor 0x68057ddb9c776fa6L).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (position in 0 until size) {
                        copy[position] = (bytes[position].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte()
                    }
                    bytes = copy
                }
                // Chosen once before the loop, so every character of one string comes from the
                // same table.
                val useBytes = if (bytes != null) 1 else 0
                state.count = 1
                while (state.count < length) {
                    if (useBytes != 0) {
                        // Reads and decodes one entry, then moves the index down by one.
                        val value = (byteTable!![state.index--].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte()
                        // Each character is the previous code plus the entry after adding the
                        // addend, narrowing to a byte and xoring with xorKey. For example,
                        // previous code 97 with entry 3, addend 0 and xorKey 0 gives 100; an entry
                        // of 120 with addend 10 sums to 130, which narrows to -126 before the xor.
                        state.current = (state.previous.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor 0x68057ddb9c776fa6L).toInt().toShort()
                        // Differs from the byte path only by narrowing to a short, so sums up to
                        // 32767 keep their value.
                        state.current = (state.previous.code + ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // The result leaves through the array's first slot, and every caller casts it to
            // String.
            out[0] = builder.toString()
        }

        /**
         * Builds an ISO-8859-1 string of 34 minus start bytes. The first byte is 119 minus shift,
         * and each following byte is the previous value minus the next memberBytes entry minus
         * one. For example, start 30 gives four bytes, and with shift 0 and a first entry of 2 the
         * opening bytes are 119 and 116. A start of 34 fails on the first write, and a larger
         * start cannot be allocated.
         */
        private fun memberName(start: Int, shift: Short, position: Int): String {
            // The index is incremented before each read, so the first entry used is at position
            // plus 5.
            var index = position + 4
            var value = 119 - shift
            val source = memberBytes
            val length = 34 - start
            val result = ByteArray(length)
            val last = length - 1
            var cursor: Int
            if (source == null) {
                value = last + -index - 1
                cursor = 0
            } else {
                cursor = 0
            }
            // The running value stays an Int and is narrowed only when stored, so the stored bytes
            // wrap modulo 256 while the subtraction chain keeps its full range.
            while (true) {
                index++
                result[cursor] = value.toByte()
                if (cursor == last) {
                    // ISO-8859-1 maps every byte to exactly one character, so the name has exactly
                    // the allocated length.
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = source[index]
                cursor++
                value = value + -step - 1
            }
        }

        /**
         * Builds an ISO-8859-1 string of 61 minus 33 times size bytes, starting with 99 minus 17
         * times start; each following byte is the previous value minus the current typeBytes entry
         * plus one. For example, start 0, size 1 and position 1 give 28 bytes beginning with 99,
         * with entries read from index 4 upward. A size of 2 or more makes the length negative.
         */
        private fun typeName(start: Short, size: Int, position: Short): String {
            var index = 31 - position * 27
            val first = 99 - start * 17
            val length = 61 - size * 33
            val source = typeBytes
            val result = ByteArray(length)
            // Starts at -1 and is incremented before every write, so the first byte lands at index
            // 0.
            var cursor = -1
            var value = length - 1
            run fill@{
                val last: Int
                var step: Int
                if (source == null) {
                    last = value
                    step = index
                } else {
                    cursor++
                    result[cursor] = first.toByte()
                    // A one-byte result stops here, before any typeBytes entry is read.
                    if (cursor == value) {
                        return@fill
                    }
                    step = source[index].toInt()
                    last = value
                    value = first
                }
                while (true) {
                    index++
                    value = value + -step + 1
                    cursor++
                    result[cursor] = value.toByte()
                    if (cursor == last) {
                        break
                    }
                    step = source[index].toInt()
                }
            }
            // Both the early exit and the loop's break reach this return.
            return String(result, Charsets.ISO_8859_1)
        }

        /**
         * Must run before decodeString, which reads all four of these fields; the companion's init
         * block calls it.
         */
        internal fun initKeys() {
            indexKey = -867811483
            charOffsetKey = 982149527
            byteTable = byteArrayOf()
            lengthKey = -1669894168
        }

        /**
         * Writes an ISO-8859-1 string of 7 times size plus 16 bytes into out[0]. The first byte is
         * start plus 97, and each following byte is the previous value minus the next helperBytes
         * entry minus four, with entries read from position plus 5 upward. For example, size 2
         * gives 30 bytes, and start 0 with a first entry of 3 gives the opening bytes 97 and 90.
         */
        private fun helperName(start: Short, size: Short, position: Short, out: Array<Any?>) {
            var value = start + 97
            val length = size * 7 + 16
            var index = position + 4
            val source = helperBytes
            val result = ByteArray(length)
            var cursor: Int
            if (source == null) {
                value = length - value - 4
                cursor = 0
            } else {
                cursor = 0
            }
            while (true) {
                val next = cursor + 1
                result[cursor] = value.toByte()
                index++
                if (next == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = value - source[index] - 4
                cursor = next
            }
        }
    }

    /**
     * Runs the five checks in order and only then calls the fragment's own onCreate and setStyle.
     * A check that throws stops onCreate before that setup, and the fifth check can return early
     * after running the same setup itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Class and method that supply the time stamps of the cached counters.
        val clockKey = (ExpandableListView.getPackedPositionGroup(0L) - 127).toByte()
        val clockOffset = TextUtils.lastIndexOf("", '0', 0, 0) - 1345409218
        val clockSeed = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1493367344
        val clockLength = Gravity.getAbsoluteGravity(0, 0) - 56
        val clockShift = (-17 - Color.alpha(0)).toShort()
        val clockClassOut = arrayOfNulls<Any>(1)
        // Results come back through a one-slot array. The class name from this call and the method
        // name from the next are resolved again in every check through Class.forName and
        // getDeclaredMethod, so that method must be static, take no arguments and return a Long.
        decodeString(clockKey, clockOffset, clockSeed, clockLength, clockShift, clockClassOut)
        val clockClassName = clockClassOut[0] as String
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // elapsedRealtimeNanos is positive on a running device, so compareTo contributes 1 to the
        // key.
        val methodKey = (-38 - elapsedRealtimeNanos.compareTo(0L)).toByte()
        val methodOffset = (KeyEvent.getMaxKeyCode() shr 16) - 1345409198
        val methodSeed = 1493367348 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val methodLength = (android.os.Process.myTid() shr 22) - 63
        val methodShift = (-113 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toShort()
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeString(methodKey, methodOffset, methodSeed, methodLength, methodShift, clockMethodOut)
        val clockMethodName = clockMethodOut[0] as String

        // Each check reads cached counters, or refreshes them when the stamp is missing or stale.
        var fieldKey: Byte = 0
        // Assigned on both the cached path and the rebuild path; slots 0 and 1 each hold a
        // one-element IntArray.
        lateinit var firstCounters: Array<Any?>
        // Leaving firstRefresh early leads to the rebuild code; falling through the try reads the
        // cached array and then leaves firstCheck, skipping the rebuild.
        run firstCheck@{
            run firstRefresh@{
                try {
                    val holder = ClassResolver.resolve((ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            TextUtils.getTrimmedLength("") + 3, KeyEvent.getModifierMetaStateMask().toByte() + 72) as Class<*>
                    val nameStart = memberBytes[5]
                    val nameShift = memberBytes[55]
                    fieldKey = 85
                    // A stamp of -1 marks counters that were never stored, and a stamp more than
                    // 1850 clock units behind the current clock value marks them stale; both cases
                    // rebuild.
                    val stamp = holder.getField(memberName(nameStart.toInt(), nameShift.toShort(), fieldKey.toInt())).getLong(null)
                    if (stamp == -1L) {
                        return@firstRefresh
                    }
                    // For example, a stamp of 1000 is reused while the clock returns 2850 or less,
                    // and is rebuilt once the clock returns 2851.
                    if (stamp + 1850L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)) {
                        return@firstRefresh
                    }
                } catch (e: Exception) {
                    // Any lookup or invocation failure here, including a missing field or clock
                    // method, becomes a RuntimeException with no message and no cause.
                    throw RuntimeException()
                }
                val lookupChar = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                val lookupLength = 3 - KeyEvent.normalizeMetaState(0)
                val maxVolume = AudioTrack.getMaxVolume()
                val holder = ClassResolver.resolve(lookupChar, lookupLength,
                        72 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)) as Class<*>
                val nameShift = memberBytes[17]
                // Cached path: reads the stored counter array from a static field, and the cast
                // requires that field to hold an Array<Any?>.
                firstCounters = holder.getField(memberName(29, nameShift.toShort(), (nameShift.toInt() or 0x51).toByte().toInt()))
                        .get(null) as Array<Any?>
                return@firstCheck
            }
            // Rebuild path: creates an instance of a resolved class through its no-argument
            // constructor.
            val instance = try {
                val lookupChar = (18228 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(lookupChar, 7 - elapsedRealtime.compareTo(0L),
                        112 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)) as Class<*>)
                        .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by invoked code, so the underlying cause is
                // rethrown when one exists; any other throwable is rethrown unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Passes the new instance to a static method that returns an Int; its parameter type
            // is a second class resolved by ClassResolver.
            val counterValue = try {
                val args = arrayOf<Any?>(instance)
                val holder = ClassResolver.resolve(TextUtils.getTrimmedLength("").toChar(),
                        2 - TextUtils.indexOf("", '0', 0), KeyEvent.getDeadChar(0, 0) + 71) as Class<*>
                val nameStart = memberBytes[11]
                val nameShift = (nameStart.toInt() or 0x20).toByte()
                holder.getMethod(memberName(nameStart.toInt(), nameShift.toShort(), (nameShift.toInt() or 0x10).toByte().toInt()),
                        ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0).toChar(),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 9, Color.argb(0, 0, 0, 0) + 74) as Class<*>)
                        .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Slot 0 starts at 0 and slot 1 takes the computed value, so the comparison after this
            // check succeeds only when that value is 0; a result of 3, for example, leaves the
            // slots unequal.
            firstCounters = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstCounters[0] as IntArray)[0] = 0
            (firstCounters[1] as IntArray)[0] = counterValue
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val holder = ClassResolver.resolve((1 - elapsedCpuTime.compareTo(0L)).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 3, 70 - ImageFormat.getBitsPerPixel(0)) as Class<*>
            val nameShift = memberBytes[17]
            // The array is stored before its stamp. If the order were reversed and the array store
            // failed, a fresh stamp would send the next check down the cached path with no array
            // behind it.
            holder.getField(memberName(29, nameShift.toShort(), (nameShift.toInt() or 0x51).toByte().toInt())).set(null, firstCounters)
            val now: Long = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve((ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 3, 71 - Gravity.getAbsoluteGravity(0, 0)) as Class<*>
            // The stamp field is named with entries 5 and 55 and fieldKey, the same name this
            // check reads at its start.
            stampHolder.getField(memberName(memberBytes[5].toInt(), memberBytes[55].toShort(), fieldKey.toInt())).set(null, now)
        }
        val firstExpected = (firstCounters[1] as IntArray)[0]
        val firstActual = (firstCounters[0] as IntArray)[0]
        // Reached on both paths. When the slots differ, a MismatchRecord is built from the actual
        // value, the expected value and 4096.
        if (firstActual != firstExpected) {
            MismatchRecord(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // Follows the first check's cache-or-rebuild pattern with a 1972-unit window, but its
        // rebuild needs an application Context and skips the whole check, comparison included,
        // when none is found.
        run secondCheck@{
            lateinit var secondCounters: Array<Any?>
            run secondLoad@{
                run secondRefresh@{
                    try {
                        val lookupChar = Color.blue(0).toChar()
                        val lookupLength = TextUtils.lastIndexOf("", '0') + 19
                        val length = PointF.length(0.0f, 0.0f)
                        val stamp = (ClassResolver.resolve(lookupChar, lookupLength,
                                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 83) as Class<*>)
                                .getField(memberName(memberBytes[5].toInt(), memberBytes[55].toShort(), fieldKey.toInt())).getLong(null)
                        if (stamp == -1L) {
                            return@secondRefresh
                        }
                        // Rebuilds when the stamp is more than 1972 clock units behind the current
                        // clock value.
                        if (stamp + 1972L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)) {
                            return@secondRefresh
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val holder = ClassResolver.resolve(TextUtils.getOffsetBefore("", 0).toChar(),
                            18 - (ViewConfiguration.getScrollBarSize() shr 8), 82 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                    val nameShift = memberBytes[17]
                    secondCounters = holder.getField(memberName(29, nameShift.toShort(), (nameShift.toInt() or 0x51).toByte().toInt()))
                            .get(null) as Array<Any?>
                    return@secondLoad
                }
                // Rebuild path: a provider class and its static no-argument getter, both named by
                // decodeString, supply a Context.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val providerKey = (-119 - elapsedRealtime.compareTo(0L)).toByte()
                val providerOffset = TextUtils.lastIndexOf("", '0', 0, 0) - 1345409183
                val providerSeed = KeyEvent.keyCodeFromString("") + 1493367344
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val providerLength = globalActionKeyTimeout.compareTo(0L) - 53
                val providerShift = (47 - (ViewConfiguration.getEdgeSlop() shr 16)).toShort()
                val providerOut = arrayOfNulls<Any>(1)
                decodeString(providerKey, providerOffset, providerSeed, providerLength, providerShift, providerOut)
                val provider = Class.forName(providerOut[0] as String)
                val getterKey = ((ViewConfiguration.getScrollBarSize() shr 8) + 18).toByte()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val getterOffset = zoomControlsTimeout.compareTo(0L) - 1345409160
                val getterSeed = 1493367345 - TextUtils.indexOf("", '0', 0, 0)
                val getterLength = TextUtils.lastIndexOf("", '0', 0, 0) - 59
                val length = PointF.length(0.0f, 0.0f)
                val getterShift = ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) - 56).toShort()
                val getterOut = arrayOfNulls<Any>(1)
                decodeString(getterKey, getterOffset, getterSeed, getterLength, getterShift, getterOut)
                // The getter may return null; a non-null result is replaced by its application
                // context, and a null at either step ends the check without any comparison.
                var context = provider.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // A helper class and its static one-argument method, both named by helperName,
                // turn this dialog into an Int token.
                val token = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = (-helperBytes[32]).toByte()
                    val classShift = helperBytes[25]
                    val classOut = arrayOfNulls<Any>(1)
                    helperName(classKey.toShort(), classShift.toShort(), (classShift.toInt() or 0x24).toByte().toShort(), classOut)
                    val helper = Class.forName(classOut[0] as String)
                    val nameKey = (helperBytes[30] + 1).toByte()
                    val nameShift = helperBytes[25]
                    val nameOut = arrayOfNulls<Any>(1)
                    helperName(nameKey.toShort(), nameShift.toShort(), (nameShift.toInt() or 0x15).toByte().toShort(), nameOut)
                    helper.getMethod(nameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The Context and token go to a static method taking (Context, int) that returns
                // the new counter array; the argument slots are filled by index, so they must stay
                // in the parameter order.
                secondCounters = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = token
                    args[0] = context
                    (ClassResolver.resolve((ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            17 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 83) as Class<*>)
                            .getMethod(memberName(30, (-memberBytes[56]).toByte().toShort(), memberBytes[40].toInt()),
                                    Context::class.java, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val storeChar = (Color.rgb(0, 0, 0) + 16777216).toChar()
                val storeLength = (ViewConfiguration.getTouchSlop() shr 8) + 18
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val holder = ClassResolver.resolve(storeChar, storeLength,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 83) as Class<*>
                val storeShift = memberBytes[17]
                // As in the first check, the array is stored before its stamp.
                holder.getField(memberName(29, storeShift.toShort(), (storeShift.toInt() or 0x51).toByte().toInt())).set(null, secondCounters)
                val now: Long = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampChar = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                val stampHolder = ClassResolver.resolve(stampChar, (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 17,
                        83 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>
                stampHolder.getField(memberName(memberBytes[5].toInt(), memberBytes[55].toShort(), fieldKey.toInt())).set(null, now)
            }
            val secondExpected = (secondCounters[1] as IntArray)[0]
            val secondActual = (secondCounters[0] as IntArray)[0]
            // When the slots differ, a MismatchRecord is built from the actual value, the expected
            // value and 512.
            if (secondActual != secondExpected) {
                MismatchRecord(secondActual, secondExpected, 512)
                Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
            }
        }

        // Third cache-or-rebuild check, with a 1989-unit window; it keeps its own key, 30, which
        // becomes memberName's start argument for the stamp field name.
        run thirdCheck@{
            lateinit var thirdCounters: Array<Any?>
            var thirdFieldKey: Byte = 0
            run thirdLoad@{
                run thirdRefresh@{
                    try {
                        val holder = ClassResolver.resolve(((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                18 - TextUtils.getTrimmedLength(""),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 83) as Class<*>
                        // Assigned before the stamp name is built; the rebuild writes its new
                        // stamp through the same name, so the read and the write must use the same
                        // key.
                        thirdFieldKey = 30
                        val stamp = holder.getField(memberName(thirdFieldKey.toInt(), (-memberBytes[56]).toByte().toShort(),
                                memberBytes[40].toInt())).getLong(null)
                        if (stamp == -1L) {
                            return@thirdRefresh
                        }
                        if (stamp + 1989L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)) {
                            return@thirdRefresh
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val holder = ClassResolver.resolve((ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            android.os.Process.getGidForName("") + 19, Color.red(0) + 83) as Class<*>
                    // Cached path: the counter field is named with entries 43, 49 and 30 of
                    // memberBytes, the same name the rebuild path writes.
                    thirdCounters = holder.getField(memberName(memberBytes[43].toInt(), (-memberBytes[49]).toByte().toShort(),
                            memberBytes[30].toInt())).get(null) as Array<Any?>
                    return@thirdLoad
                }
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val providerKey = (elapsedRealtime.compareTo(0L) - 121).toByte()
                val providerOffset = View.resolveSize(0, 0) - 1345409184
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val providerSeed = 1493367345 - currentThreadTimeMillis.compareTo(-1L)
                val providerLength = -52 - TextUtils.getCapsMode("", 0, 0)
                val providerShift = (Color.argb(0, 0, 0, 0) + 47).toShort()
                val providerOut = arrayOfNulls<Any>(1)
                decodeString(providerKey, providerOffset, providerSeed, providerLength, providerShift, providerOut)
                val provider = Class.forName(providerOut[0] as String)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val getterKey = (19 - elapsedCpuTime.compareTo(0L)).toByte()
                val uptimeMillis = SystemClock.uptimeMillis()
                val getterOffset = -1345409158 - uptimeMillis.compareTo(0L)
                val getterSeed = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 1493367346
                val getterLength = TextUtils.lastIndexOf("", '0', 0) - 59
                val getterShift = (TextUtils.indexOf("", '0', 0, 0) - 55).toShort()
                val getterOut = arrayOfNulls<Any>(1)
                decodeString(getterKey, getterOffset, getterSeed, getterLength, getterShift, getterOut)
                var context = provider.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context the check ends here, so no comparison and no refresh happen.
                if (context == null) {
                    return@thirdCheck
                }
                val token = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = (-helperBytes[32]).toByte()
                    val classShift = helperBytes[25]
                    val classOut = arrayOfNulls<Any>(1)
                    helperName(classKey.toShort(), classShift.toShort(), (classShift.toInt() or 0x24).toByte().toShort(), classOut)
                    val helper = Class.forName(classOut[0] as String)
                    val nameKey = (helperBytes[30] + 1).toByte()
                    val nameShift = helperBytes[25]
                    val nameOut = arrayOfNulls<Any>(1)
                    helperName(nameKey.toShort(), nameShift.toShort(), (nameShift.toInt() or 0x15).toByte().toShort(), nameOut)
                    helper.getMethod(nameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                thirdCounters = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = token
                    args[0] = context
                    (ClassResolver.resolve(Color.red(0).toChar(), KeyEvent.normalizeMetaState(0) + 18,
                            TextUtils.getOffsetAfter("", 0) + 83) as Class<*>)
                            .getMethod(memberName(memberBytes[43].toInt(), (-memberBytes[49]).toByte().toShort(), memberBytes[30].toInt()),
                                    Context::class.java, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val storeChar = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                val storeLength = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 18
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val holder = ClassResolver.resolve(storeChar, storeLength,
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 82) as Class<*>
                holder.getField(memberName(memberBytes[43].toInt(), (-memberBytes[49]).toByte().toShort(), memberBytes[30].toInt()))
                        .set(null, thirdCounters)
                val now: Long = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(View.MeasureSpec.getMode(0).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 18, AndroidCharacter.getMirror('0').code + 35) as Class<*>
                stampHolder.getField(memberName(thirdFieldKey.toInt(), (-memberBytes[56]).toByte().toShort(), memberBytes[40].toInt()))
                        .set(null, now)
            }
            val thirdExpected = (thirdCounters[1] as IntArray)[0]
            val thirdActual = (thirdCounters[0] as IntArray)[0]
            // A mismatch is recorded with both values and 4, then raised as a RuntimeException
            // whose message is the actual value; this stops onCreate before the fragment's setup
            // runs.
            if (thirdActual != thirdExpected) {
                MismatchRecord(thirdActual, thirdExpected, 4)
                throw RuntimeException(thirdActual.toString())
            }
        }

        // Fourth check, with an 1899-unit window. Its rebuild needs no Context: the helper's token
        // goes directly to a static method that takes a single int.
        lateinit var fourthCounters: Array<Any?>
        run fourthCheck@{
            run fourthRefresh@{
                try {
                    val lookupChar = ExpandableListView.getPackedPositionGroup(0L).toChar()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos()
                    val holder = ClassResolver.resolve(lookupChar,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 18,
                            elapsedRealtimeNanos1.compareTo(0L) + 82) as Class<*>
                    val nameStart = memberBytes[11]
                    val nameShift = (nameStart.toInt() or 0x20).toByte()
                    val stamp = holder.getField(memberName(nameStart.toInt(), nameShift.toShort(),
                            (nameShift.toInt() or 0x10).toByte().toInt())).getLong(null)
                    if (stamp == -1L) {
                        return@fourthRefresh
                    }
                    // Rebuilds when the stamp is more than 1899 clock units behind the current
                    // clock value.
                    if (stamp + 1899L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)) {
                        return@fourthRefresh
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val holder = ClassResolver.resolve(Color.argb(0, 0, 0, 0).toChar(),
                        18 - (ViewConfiguration.getTouchSlop() shr 8),
                        ExpandableListView.getPackedPositionGroup(0L) + 83) as Class<*>
                // Cached path: reads the stored array from the field named with entries 17 and 55
                // of memberBytes and start 29.
                fourthCounters = holder.getField(memberName(memberBytes[17].toInt(), memberBytes[55].toShort(), 29))
                        .get(null) as Array<Any?>
                return@fourthCheck
            }
            val token = try {
                val args = arrayOf<Any?>(this)
                val classKey = (-helperBytes[32]).toByte()
                val classShift = helperBytes[25]
                val classOut = arrayOfNulls<Any>(1)
                helperName(classKey.toShort(), classShift.toShort(), (classShift.toInt() or 0x24).toByte().toShort(), classOut)
                val helper = Class.forName(classOut[0] as String)
                val nameKey = (helperBytes[30] + 1).toByte()
                val nameShift = helperBytes[25]
                val nameOut = arrayOfNulls<Any>(1)
                helperName(nameKey.toShort(), nameShift.toShort(), (nameShift.toInt() or 0x15).toByte().toShort(), nameOut)
                helper.getMethod(nameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Set to 29 inside the try before the method name is built, and reused below for the
            // store; a failure in the try rethrows before the zero default could reach memberName.
            var storeKey: Byte = 0
            fourthCounters = try {
                val args = arrayOf<Any?>(token)
                val lookupChar = Gravity.getAbsoluteGravity(0, 0).toChar()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val holder = ClassResolver.resolve(lookupChar, currentThreadTimeMillis.compareTo(-1L) + 17,
                        View.combineMeasuredStates(0, 0) + 83) as Class<*>
                storeKey = 29
                val nameShift = memberBytes[17]
                // The token is the only argument, matched against a primitive int parameter.
                holder.getMethod(memberName(storeKey.toInt(), nameShift.toShort(), (nameShift.toInt() or 0x51).toByte().toInt()),
                        Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val holder = ClassResolver.resolve((TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                    18 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    83 - (ViewConfiguration.getKeyRepeatDelay() shr 16)) as Class<*>
            // Stores the array and then the stamp, keeping the same order as the other checks.
            holder.getField(memberName(memberBytes[17].toInt(), memberBytes[55].toShort(), storeKey.toInt())).set(null, fourthCounters)
            val now: Long = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve((TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                    18 - Drawable.resolveOpacity(0, 0), 83 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>
            val nameStart = memberBytes[11]
            val nameShift = (nameStart.toInt() or 0x20).toByte()
            stampHolder.getField(memberName(nameStart.toInt(), nameShift.toShort(), (nameShift.toInt() or 0x10).toByte().toInt()))
                    .set(null, now)
        }
        val fourthExpected = (fourthCounters[1] as IntArray)[0]
        val fourthActual = (fourthCounters[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<Any?>().add(fourthCounters[2] as String)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        lateinit var fifthCounters: Array<Any?>
        // Fifth check, with a 2017-unit window. Unlike the second and third checks, a missing
        // Context ends all of onCreate rather than just this check.
        run fifthCheck@{
            run fifthRefresh@{
                try {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val stamp = (ClassResolver.resolve((55316 - elapsedRealtime.compareTo(0L)).toChar(),
                            TextUtils.indexOf("", '0') + 12, 101 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>)
                            .getField(memberName(memberBytes[43].toInt(), (-memberBytes[49]).toByte().toShort(), memberBytes[30].toInt()))
                            .getLong(null)
                    if (stamp == -1L) {
                        return@fifthRefresh
                    }
                    if (stamp + 2017L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)) {
                        return@fifthRefresh
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val holder = ClassResolver.resolve((View.getDefaultSize(0, 0) + 55315).toChar(),
                        11 - (ViewConfiguration.getTapTimeout() shr 16),
                        101 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)) as Class<*>
                fifthCounters = holder.getField(memberName(memberBytes[5].toInt(), memberBytes[55].toShort(), fieldKey.toInt()))
                        .get(null) as Array<Any?>
                return@fifthCheck
            }
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val providerKey = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) - 120).toByte()
            val uptimeMillis = SystemClock.uptimeMillis()
            val providerOffset = uptimeMillis.compareTo(0L) - 1345409185
            val providerSeed = (ViewConfiguration.getPressedStateDuration() shr 16) + 1493367344
            val providerLength = (ViewConfiguration.getPressedStateDuration() shr 16) - 52
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val providerShift = (elapsedRealtime.compareTo(0L) + 46).toShort()
            val providerOut = arrayOfNulls<Any>(1)
            decodeString(providerKey, providerOffset, providerSeed, providerLength, providerShift, providerOut)
            val provider = Class.forName(providerOut[0] as String)
            val getterKey = (View.getDefaultSize(0, 0) + 18).toByte()
            val getterOffset = (KeyEvent.getMaxKeyCode() shr 16) - 1345409159
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val getterSeed = 1493367347 - globalActionKeyTimeout.compareTo(0L)
            val getterLength = -60 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val getterShift = (-56 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toShort()
            val getterOut = arrayOfNulls<Any>(1)
            decodeString(getterKey, getterOffset, getterSeed, getterLength, getterShift, getterOut)
            var context = provider.getMethod(getterOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // This early return still runs super.onCreate and setStyle, so the fragment is
            // configured the same way as at the normal end of onCreate.
            if (context == null) {
                super.onCreate(savedInstanceState)
                setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
                return
            }
            val token = try {
                val args = arrayOf<Any?>(this)
                val classKey = (-helperBytes[32]).toByte()
                val classShift = helperBytes[25]
                val classOut = arrayOfNulls<Any>(1)
                helperName(classKey.toShort(), classShift.toShort(), (classShift.toInt() or 0x24).toByte().toShort(), classOut)
                val helper = Class.forName(classOut[0] as String)
                val nameKey = (helperBytes[30] + 1).toByte()
                val nameShift = helperBytes[25]
                val nameOut = arrayOfNulls<Any>(1)
                helperName(nameKey.toShort(), nameShift.toShort(), (nameShift.toInt() or 0x15).toByte().toShort(), nameOut)
                helper.getMethod(nameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Calls the method named by typeName on the class named by typeName, passing the
            // Context, the token and the fixed value 4 against parameters (a class named by
            // helperName, int, int).
            fifthCounters = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = token
                args[0] = context
                // Entry 6 of typeBytes plus one forms the class-name argument and its negation
                // forms the method-name argument; typeName gets the same value for start, size and
                // position.
                val typeKey = (typeBytes[6] + 1).toByte()
                val target = Class.forName(typeName(typeKey.toShort(), typeKey.toInt(), typeKey.toShort()))
                val methodNameKey = (-typeBytes[6]).toByte()
                val targetMethod = typeName(methodNameKey.toShort(), methodNameKey.toInt(), methodNameKey.toShort())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val parameterKey = helperBytes[25]
                val parameterSize = helperBytes[9]
                val parameterPosition = helperBytes[7]
                val parameterOut = arrayOfNulls<Any>(1)
                helperName(parameterKey.toShort(), parameterSize.toShort(), parameterPosition.toShort(), parameterOut)
                parameterTypes[0] = Class.forName(parameterOut[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                target.getMethod(targetMethod, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The array is stored in the field this check reads on its cached path, and the stamp
            // is stored afterwards.
            val holder = ClassResolver.resolve((android.os.Process.getGidForName("") + 55316).toChar(),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 11,
                    101 - (ViewConfiguration.getEdgeSlop() shr 16)) as Class<*>
            holder.getField(memberName(memberBytes[5].toInt(), memberBytes[55].toShort(), fieldKey.toInt())).set(null, fifthCounters)
            val now: Long = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampChar = (55315 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val stampHolder = ClassResolver.resolve(stampChar, 11 - packedPositionForGroup.compareTo(0L),
                    android.os.Process.getGidForName("") + 102) as Class<*>
            stampHolder.getField(memberName(memberBytes[43].toInt(), (-memberBytes[49]).toByte().toShort(), memberBytes[30].toInt()))
                    .set(null, now)
        }
        val fifthExpected = (fifthCounters[1] as IntArray)[0]
        val fifthActual = (fifthCounters[0] as IntArray)[0]
        // On a mismatch, two static methods of one resolved class each receive the counter array,
        // and their results are collected in a local list.
        if (fifthActual != fifthExpected) {
            val list: MutableList<Any?> = ArrayList()
            val firstEntry = try {
                val args = arrayOf<Any?>(fifthCounters)
                val lookupChar = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(lookupChar, 31 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                        944 - View.resolveSizeAndState(0, 0, 0)) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(firstEntry)
            val secondEntry = try {
                val args = arrayOf<Any?>(fifthCounters)
                val lookupChar = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(lookupChar, (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 31,
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 944) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            list.add(secondEntry)
            Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
        }

        // Reached only when every check finished without throwing or returning early. setStyle
        // comes before the dialog is created, so the normal style and the Material light dialog
        // theme apply to it.
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    /**
     * Returns a composition host view whose content lambda emits the whole card, handed to
     * setContent at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside touches do not dismiss the dialog, so dismissal is left to code
        // such as the close button's handler.
        isCancelable = false
        // DialogFragment has already created its dialog by this point, and the title feature has
        // to be removed before the window receives its content.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        return SwipeableStateLatestNonEmptyAnchorsFlowClosure(requireContext()).apply {
            // Sets the strategy that decides when the host view disposes its composition.
            setViewCompositionStrategy(
                CompositionStrategy.Presets.standard
            )
            // Card with the offline icon, title, message and two buttons, emitted group by group.
            val content: (Any?, Any?) -> Unit = { composerArg, changedArg ->
                val composer = composerArg as UiComposer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    // Low flag bits equal to 2 with a skipping composer mean no input changed, so
                    // the whole body is skipped and the previous output is kept.
                    composer.skipToGroupEnd()
                } else {
                    val dialog = this@OfflineDialog
                    // Remembers an effect closure for this dialog, rebuilt only when the dialog
                    // instance changes or nothing has been remembered yet.
                    composer.startReplaceableGroup(1157296644)
                    val dialogChanged = composer.changed(dialog)
                    var dialogEffect = composer.rememberedValue()
                    if (dialogChanged || dialogEffect === UiComposer.Empty) {
                        dialogEffect = OfflineDialogOnCreateViewClosure1x1x1x1(dialog)
                        composer.updateRememberedValue(dialogEffect)
                    }
                    composer.endReplaceableGroup()
                    // Keyed on Unit, so the key never changes across recompositions.
                    EffectRunner.launch(Unit, dialogEffect as Function2<*, *, *>, composer, 64)
                    // A boolean state created false on first composition and remembered
                    // afterwards; the retry click and the retry label closures both receive it.
                    composer.startReplaceableGroup(-492369756)
                    var flagState = composer.rememberedValue()
                    if (flagState === UiComposer.Empty) {
                        flagState = StateHolders.newState(false, null)
                        composer.updateRememberedValue(flagState)
                    }
                    composer.endReplaceableGroup()
                    val flag = flagState as MutableFlag
                    // The current value becomes the key of the effect below, so a change of the
                    // flag gives that effect a new key.
                    val flagValue = flag.value
                    composer.startReplaceableGroup(1157296644)
                    val flagChanged = composer.changed(flag)
                    var flagEffect = composer.rememberedValue()
                    if (flagChanged || flagEffect === UiComposer.Empty) {
                        flagEffect = OfflineDialogOnCreateViewClosure1x1x2x1(flag)
                        composer.updateRememberedValue(flagEffect)
                    }
                    composer.endReplaceableGroup()
                    EffectRunner.launch(flagValue, flagEffect as Function2<*, *, *>, composer, 64)
                    // Translator for the title, message and button labels, taken from the
                    // composition locals.
                    val translator = composer.consume(AppLocals.translator()) as Localizer
                    val themeHelper = ThemeHelper.getOrCreate()
                    // Reads the theme's navigation-bar background color. parseColor falls back to
                    // -1, and shifting the ARGB int left by 32 places it in the high half of the
                    // packed color; for example, -1 becomes 0xFFFFFFFF00000000, opaque white.
                    val barColor = ColorValue.of(themeHelper.parseColor(themeHelper.currentTheme
                            .default.path("navigation_bar").path("background_color").asText(), -1).toLong() shl 32)
                    val barTextColor = ColorValue.of(ThemeHelper.getOrCreate().navigationTitleColor.toLong() shl 32)
                    // Dark appearance switches the card, icon, title and message to their dark
                    // color literals.
                    val isDark = (composer.consume(AppLocals.contrastMode()) as ContrastModeHelper).appearance ==
                            ContrastModeHelper.Appearance.Dark
                    val cardColor = if (isDark) {
                        // ARGB literals are masked to 32 bits before the shift, so only their low
                        // 32 bits form the color.
                        ColorValue.of((4282928465L and 0xffffffffL) shl 32)
                    } else {
                        ColorValue.white()
                    }
                    // Background is applied first and padding after it, so the 16 dp padding lies
                    // inside the colored rectangle.
                    val cardModifier = Paddings.paddingAll(Backgrounds.background(UiModifier, cardColor,
                            BasicShapes.rectangle()), Dimensions.dp(16.0f))

                    // Column emission: the column's measure policy, density, layout direction and
                    // view configuration are set on its node, then the modifier's materialized
                    // content is applied. Each start group or node opened below is closed in
                    // reverse order near the end of the lambda, and the counts must stay balanced.
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top(), Alignments.Presets.start(), composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val columnDensity = composer.consume(UiLocals.localDensity())
                    val columnDirection = composer.consume(UiLocals.localLayoutDirection())
                    val columnConfiguration = composer.consume(UiLocals.localViewConfiguration())
                    val columnFactory = UiNode.Constructor
                    val columnContent = Materializer.of(cardModifier)
                    // UI nodes can only be emitted into a NodeApplier tree, so any other applier
                    // fails immediately.
                    if (composer.applier !is NodeApplier) {
                        throw IllegalStateException("Invalid applier".toString())
                    }
                    composer.startNode()
                    // On first composition a new node is created; later passes reuse the existing
                    // one.
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    NodeUpdater.set(composer, columnPolicy, UiNode.SetMeasurePolicy)
                    NodeUpdater.set(composer, columnDensity, UiNode.SetDensity)
                    NodeUpdater.set(composer, columnDirection, UiNode.SetLayoutDirection)
                    NodeUpdater.set(composer, columnConfiguration, UiNode.SetViewConfiguration)
                    composer.enableReusing()
                    columnContent.invoke(SlotWrapper<UiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-1163856341)

                    // Row for the icon and the title, vertically centered, with 12 dp of padding
                    // beneath it, emitted with the same node steps as the column.
                    val rowAlignment = Alignments.Presets.centerVertically()
                    val rowModifier = Paddings.paddingSides(UiModifier, 0.0f, 0.0f, 0.0f, Dimensions.dp(12.0f), 7)
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = RowLayout.policy(Arrangements.start(), rowAlignment, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val rowDensity = composer.consume(UiLocals.localDensity())
                    val rowDirection = composer.consume(UiLocals.localLayoutDirection())
                    val rowConfiguration = composer.consume(UiLocals.localViewConfiguration())
                    val rowFactory = UiNode.Constructor
                    val rowContent = Materializer.of(rowModifier)
                    if (composer.applier !is NodeApplier) {
                        throw IllegalStateException("Invalid applier".toString())
                    }
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    NodeUpdater.set(composer, rowPolicy, UiNode.SetMeasurePolicy)
                    NodeUpdater.set(composer, rowDensity, UiNode.SetDensity)
                    NodeUpdater.set(composer, rowDirection, UiNode.SetLayoutDirection)
                    NodeUpdater.set(composer, rowConfiguration, UiNode.SetViewConfiguration)
                    composer.enableReusing()
                    rowContent.invoke(SlotWrapper<UiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-678309503)
                    // Icon comes from a drawable resource in the app's resource class.
                    val offlineIcon = o.PainterResources.painterResource(com.infiniti.meetings.R.drawable.ic_offline, composer)
                    // Icon tint follows the appearance, like the title and message colors.
                    val iconTint = if (isDark) {
                        ColorValue.of((4293191403L and 0xffffffffL) shl 32)
                    } else {
                        ColorValue.of((4290691009L and 0xffffffffL) shl 32)
                    }
                    // No content description is passed; the padding is applied before the 36 dp
                    // size, so it adds space outside the icon's 36 dp square.
                    IconView.Icon(offlineIcon, null,
                            Sizing.size(Paddings.paddingSides(UiModifier, 0.0f, 0.0f, Dimensions.dp(12.0f), 0.0f, 11),
                                    Dimensions.dp(36.0f)),
                            iconTint, composer, 440, 0)
                    // Title size packs the float's bits into the low 32 bits and a unit flag into
                    // bit 32, giving a 17-unit size with emphasized weight.
                    val title = translator.localize("offline.notification.title")
                    val titleSize = TextUnits.of((17.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
                    val titleColor = if (isDark) {
                        ColorValue.of((4293191403L and 0xffffffffL) shl 32)
                    } else {
                        ColorValue.of((4279835162L and 0xffffffffL) shl 32)
                    }
                    TextLabel.text(title, null, titleColor, titleSize, null, FontWeights.emphasized(), null, 0L, null, null,
                            0L, 0, false, 0, null, null, composer, 199680, 0, 65490)
                    // Closes the row's two content groups, the row node and the row's two outer
                    // groups, in that order.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // Message sits directly in the column below the row, in a 14-unit size with 12
                    // dp of padding beneath it.
                    val message = translator.localize("offline.notification.message")
                    val messageSize = TextUnits.of((14.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
                    val messageColor = if (isDark) {
                        ColorValue.of((4289835960L and 0xffffffffL) shl 32)
                    } else {
                        ColorValue.of((4283124814L and 0xffffffffL) shl 32)
                    }
                    TextLabel.text(message,
                            Paddings.paddingSides(UiModifier, 0.0f, 0.0f, 0.0f, Dimensions.dp(12.0f), 7),
                            messageColor, messageSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                            composer, 3120, 0, 65520)

                    // Retry colors use the navigation-bar background with the navigation title
                    // color for content, and transparent when disabled.
                    val retryColors = ButtonStyles.colors(barColor, barTextColor, ColorValue.transparent(), barTextColor,
                            composer, 33152, 0)
                    val retryModifier = Sizing.fillWidth(UiModifier)
                    // Retry click closure is keyed on the flag, so a new flag state gives a new
                    // closure.
                    composer.startReplaceableGroup(1157296644)
                    val retryChanged = composer.changed(flag)
                    var retryClick = composer.rememberedValue()
                    if (retryChanged || retryClick === UiComposer.Empty) {
                        retryClick = OfflineDialogOnCreateViewClosure1x1x3x2x1(flag)
                        composer.updateRememberedValue(retryClick)
                    }
                    composer.endReplaceableGroup()
                    // Full-width retry button; its label closure gets the translator, the text
                    // color and the flag.
                    ButtonView.show(retryClick as Function0<*>, retryModifier, false, null, null, null, null, retryColors,
                            null,
                            ComposableLambdas.create(composer, 1998311015,
                                    OfflineDialogOnCreateViewClosure1x1x3x3(translator, barTextColor, flag)) as Function3<*, *, *, *>,
                            composer, 805306416, 380)

                    // A 1 dp border in the navigation-bar color, used only by the close button.
                    val borderWidth = Dimensions.dp(1.0f)
                    val border = AnimatedVisibilityAnimatedVisibilityClosure3(borderWidth,
                            AndroidSelectionHandlesAndroidDefaultSelectionHandleClosure(barColor))
                    val closeBackground = ColorValue.transparent()
                    val closeColors = ButtonStyles.colors(closeBackground, barColor, ColorValue.transparent(), barColor,
                            composer, 33158, 0)
                    val closeModifier = Sizing.fillWidth(UiModifier)
                    // Close click closure is keyed on the dialog instance, like the first effect.
                    composer.startReplaceableGroup(1157296644)
                    val closeChanged = composer.changed(dialog)
                    var closeClick = composer.rememberedValue()
                    if (closeChanged || closeClick === UiComposer.Empty) {
                        closeClick = OfflineDialogOnCreateViewClosure1x1x3x4x1(dialog)
                        composer.updateRememberedValue(closeClick)
                    }
                    composer.endReplaceableGroup()
                    val onClose = closeClick as Function0<*>
                    val closeContent = ComposableLambdas.create(composer, -2079305751,
                            OfflineDialogOnCreateViewClosure1x1x3x5(translator, barColor)) as Function3<*, *, *, *>
                    // Groups for the close button; the interaction source is remembered once, so
                    // the same instance is passed on every recomposition.
                    composer.startReplaceableGroup(-1776134358)
                    composer.startReplaceableGroup(-492369756)
                    var interactions = composer.rememberedValue()
                    if (interactions === UiComposer.Empty) {
                        interactions = MutableInteractions()
                        composer.updateRememberedValue(interactions)
                    }
                    composer.endReplaceableGroup()
                    val interactionSource = interactions as MutableInteractionSource
                    // Close button takes its shape from the theme's small shapes and its padding
                    // from the default content padding.
                    val buttonShape = Theme.shapes(composer, 6).small
                    val buttonPadding = ButtonStyles.contentPadding()
                    ButtonView.show(onClose, closeModifier, true, interactionSource, null, buttonShape, border, closeColors,
                            buttonPadding, closeContent, composer, 805306416, 0)
                    // Closes, in order, the close-button group, the column's two content groups,
                    // the column node and the column's two outer groups.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            // Wraps the content lambda under a fixed key; update swaps in the lambda built during
            // this call.
            val holder = SaveableStateSaver(-1441507327, true)
            holder.update(content)
            // Invokes the wrapper with the current composer and zero change flags, so the content
            // lambda runs its full body the first time it composes.
            setContent { holder(androidx.compose.runtime.currentComposer, 0) }
        }
    }
}
