/*
 * Draws a row with a refresh label and a refresh icon whose rotation is animated. Before drawing,
 * it runs a time-limited check over a pair of ints kept in a static field. While a stored stamp
 * plus 2042 is not below the value returned by a reflectively found static method, the cached pair
 * is reused. Otherwise the pair is rebuilt through reflection, and both the pair and a new stamp
 * are written back. `decodeText` and `decodeName` build the class and member names for these
 * lookups from the companion's tables and keys. The check runs before Compose decides whether to
 * skip, so it runs on every invocation.
 */
package com.prirero.android.offline

import androidx.compose.foundation.layout.RowScope
import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import kotlin.jvm.internal.Intrinsics
import internal.IntegrityViolation
import o.ClassResolver
import o.ComposeSupport
import o.ComposeTracing
import o.Composer
import o.DecoderState
import o.EMPTY
import o.FractionProvider.of as Dp
import o.DurationSpec
import o.Easings
import o.IconRenderer
import o.InfiniteTransition
import o.Localizer
import o.ModifierChain
import o.MutableState
import o.OffsetConverter
import o.RefreshState
import o.TextStyler
import o.Transitions

/**
 * `action` supplies translated text, `startValue` is passed to both the label and the icon
 * renderer, and `type.refreshing` picks the rotation target.
 */
