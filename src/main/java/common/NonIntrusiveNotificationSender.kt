/*
 * Turns a map of notification parameters into content, style, action and duration values, packs
 * them into a Bundle and sends that Bundle as a local broadcast Intent. writeNotification is the
 * only public entry point: it logs and stops on a null map, otherwise it runs each builder and
 * passes the results to dispatch. The broadcast action string is not a literal; writeBundle gets
 * it from decodeChars, which runs a pairwise grid substitution over a character array. decodeName
 * supplies the names of the methods that decodeChars looks up by reflection, and charTable,
 * charKey and stringTable are shared inputs that the shown code only reads.
 */
package common

import o.ClassResolver
import o.CipherState
import o.AppLogger
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory

object NonIntrusiveNotificationSender {

    /**
     * Read by decodeName: from the starting offset onward, each byte is added to the running key
     * to produce the next output byte.
     */
    @JvmField
    val stringTable = byteArrayOf()

    const val tableSeed = 239

    /**
     * Source for the substitution table in decodeChars; each entry is mapped through a reflected
     * method, and a null value leaves that table null.
     */
    private var charTable: CharArray? = charArrayOf()
    /**
     * Its code point goes through a reflected method in decodeChars, and the result's code becomes
     * the grid width.
     */
    private val charKey = '\u92f4'

    private const val ERROR_MSG = "Non intrusive notification parameters are NULL!"

    /** Builds a bundle from the non-intrusive notification params and broadcasts it.
     * Logs an error when no params are given.
     * */
    fun writeNotification(
        rumEvent: Map<String, Any?>?
    ) {
        // A null map is the only input rejected here; missing keys inside a non-null map are
        // handled by the individual builders.
        if (rumEvent == null) {
            logError(ERROR_MSG)
            return
        }

        // Each builder reads the same map independently, so the order of these calls does not
        // matter, but buildContent throws before anything is sent if "message" is absent or is not
        // a map.
        val logContent = buildContent(rumEvent)
        val logStyle = buildStyle(rumEvent)
        val action = buildAction(rumEvent)
        val duration = readDuration(rumEvent)

        dispatch(logContent, logStyle, action, duration)
    }

    private fun buildContent(rumEvent: Map<String, Any?>): InAppNotificationContent {
        // The unchecked cast and !! mean a missing "message" entry throws NullPointerException,
        // and a non-map value throws ClassCastException.
        val message = rumEvent["message"]!! as Map<String, Any?>
        return InAppNotificationContent(
            readString("title", message),
            readString("body", message)
        )
    }

    private fun readString(key: String, content: Map<String, Any?>): String {
        // Both a missing key and an explicit null yield ""; any other value goes through toString,
        // so the number 5 becomes "5".
        val param = if (content[key] == null) "" else content[key]
        return param.toString()
    }

    private fun readDuration(rumEvent: Map<String, Any?>): Int {
        return readIntParam("duration", rumEvent)
    }

    /**
     * A missing key gives 0 without calling CouchTyper, and a present key is converted with 0
     * passed as the fallback.
     */
    private fun readIntParam(key: String, rumEvent: Map<String, Any?>): Int {
        var param = 0
        if (rumEvent.containsKey(key)) {
            param = CouchTyper.asInt(rumEvent[key], 0)
        }

        return param
    }

    private fun buildStyle(rumEvent: Map<String, Any?>): InAppNotificationStyle {
        return InAppNotificationStyle(
            readString("icon", rumEvent),
            readString("iconColor", rumEvent),
            readString("contentColor", rumEvent),
            readString("backgroundColor", rumEvent)
        )
    }

    /**
     * The raw "action" value is converted by the shared Jackson ObjectMapper into an
     * AppScriptInfo, so its fields must match what that class accepts.
     */
    private fun buildAction(rumEvent: Map<String, Any?>): AppScriptInfo {
        return ObjectMapperFactory.getObjectMapper()
            .convertValue(rumEvent["action"], AppScriptInfo::class.java)
    }

