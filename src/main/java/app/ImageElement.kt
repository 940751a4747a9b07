/*
 * Describes an image element by id, optional action, an ImageConfig and a URL, and passes id,
 * action and config to the ConfiguredElement base. Every accessor, as well as equals, hashCode and
 * toString, steps two companion counters modulo 128 and picks a branch from their parity. Because
 * those counters are shared, calls on any instance change state seen by all instances.
 * Construction runs the companion's string routine, which maps characters through methods found by
 * reflection on classes loaded by ClassResolver, with method names built from a byte table.
 */
package app

import o.DecodeState
import o.ClassResolver
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.AppScriptInfo

/**
 * The constructor parameters are private vals, so outside code reads them only through the
 * accessors, and each accessor call also advances the shared counters.
 */
class ImageElement(
    private val id: String,
    private val action: AppScriptInfo?,
    private val config: ImageConfig,
    private val url: String
) : ConfiguredElement(id, action, config) {

    init {
        // runs the string decoder on an empty input; the decoded text is not used further
        val decoded = arrayOfNulls<Any>(1)
        // Even with an empty byte input, the routine still maps the alphabet and makes one
        // reflective call for the key before its loop runs zero times.
        decodeString(null, byteArrayOf(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 127, null, decoded)
    }

    /**
     * Sets flowCounter to (flowCounterAlt + 105) % 128, then flowCounterAlt to (flowCounter + 81)
     * % 128. For example, flowCounterAlt 1 gives flowCounter 106 and then flowCounterAlt 187 % 128
     * = 59. The odd sum 187 takes the plain return of id.
     */
    override fun getId(): String {
        val step = flowCounterAlt + 105
        flowCounter = step % 128
        val parity = step % 2
        val id = this.id
        val next = flowCounter + 81
        flowCounterAlt = next % 128
        if ((if (next % 2 == 0) 92 else 85) != 92) {
            return id
        }
        (null as ImageElement?)!!.superHashCode()
        return id
    }

    /**
     * Returns action whatever the counters hold; it only moves flowCounter by 69 and
     * flowCounterAlt by 15 from each other, modulo 128.
     */
    override fun getAction(): AppScriptInfo? {
        val step = flowCounterAlt + 69
        flowCounter = step % 128
        val parity = step % 2
        val action = this.action
        val next = flowCounter + 15
        flowCounterAlt = next % 128
        val nextParity = next % 2
        return action
    }

    /**
     * The direct return of config is reached when flowCounter + 113 is odd. For example,
     * flowCounter 0 gives 113, so flowCounterAlt becomes 113 and config is returned.
     */
    fun getConfig(): ImageConfig {
        val step = flowCounter + 113
        flowCounterAlt = step % 128
        if ((if (step % 2 == 0) 39 else 51) == 51) {
            return config
        }
        val config = this.config
        val crash = 66 / 0
        return config
    }

    /**
     * Both branches read url. flowCounterAlt + 35, modulo 128, is stored in flowCounter, and its
     * parity chooses the branch.
     */
    fun getUrl(): String {
        val step = flowCounterAlt + 35
        flowCounter = step % 128
        val url: String
        if ((if (step % 2 != 0) 1 else 73) != 73) {
            url = this.url
            val crash = 83 / 0
        } else {
            url = this.url
        }
        return url
    }

    /**
     * Compares through getId, getAction and getConfig but reads url directly, so one call advances
     * the shared counters several times. The identity check returns true first, and any object
     * that is not an ImageElement returns false.
     */
    override fun equals(other: Any?): Boolean {
        val counter = flowCounter
        val sameMark = 79
        val step = counter + 79
        flowCounterAlt = step % 128
        if ((if (step % 2 == 0) 43 else 91) != 91) {
            val length = (null as Array<Any>?)!!.size
            if (this === other) {
                val hit = flowCounter + 85
                flowCounterAlt = hit % 128
                val hitParity = hit % 2
                return true
            }
        } else if (this === other) {
            val hit = flowCounter + 85
            flowCounterAlt = hit % 128
            val hitParity = hit % 2
            return true
        }
        if (other !is ImageElement) {
            val miss = flowCounterAlt + 31
            flowCounter = miss % 128
            val missParity = miss % 2
            return false
        }
        if (getId() != other.getId()) {
            return false
        }
        // Each comparison is folded into a marker. Equal actions give 0, equal configs give 1, and
        // equal urls give sameMark (79) instead of 11. Only when all three match does the method
        // return true.
        if ((if (getAction() != other.getAction()) 1 else 0) != 1) {
            if ((if (getConfig() != other.getConfig()) 0 else 1) != 0) {
                if ((if (url != other.url) 11 else sameMark) != 11) {
                    return true
                }
                val urlMiss = flowCounterAlt + 113
                flowCounter = urlMiss % 128
                val urlMissParity = urlMiss % 2
            }
            return false
        }
        // A differing action sets flowCounterAlt to (flowCounter + 63) % 128 before false is
        // returned.
        val actionMiss = flowCounter + 63
        flowCounterAlt = actionMiss % 128
        if ((if (actionMiss % 2 == 0) 93 else 29) != 93) {
            return false
        }
        (null as ImageElement?)!!.superHashCode()
        return false
    }

    /**
     * Combines id, action (0 when null), config and url with multiplier 31 in that order, the same
     * fields equals compares. A non-null action is fetched twice, stepping the counters each time.
     */
    override fun hashCode(): Int {
        val idHash = getId().hashCode()
        val actionHash: Int
        val step: Int
        if ((if (getAction() == null) 97 else 30) != 97) {
            actionHash = getAction()!!.hashCode()
            step = flowCounterAlt + 51
        } else {
            actionHash = 0
            step = flowCounterAlt + 87
        }
        flowCounter = step % 128
        val parity = step % 2
        return ((idHash * 31 + actionHash) * 31 + getConfig().hashCode()) * 31 + url.hashCode()
    }

    /**
     * The text is built through the accessors first; then flowCounterAlt is set from flowCounter +
     * 105.
     */
    override fun toString(): String {
        val text = "ImageElement(id=" + getId() + ", action=" + getAction() + ", config=" + getConfig() + ", url=" + url + ')'
        val step = flowCounter + 105
        flowCounterAlt = step % 128
        val parity = step % 2
        return text
    }

    /**
     * Returns the superclass hashCode, bypassing the field-based override above.
     */
    private fun superHashCode(): Int {
        return super.hashCode()
    }

    // counters and tables of the obfuscated control flow and string decoder
    companion object {
        @JvmField
        val methodNameBytes: ByteArray? = byteArrayOf()
        const val NAME_SEED = 70
        /**
         * Counter pair used only inside decodeString, stepped the same way as the flow counters.
         */
        private var decodeCounter = 0
        private var decodeCounterAlt = 1
        /**
         * Shared by every instance. Each update stores a non-negative sum modulo 128, so both
         * values stay within 0..127.
         */
        private var flowCounter = 0
        private var flowCounterAlt = 1
        /**
         * Mode flags for decodeString. When decodeFromBytes is set, the byte input is read and the
         * other inputs are ignored. Otherwise decodeFromChars chooses the char input when true and
         * the int input when false.
         */
        private var decodeFromBytes = true
        /**
         * Source characters that decodeString maps one by one before use; an empty array yields an
         * empty mapped alphabet.
         */
        private var decodeAlphabet: CharArray? = charArrayOf()
        private var decodeFromChars = true
        /**
         * Passed to a reflectively found method whose Int result becomes the per-character key in
         * decodeString.
         */
        private var decodeKey = 127984707

        /**
         * Writes its output to result[0] instead of returning it. It maps decodeAlphabet, obtains
         * the key, then walks the chosen input from its last element to its first. On the main
         * path, each element shifted by offset indexes the mapped alphabet, and the key is
         * subtracted from that character's code. When a reflective call throws, its cause is
         * rethrown if present, so the underlying exception reaches the caller.
         */
        private fun decodeString(chars: CharArray?, bytes: ByteArray?, offset: Int, ints: IntArray?, result: Array<Any?>) {
            val state = DecodeState()
            var alphabet = decodeAlphabet
            if (alphabet != null) {
                val length = alphabet.size
                val mapped = CharArray(length)
                var index = 0
                while (index < length) {
                    val step = decodeCounterAlt + 97
                    decodeCounter = step % 128
                    val parity = step % 2
                    val c = alphabet[index]
                    // Each alphabet character's code goes to a static method taking an int, found
                    // by reflection, and the returned Char replaces it in the mapped copy.
                    val charValue = try {
                        val args = arrayOf<Any?>(c.code)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val loadChar = (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                        val loadCode = -16777208 - Color.rgb(0, 0, 0)
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val cls = ClassResolver.load(loadChar, loadCode,
                                297 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        cls.getMethod(methodName(b.toInt(), b1.toShort(), b1.toShort()), Int::class.javaPrimitiveType)
                                .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[index] = charValue
                    index++
                    val next = decodeCounter + 31
                    decodeCounterAlt = next % 128
                    val nextParity = next % 2
                }
                alphabet = mapped
            }
            val key = try {
                val args = arrayOf<Any?>(decodeKey)
                val cls = ClassResolver.load((ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                        View.resolveSizeAndState(0, 0, 0) + 3, (ViewConfiguration.getJumpTapTimeout() shr 16) + 684) as Class<*>
                val b: Byte = 1
                val b1 = (b - 1).toByte()
                cls.getMethod(methodName(b.toInt(), b1.toShort(), b1.toShort()), Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Byte mode requires bytes to be non-null. The loop below never increments state.index
            // itself; it ends only when the reflective call, which receives state as both
            // arguments, moves state.index up to state.length.
            if (decodeFromBytes) {
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                val step = decodeCounterAlt + 101
                decodeCounter = step % 128
                val parity = step % 2
                while (state.index < state.length) {
                    val loopStep = decodeCounter + 57
                    decodeCounterAlt = loopStep % 128
                    if ((if (loopStep % 2 == 0) 43 else 36) != 36) {
                        decoded[state.index] = (alphabet!![bytes[(state.length shr 0) - state.index] / offset].code + key).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val cls = ClassResolver.load((TextUtils.indexOf("", '0') + 17947).toChar(),
                                    (Process.myTid() shr 22) + 18,
                                    329 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>
                            val b: Byte = 0
                            cls.getMethod(methodName(56, b.toShort(), b.toShort()), Any::class.java, Any::class.java).invoke(null, *args)
                            continue
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    // Reads from the last byte backwards, so position 0 takes bytes[length - 1].
                    // That byte plus offset is the alphabet index, and the key is subtracted from
                    // the character found there.
                    decoded[state.index] = (alphabet!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val loadChar = (TextUtils.getOffsetBefore("", 0) + 17946).toChar()
                        val loadCode = 17 - ExpandableListView.getPackedPositionChild(0L)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ClassResolver.load(loadChar, loadCode,
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 328) as Class<*>
                        val b: Byte = 0
                        cls.getMethod(methodName(56, b.toShort(), b.toShort()), Any::class.java, Any::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                result[0] = String(decoded)
                return
            }
            // Int mode is reached only when decodeFromBytes is false and decodeFromChars is false.
            // It is the one loop that increments state.index itself. For example, ints [5, 3] with
            // offset 3 read ints[1] - 3 = 0 at position 0 and ints[0] - 3 = 2 at position 1 as
            // alphabet indices.
            if ((if (decodeFromChars) 1 else 0) != 1) {
                state.length = ints!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    decoded[state.index] = (alphabet!![ints[state.length - 1 - state.index] - offset].code - key).toChar()
                    state.index++
                }
                result[0] = String(decoded)
                return
            }
            // Char mode uses each char's code minus offset as the alphabet index and requires
            // chars to be non-null. Like byte mode, it relies on the reflective call to advance
            // state.index.
            state.length = chars!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                decoded[state.index] = (alphabet!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cls = ClassResolver.load((17946 - Color.red(0)).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 18,
                            329 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>
                    val b: Byte = 0
                    cls.getMethod(methodName(56, b.toShort(), b.toShort()), Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            result[0] = String(decoded)
        }

        /**
         * Builds a string of count * 2 + 1 characters from running differences. The first byte is
         * seed + 66, and each later byte subtracts the next table byte, starting at position start
         * * 4 + 4. With count 0 the size is 1, so the method returns after writing the
         * seed-derived byte without reading the table.
         */
        private fun methodName(seed: Int, start: Short, count: Short): String {
            val size = count * 2 + 1
            var position = start * 4 + 4
            val table = methodNameBytes
            var value = seed + 66
            val out = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                value = position + -last
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                out[index] = value.toByte()
                if (index == last) {
                    // Each value is truncated by toByte, and the String(bytes, hibyte) constructor
                    // with hibyte 0 turns each byte into the char with the same low 8 bits.
                    return java.lang.String(out, 0).toString()
                }
                index++
                value += -table!![position]
                position++
            }
        }
    }
}
