/*
 * Keeps a blocks-list screen's settings in a Parcelable holder and decodes text through a block
 * routine whose inner steps are static methods looked up by reflection. The holder's secondary
 * constructor reads the nav document; writeToParcel and StateCreator.createFromParcel must handle
 * the same fields in the same order. In the fragment's companion, decode maps cipherValues through
 * a looked-up method and clones the result as a key schedule. It then runs each pair of ints
 * through sixteen rounds into a char buffer. Its round counters, the schedule and the
 * one-character method names from decodeString are all shared companion state.
 */
package com.prirero.android.homefeed

import android.graphics.Color
import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.CipherBlock
import o.ChildMeasurer
import o.ClassResolver
import support.MeasurerFactory

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {
    class BlocksListStateHolder(
        private val navDoc: BlocksListNavDoc,
        internal val swipeRefreshEnabled: Boolean,
        private val hasToolbar: Boolean,
        internal val hasSearch: Boolean,
        private val writeAPostAction: AppScriptInfo?,
        private val navigationActions: List<NavigationBarAction>,
    ) : Parcelable {

        /**
         * Not written to the parcel, so a holder rebuilt by createFromParcel gets a new measurer
         * from the primary constructor's initializer.
         */
        internal val childMeasurer: ChildMeasurer = MeasurerFactory.create("", null)

        constructor(
            navDoc: BlocksListNavDoc,
        ) : this(
            navDoc = navDoc,
            swipeRefreshEnabled = navDoc.isPullToRefreshEnabled,
            hasToolbar = navDoc.toolbar.isNotEmpty(),
            hasSearch = navDoc.isSearchable,
            writeAPostAction = navDoc.navigationBarActions
                .firstOrNull { action -> action.path == "actions/compose-post" } as AppScriptInfo?,
            navigationActions = navDoc.navigationBarActions ?: emptyList(),
        )

        override fun describeContents(): Int = 0

        /**
         * Field order here must match createFromParcel exactly. Booleans go out as 1 or 0 ints.
         * The list goes out as its size and then each item, so two actions write 2 followed by two
         * serializables.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(navDoc)
            parcel.writeInt(if (swipeRefreshEnabled) 1 else 0)
            parcel.writeInt(if (hasToolbar) 1 else 0)
            parcel.writeInt(if (hasSearch) 1 else 0)
            parcel.writeSerializable(writeAPostAction)
            parcel.writeInt(navigationActions.size)
            navigationActions.forEach { parcel.writeSerializable(it) }
        }

        companion object {
            private var decoderSeed: Long = 0L
            private var decoderOffset: Int = 0
            private var decoderKey: Char = '\u0000'

            @JvmField
            val encodedBytes: ByteArray = byteArrayOf()

            @JvmField
            val encodedBytesKey: Int = 44

            @JvmField
            val encodedNames: ByteArray = byteArrayOf()

            @JvmField
            val encodedNamesKey: Int = 81

            private var cipherBytes: ByteArray = byteArrayOf()

            @JvmField
            val cipherBytesKey: Int = 238

            /**
             * Runs once, when the companion is first loaded. It comes before CREATOR, so that
             * field is set only after initDecoderState returns.
             */
            init {
                initDecoderState()
            }

            @JvmField
            val CREATOR: Parcelable.Creator<BlocksListStateHolder> = StateCreator()
        }

        class StateCreator : Parcelable.Creator<BlocksListStateHolder> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): BlocksListStateHolder {
                // Reads back in writeToParcel's order; any nonzero int counts as true.
                return BlocksListStateHolder(
                    navDoc = parcel.readSerializable() as BlocksListNavDoc,
                    swipeRefreshEnabled = parcel.readInt() != 0,
                    hasToolbar = parcel.readInt() != 0,
                    hasSearch = parcel.readInt() != 0,
                    writeAPostAction = parcel.readSerializable() as AppScriptInfo?,
                    navigationActions = List(size = parcel.readInt()) {
                        // Called once per stored item, so it reads exactly the count written
                        // before the list.
                        parcel.readSerializable()
                    } as List<NavigationBarAction>,
                )
            }

            override fun newArray(size: Int): Array<BlocksListStateHolder?> {
                // Every slot starts null.
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * callCounter and callIndex are reset from each other modulo 128, so both stay in 0..127.
         */
        private var callCounter: Int = 0
        private var callIndex: Int = 0

        private var cipherValues: IntArray? = null

        @JvmField
        val encodedStrings: ByteArray = byteArrayOf()

        @JvmField
        val keyOffset: Int

        @JvmStatic
        internal fun resetCipherValues() {
            // Sets a non-null array, which decode needs: its keys!! throws if cipherValues is
            // still null.
            cipherValues = intArrayOf()
        }

        // Builds a short reflective member name from the encoded byte table.
        @Suppress("INTEGER_OVERFLOW")
        private fun decodeString(offset: Byte, halfLength: Short, initial: Short): String {
            // Starts one above initial + 118. Every later byte adds the next table byte to the
            // running value, starting at offset + 5.
            var value = initial + 118
            val source: ByteArray? = encodedStrings
            var index = offset + 4
            // Odd length 2·halfLength + 1. All calls in this file pass halfLength 0, which gives
            // one character and never reads the table.
            val length = halfLength * 2 + 1
            val decoded = ByteArray(length)
            var output = 0
            // Without a table the seed is raised by the length instead.
            if (source == null) {
                value += length
            }
            while (true) {
                index++
                decoded[output++] = value.toByte()
                if (output == length) break
                value += source!![index]
            }
            // ISO-8859-1 maps each byte to exactly one char.
            return String(decoded, Charsets.ISO_8859_1)
        }

        // Runs the block cipher over the encoded pairs and stores the first charCount chars in result[0].
        @JvmStatic
        private fun decode(charCount: Int, encoded: IntArray, result: Array<Any?>) {
            val cipher = CipherBlock()
            val buffer = CharArray(4)
            // Each input int yields two 16-bit chars, so the output holds twice the input count.
            val output = CharArray(encoded.size shl 1)
            var keys = cipherValues
            if (keys != null) {
                // For example, a callCounter of 0 sets callIndex to 37.
                callIndex = (callCounter + 37) % 128
                val resolved = IntArray(keys.size)
                for (keyIndex in keys.indices) {
                    val key = keys[keyIndex]
                    // Each key is passed through a static int-to-int method that is found by
                    // reflection.
                    resolved[keyIndex] = try {
                        val capsMode = TextUtils.getCapsMode("", 0, 0).toChar()
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val type = ClassResolver.resolve(
                            capsMode,
                            3 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                            590 - View.resolveSize(0, 0),
                        ) as Class<*>
                        val start: Byte = -1
                        val half = (start + 1).toByte()
                        type.getMethod(
                            decodeString(start, half.toShort(), (half + 3).toByte().toShort()),
                            Int::class.javaPrimitiveType,
                        ).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        // Rethrows the underlying cause, such as the cause of an
                        // InvocationTargetException, instead of the reflection wrapper.
                        throw e.cause ?: e
                    }
                }
                keys = resolved
            }
            // The rounds use a clone of the keys, so scheduleKeys never works on cipherValues
            // itself.
            keys!!.clone().let { schedule ->
                cipher.index = 0
                while (cipher.index < encoded.size) {
                    callCounter = (callIndex + 57) % 128
                    // Splits two ints into four 16-bit chars and joins them back as left and
                    // right. For example, 0x00010002 becomes chars 0x0001 and 0x0002, and left is
                    // again 0x00010002.
                    buffer[0] = (encoded[cipher.index] shr 16).toChar()
                    buffer[1] = encoded[cipher.index].toChar()
                    buffer[2] = (encoded[cipher.index + 1] shr 16).toChar()
                    buffer[3] = encoded[cipher.index + 1].toChar()
                    cipher.left = (buffer[0].code shl 16) + buffer[1].code
                    cipher.right = (buffer[2].code shl 16) + buffer[3].code
                    CipherBlock.scheduleKeys(schedule)
                    // Sixteen rounds, each XORing left with schedule[round]. The next left is the
                    // old right, and the new right comes from the looked-up mixing method. The
                    // schedule therefore needs at least 18 entries.
                    for (everyRound in 0..15) {
                        cipher.left = cipher.left xor schedule[everyRound]
                        val transformed = CipherBlock.transform(cipher.left)
                        val mixed = try {
                            val type = ClassResolver.resolve(
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                3 - KeyEvent.normalizeMetaState(0),
                                602 - ExpandableListView.getPackedPositionType(0L),
                            ) as Class<*>
                            val start: Byte = -1
                            val half = (start + 1).toByte()
                            type.getMethod(
                                decodeString(start, half.toShort(), (half + 2).toByte().toShort()),
                                Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                            ).invoke(null, cipher, transformed, cipher, cipher) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        cipher.left = cipher.right
                        cipher.right = mixed
                    }
                    // Swaps the halves back to cancel the last round's swap before the final two
                    // XORs with schedule[16] and schedule[17].
                    cipher.right = cipher.left.also { cipher.left = cipher.right }
                    cipher.right = cipher.right xor schedule[16]
                    cipher.left = cipher.left xor schedule[17]
                    // ushr keeps the high half unsigned when the halves are split back into chars.
                    buffer[0] = (cipher.left ushr 16).toChar()
                    buffer[1] = cipher.left.toChar()
                    buffer[2] = (cipher.right ushr 16).toChar()
                    buffer[3] = cipher.right.toChar()
                    CipherBlock.scheduleKeys(schedule)
                    // Writes the four chars at twice the block's index.
                    output[cipher.index shl 1] = buffer[0]
                    output[(cipher.index shl 1) + 1] = buffer[1]
                    output[(cipher.index shl 1) + 2] = buffer[2]
                    output[(cipher.index shl 1) + 3] = buffer[3]
                    try {
                        val type = ClassResolver.resolve(
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            TextUtils.indexOf("", "", 0) + 3,
                            307 - Color.alpha(0),
                        ) as Class<*>
                        val start: Byte = -1
                        val half = (start + 1).toByte()
                        type.getMethod(
                            decodeString(start, half.toShort(), half.toShort()),
                            Any::class.java, Any::class.java,
                        ).invoke(null, cipher, cipher)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Keeps only charCount chars, which must not exceed twice encoded.size.
            result[0] = String(output, 0, charCount)
        }
    }
}