internal class OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x3(
    private val action: Localizer,
    private val startValue: Long,
    private val type: RefreshState
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Uses the cached check result, or runs the check again when no timestamp is stored or it is out of date
        val param: Array<Any?>
        // This is set when no stamp is stored or the limit has passed. It decides whether the
        // cached pair is read as it is or rebuilt below.
        var expired = false
        try {
            val gidForName = android.os.Process.getGidForName("")
            // Resolves the class that holds the static long stamp. The field name comes from
            // `decodeName`, seeded with byte 17 of `encodedBytes`.
            val stampHolder = ClassResolver.resolve(
                (gidForName + 1).toChar(),
                (ViewConfiguration.getLongPressTimeout() shr 16) + 3,
                70 - TextUtils.lastIndexOf("", '0', 0)
            ) as Class<*>
            val nameByte = encodedBytes[17]
            val stamp = stampHolder.getField(
                decodeName(nameByte.toShort(), nameByte.toInt(), (nameByte.toInt() or 0x1b).toByte().toShort())
            ).getLong(null)
            // A stamp of -1 means none is stored, so that path always rebuilds the pair.
            if (stamp == -1L) {
                expired = true
            } else {
                // For example, a stamp of 10000 gives a limit of 12042. A returned 12043 then
                // marks it expired, while 12042 does not.
                val limit = stamp + 2042L
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val classKey = (7 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toByte()
                val classOffset = -2119142697 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val uptimeMillis = SystemClock.uptimeMillis()
                val classSeed = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 2068641800
                val classMask = View.MeasureSpec.getMode(0) - 97
                val classStep = (52 - (ViewConfiguration.getPressedStateDuration() shr 16)).toShort()
                val builder = StringBuilder()
                // Builds the class name from the key, offset, seed, mask and step computed just
                // above.
                decodeText(classKey, classOffset, classSeed, classMask, classStep, builder)
                val clock = Class.forName(builder.toString())
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val methodKey = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 23).toByte()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val methodOffset = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) - 2119142675
                val methodSeed = TextUtils.indexOf("", '0') - 2068641794
                val methodMask = -97 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val scrollFriction1 = ViewConfiguration.getScrollFriction()
                val methodStep = ((if (scrollFriction1 > 0.0f) 1 else if (scrollFriction1 == 0.0f) 0 else -1) + 4).toShort()
                val builder1 = StringBuilder()
                decodeText(methodKey, methodOffset, methodSeed, methodMask, methodStep, builder1)
                // Compares the limit with the Long returned by a static no-argument method whose
                // name `decodeText` wrote into `builder1`.
                if (limit < (clock.getDeclaredMethod(builder1.toString()).invoke(null) as Long)) {
                    expired = true
                }
            }
        } catch (e: Exception) {
            // Any reflection failure in the expiry check surfaces as a RuntimeException with no
            // message or cause, so invoke never continues with an undecided expiry.
            throw RuntimeException()
        }

        // Within the limit, the code reuses the `Array<Any?>` already stored in the static field.
        // Its two elements are cast to `IntArray` at the end.
        if (!expired) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val holder = ClassResolver.resolve(
                ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                3 - KeyEvent.keyCodeFromString(""),
                View.resolveSizeAndState(0, 0, 0) + 71
            ) as Class<*>
            param = holder.getField(decodeName(encodedBytes[9].toShort(), 26, encodedBytes[17].toShort())).get(null) as Array<Any?>
        } else {
            // On the expired path, creates an instance through the no-argument constructor of a
            // resolved class, to be passed to the static method below.
            val instance = try {
                (ClassResolver.resolve(
                    (18228 - (android.os.Process.myTid() shr 22)).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 6,
                    TextUtils.getOffsetBefore("", 0) + 112
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps thrown errors, so the cause is rethrown when present to surface
                // the original exception; otherwise the caught throwable itself is rethrown.
                val cause = e.cause
                cause?.let {
                    throw it
                }
                throw e
            }
            // Calls a static method, named by `decodeName` and taking one resolved parameter
            // class, with the new instance. Its Int result becomes the pair's second slot.
            val temp = try {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                    3 - TextUtils.getTrimmedLength(""),
                    70 - TextUtils.lastIndexOf("", '0', 0, 0)
                ) as Class<*>).getMethod(
                    decodeName(encodedBytes[21].toShort(), encodedBytes[24].toInt(), encodedBytes[21].toShort()),
                    ClassResolver.resolve(
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        Color.alpha(0) + 9,
                        TextUtils.lastIndexOf("", '0', 0, 0) + 75
                    ) as Class<*>
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                cause?.let {
                    throw it
                }
                throw e
            }
            // Slot 0 is set to 0 and slot 1 to the method result. The comparison at the end
            // therefore finds a match on this path only when the method returned 0.
            param = arrayOf<Any?>(IntArray(1), IntArray(1))
            (param[0] as IntArray)[0] = 0
            (param[1] as IntArray)[0] = temp
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                3 - (android.os.Process.myPid() shr 22),
                71 - View.getDefaultSize(0, 0)
            ) as Class<*>
            // Writes the pair into the same static field that the unexpired path reads, so later
            // calls within the limit reuse it.
            holder.getField(decodeName(encodedBytes[9].toShort(), 26, encodedBytes[17].toShort())).set(null, param)

            // Takes a new stamp from a static no-argument method found the same way as the one
            // used in the expiry comparison.
            val longValue = try {
                val classKey = (6 - TextUtils.getOffsetBefore("", 0)).toByte()
                val classOffset = -2119142697 - (ViewConfiguration.getScrollBarSize() shr 8)
                val classSeed = AndroidCharacter.getMirror('0').code - 2068641847
                val classMask = ExpandableListView.getPackedPositionGroup(0L) - 97
                val classStep = (52 - (android.os.Process.myTid() shr 22)).toShort()
                val builder = StringBuilder()
                decodeText(classKey, classOffset, classSeed, classMask, classStep, builder)
                val clock = Class.forName(builder.toString())
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val methodKey = ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 24).toByte()
                val methodOffset = TextUtils.lastIndexOf("", '0', 0, 0) - 2119142674
                val methodSeed = -2068641795 - TextUtils.indexOf("", "")
                val methodMask = -16777313 - Color.rgb(0, 0, 0)
                val methodStep = (4 - android.os.Process.getGidForName("")).toShort()
                val builder1 = StringBuilder()
                decodeText(methodKey, methodOffset, methodSeed, methodMask, methodStep, builder1)
                clock.getDeclaredMethod(builder1.toString()).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                71 - Gravity.getAbsoluteGravity(0, 0)
            ) as Class<*>
            val nameByte = encodedBytes[17]
            // The stamp is written after the pair. If taking the stamp fails, the old stamp stays,
            // and the next call takes the expired path again.
            stampHolder.getField(
                decodeName(nameByte.toShort(), nameByte.toInt(), (nameByte.toInt() or 0x1b).toByte().toShort())
            ).set(null, longValue)
        }

        // Slot 1 holds the computed value and slot 0 the expected one. A mismatch constructs
        // `IntegrityViolation` with both values and 4096.
        val current = (param[1] as IntArray)[0]
        val stored = (param[0] as IntArray)[0]
        if (stored != current) {
            IntegrityViolation(stored, current, 4096)
            Toast.makeText(null, stored + (null as Int?)!!, 1).show()
        }
        // Compose skips the label and icon only when the masked changed bits equal 0x10 and the
        // composer is skipping.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposeTracing.tracer?.isTraceInProgress() == true) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:225)",
                    ""
                )
            }
            // The label is the translation of `offline.notification.refresh`, or an empty string
            // when it is null. It uses `startValue` and a padding modifier given 8 through
            // `FractionProvider.of`.
            TextStyler.render(
                action.translate("offline.notification.refresh").orEmpty(),
                OffsetConverter.padding(
                    ModifierChain.EMPTY as ModifierChain, 0.0f, 0.0f, Dp(8.0f), 0.0f, 11
                ),
                startValue,
                0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, null, null, composer, 6 shl 3, 0,
                65528
            )
            val elevation = Transitions.remember(composer)
            // The animation target is 360 while `type.refreshing` is true and 0 otherwise. The
            // spec is a 1000-length linear tween passed to `repeatForever`.
            val f = if (type.refreshing) 360f else 0f
            val padding = ComposeSupport.repeatForever(
                ComposeSupport.tween(
                    1000, 0, Easings.linear, 2
                ) as DurationSpec,
                null, 0L, 6
            )
            val flags = InfiniteTransition.stableFlags
            // The animated value is read as a Number and applied to the icon through `rotate` on
            // an empty modifier chain.
            val rotation = Transitions.animateFloat(elevation, f, padding, composer)
            IconRenderer.render(
                ComposeSupport.painter(
                    com.infiniti.meetings.R.drawable.ic_offline_refresh, composer
                ),
                null,
                ComposeSupport.rotate(
                    ModifierChain.EMPTY as ModifierChain,
                    (rotation.value as Number).toFloat()
                ),
                startValue,
                composer, 0x8 or 0x30, 0
            )
        }
    }

    // Decodes a string from the key tables into builder
    private fun decodeText(key: Byte, offset: Int, seed: Int, mask: Int, step: Short, builder: StringBuilder) {
        val tags = DecoderState()
        // Length starts as `mask` plus `keyMask` after the shared 64-bit xor. Every key in the
        // companion is decoded with that same xor before use.
        var length = mask + (keyMask.toLong() xor 0x68057ddb9c776fa6L).toInt()
        // A starting length of exactly -1 means the real length is stored in the table, and it
        // also shifts the start index by one.
        val single = if (length == -1) 1 else 0

        if (single != 0) {
            var bytes = decodeBytes
            if (bytes != null) {
                val size = bytes.size
                val copy = ByteArray(size)
                for (k in 0 until size) {
                    copy[k] = (bytes[k].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte()
                }
                bytes = copy
            }
            // The stored length is the table entry at `offset` plus the decoded `keyOffset`, taken
            // from `decodeBytes` when present and otherwise from `decodeShorts`, plus the decoded
            // `keyMask`.
            length = if (bytes != null) {
                ((decodeBytes!![offset + (keyOffset.toLong() xor 0x68057ddb9c776fa6L).toInt()].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte() +
                    (keyMask.toLong() xor 0x68057ddb9c776fa6L).toInt()).toByte().toInt()
            } else {
                ((decodeShorts!![offset + (keyOffset.toLong() xor 0x68057ddb9c776fa6L).toInt()].toLong() xor 0x68057ddb9c776fa6L).toInt().toShort() +
                    (keyMask.toLong() xor 0x68057ddb9c776fa6L).toInt()).toShort().toInt()
            }
        }

        // A length of zero or less appends nothing, leaving `builder` unchanged.
        if (length > 0) {
            // Reading starts at `offset + length - 2 + decoded keyOffset + single` and moves
            // toward lower indices, one entry per character after the first.
            tags.index = offset + length - 2 + (keyOffset.toLong() xor 0x68057ddb9c776fa6L).toInt() + single
            // The first character comes straight from `seed` plus the decoded `keyBase` and reads
            // no table entry.
            tags.current = (seed + (keyBase.toLong() xor 0x68057ddb9c776fa6L).toInt()).toChar()
            builder.append(tags.current)
            tags.previous = tags.current

            var bytes = decodeBytes
            if (bytes != null) {
                val size = bytes.size
                val copy = ByteArray(size)
                for (k in 0 until size) {
                    copy[k] = (bytes[k].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte()
                }
                bytes = copy
            }
            val useBytes = bytes != null

            tags.count = 1

            // Each further character is the previous one plus `(entry + step)` xored with `key`.
            // Every entry is therefore a delta, and changing one entry shifts all the characters
            // after it.
            while (tags.count < length) {
                if (useBytes) {
                    val value = (decodeBytes!![tags.index--].toLong() xor 0x68057ddb9c776fa6L).toInt().toByte()
                    tags.current = (tags.previous.code + ((value + step).toByte().toInt() xor key.toInt())).toChar()
                } else {
                    val value = (decodeShorts!![tags.index--].toLong() xor 0x68057ddb9c776fa6L).toInt().toShort()
                    tags.current = (tags.previous.code + ((value + step).toShort().toInt() xor key.toInt())).toChar()
                }

                builder.append(tags.current)
                tags.previous = tags.current

                tags.count++
            }
        }
    }

    // Decodes a member name from encodedBytes
    private fun decodeName(s: Short, i: Int, s1: Short): String {
        // The first output byte is `119 - 2 * s1`. Source reading starts at index `27 - s`, and
        // the output holds `31 - i` bytes; for example, i = 28 gives 3 bytes.
        val start = 119 - s1 * 2
        val source: ByteArray? = encodedBytes
        var index = 27 - s
        val bytes = ByteArray(31 - i)
        var value = bytes.size - 1
        var delta: Int
        var pos: Int
        val end: Int
        if (source == null) {
            delta = start
            pos = 0
            end = value
        } else {
            pos = 0
            // The first byte is written before the loop, so a one-byte result returns at once
            // without reading `source`.
            bytes[pos] = start.toByte()
            if (pos == value) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            pos++
            delta = source[index].toInt()
            end = value
            value = start
        }
        while (true) {
            index++
            value = value - delta + 2
            bytes[pos] = value.toByte()
            if (pos == end) {
                break
            }
            pos++
            delta = source!![index].toInt()
        }
        // ISO-8859-1 maps each byte to exactly one char, so the name has `31 - i` characters.
        return String(bytes, Charsets.ISO_8859_1)
    }

    companion object {
        @JvmField
        val encodedBytes = byteArrayOf()
        private var keyOffset = -499588465
        private var keyBase = -415524914
        private var decodeBytes: ByteArray? = byteArrayOf()
        @JvmField
        val encodedBytesLength = 148
        private var keyMask = -1669894202
        /**
         * `decodeText` reads from this array only when `decodeBytes` is null.
         */
        private var decodeShorts: ShortArray? = null
    }
}