    private fun dispatch(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ) {
        // The Bundle is built first and then handed to writeBundle.
        val out = buildBundle(content, style, action, duration)
        writeBundle(out)
    }

    private fun buildBundle(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ): Bundle {
        val bundle = Bundle()

        return bundle
    }

    private fun writeBundle(bundle: Bundle) {
        // Single-slot array that receives decodeChars' output string in obj[0].
        val obj = arrayOfNulls<Any>(1)
        decodeChars(
            54 - KeyEvent.keyCodeFromString(""),
            charArrayOf(),
            (70 - TextUtils.indexOf("", '0')).toByte(),
            obj
        )
        // intern returns the canonical String instance with the same characters, which then
        // becomes the Intent action.
        val action = (obj[0] as String).intern()
        val intent = Intent(action).apply { this.putExtras(bundle) }
        // The Intent goes through the local broadcast manager from ServiceLocator, so only
        // in-process receivers registered for this action get the extras.
        o.ServiceLocator.localBroadcasts().sendBroadcast(intent)
    }

    private fun logError(message: String) {
        AppLogger.error(message)
    }

    /** Decodes an obfuscated character array and stores the resulting string in obj[0]. */
    private fun decodeChars(key: Int, original: CharArray, decoy: Byte, obj: Array<Any?>) {
        // Holds the loop index, the current pair, and their row and column values; the reflected
        // helpers receive this object too.
        val state = CipherState()
        val source = charTable
        val rTable =
            if (source != null) {
                // Builds the substitution table with one entry per charTable entry; any reflection
                // failure is unwrapped to its cause and rethrown, so decoding fails rather than
                // returning a partial table.
                CharArray(source.size) { idx: Int ->
                    try {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val clsY = ClassResolver.resolve(
                            View.MeasureSpec.getSize(0).toChar(),
                            4 - threadTime.compareTo(-1L),
                            595 - TextUtils.indexOf("", '0', 0)
                        ) as Class<*>
                        val mY = clsY.getMethod(
                            decodeName(
                                0,
                                0.toShort(),
                                1.toShort()
                            ),
                            Int::class.javaPrimitiveType
                        ) as java.lang.reflect.Method

                        mY.invoke(
                            null,
                            source[idx].code
                        ) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            } else {
                source
            }

        // The returned character's code is the grid width: a code c splits into row c / width and
        // column c % width.
        val charsPerType = try {
            val clsCPT = ClassResolver.resolve(
                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                3 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 596
            ) as Class<*>
            val mCPT = clsCPT.getMethod(
                decodeName(
                    0,
                    0.toShort(),
                    1.toShort()
                ),
                Int::class.javaPrimitiveType
            ) as java.lang.reflect.Method

            mCPT.invoke(
                null,
                charKey.code
            ) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // key is the output length; for an odd key such as 7, pairLength becomes 6 and the
        // trailing result[6] is just original[6] minus decoy.
        val result = CharArray(key)
        var pairLength = key
        if (key % 2 != 0) {
            pairLength = key - 1
            result[pairLength] = (original[pairLength].code - decoy).toChar()
        }
        if (pairLength > 1) {

            state.index = 0
            while (state.index < pairLength) {

                state.first = original[state.index]
                state.second = original[state.index + 1]
                // A pair of equal characters skips the grid and has decoy subtracted from each
                // character instead.
                if (state.first != state.second) {
                    state.rowA = state.first.code / charsPerType.code
                    state.colA = state.first.code % charsPerType.code
                    state.rowB = state.second.code / charsPerType.code

                    val fC = try {
                        val clsF = ClassResolver.resolve(
                            (16826 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                            3 - ExpandableListView.getPackedPositionGroup(0L),
                            599 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        ) as
                                Class<*>

                        val mF = clsF.getMethod(
                            decodeName(
                                0,
                                0.toShort(),
                                0.toShort()
                            ),
                            Any::class.java,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        ) as java.lang.reflect.Method
                        mF.invoke(
                            null,
                            state,
                            state,
                            charsPerType.code,
                            state
                        ) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The reflected call's result is compared with colB from state to choose the
                    // branch; a mismatch leads to the row or rectangle rules below.
                    if (fC != state.colB) {

                        if (state.rowA == state.rowB) {

                            // Same row: both columns move one step left and wrap around; with
                            // width 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                            state.colA = (state.colA + charsPerType.code - 1) % charsPerType.code
                            state.colB = (state.colB + charsPerType.code - 1) % charsPerType.code
                            // A cell's table index is row * width + column, so row 2, column 4 in
                            // a width-5 grid reads rTable[14].
                            val firstPos = state.rowA * charsPerType.code + state.colA
                            val secondPos = state.rowB * charsPerType.code + state.colB
                            result[state.index] = rTable!![firstPos]
                            result[state.index + 1] = rTable[secondPos]
                        } else {
                            // Different rows: the two characters swap columns and keep their own
                            // rows, like the opposite corners of a rectangle.
                            val firstPos = state.rowA * charsPerType.code + state.colB
                            val secondPos = state.rowB * charsPerType.code + state.colA
                            result[state.index] = rTable!![firstPos]
                            result[state.index + 1] = rTable[secondPos]
                        }
                    } else {

                        // This branch updates state only through the reflected call; its return
                        // value is not used, and the row step below works on the resulting rowB.
                        try {
                            val clsBoxing = ClassResolver.resolve(
                                (TextUtils.getOffsetAfter("", 0) + 39764).toChar(),
                                20 - View.combineMeasuredStates(0, 0),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 452
                            ) as Class<*>
                            val mBoxing = clsBoxing.getMethod(
                                decodeName(
                                    0,
                                    0.toShort(),
                                    2.toShort()
                                ),
                                Any::class.java,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            ) as java.lang.reflect.Method
                            mBoxing.invoke(
                                null,
                                state,
                                state,
                                charsPerType.code,
                                charsPerType.code
                            )
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // rowB moves up one row and wraps around, just as columns do in the
                        // same-row case.
                        state.rowB = (state.rowB + charsPerType.code - 1) % charsPerType.code
                        val firstPos = state.rowA * charsPerType.code + state.colA
                        val secondPos = state.rowB * charsPerType.code + state.colB
                        result[state.index] = rTable!![firstPos]
                        result[state.index + 1] = rTable[secondPos]
                    }
                } else {
                    result[state.index] = (state.first.code - decoy).toChar()
                    result[state.index + 1] = (state.second.code - decoy).toChar()
                }
                // The index advances two at a time, so each iteration handles exactly one pair,
                // and an odd trailing character is never reached here.
                state.index += 2
            }
        }
        // Every output character, including one produced from an odd-length tail, is XORed with
        // 0x359a before the string is built.
        for (index in result.indices) {
            result[index] = (result[index].code xor 0x359a).toChar()
        }
        obj[0] = String(result)
    }

    /**
     * The output has 1 - lengthSeed * 3 bytes and reading starts at offset 4 - offsetSeed * 4; for
     * example, lengthSeed 0 and offsetSeed 0 give length 1 and offset 4.
     */
    private fun decodeName(lengthSeed: Int, offsetSeed: Short, keySeed: Short): String {
        val m = stringTable
        var offset: Int = 4 - offsetSeed * 4
        val len: Int = 1 - lengthSeed * 3
        var key = keySeed + 114
        val lineBuffer = ByteArray(len)
        val last = len - 1
        var index = -1
        // The loop writes the current key, returns once the last index is filled, and otherwise
        // adds the next stringTable byte to the key, so a one-byte result never reads the table.
        while (true) {
            index++
            lineBuffer[index] = (key).toByte()
            if (index == last) {
                // ISO-8859-1 maps each byte to the character with the same value, so the bytes
                // turn into characters one for one.
                return String(
                    lineBuffer,
                    Charsets.ISO_8859_1
                )
            }
            key += m[offset]
            offset++
        }
    }
}
