/*
 * Shows a non-cancelable dialog saying that the video call room is full, with one button that asks
 * the hosting activity to leave the call. Before the normal creation step, onCreate runs five
 * checks through reflection. Each check compares an actual value with an expected one, reusing a
 * result array and timestamp kept in static fields of classes from ClassResolver while the
 * timestamp is recent, and otherwise recomputing and storing both. Every mismatch branch ends in a
 * thrown exception. The companion turns its byte tables and key into the class, method and field
 * names those lookups use, and the view binding lives only from onViewCreated to onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallFullBinding
import o.CharDecoder
import o.ClassResolver
import internal.IntegrityViolation
import o.ServiceLocator
import shared.VideoCallHost

/**
 * Layout inflation is left to the DialogFragment constructor argument, so this class only binds
 * the inflated view and fills its texts.
 */
class VideoCallFullDialogFragment : DialogFragment(R.layout.dialog_video_call_full) {

    /**
     * Non-null only between onViewCreated and onDestroyView; read it through bindingOrThrow, which
     * fails fast outside that window.
     */
    private var binding: DialogVideoCallFullBinding? = null

    /**
     * Runs the five checks in a fixed order, each of which can throw, and only then calls
     * super.onCreate and turns off cancelling; the fifth check can also take an early return that
     * does the same two steps without comparing anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both decoded names are shared by all five checks: the class is loaded by name and its
        // no-argument static method is invoked, and its Long result is the clock every stored
        // timestamp is compared with and set from.
        val clockClassNameOut = arrayOfNulls<Any>(1)
        // decodeChars returns nothing and writes its string into slot 0 of the one-element array,
        // hence the out-array and cast pattern used throughout.
        decodeChars(1 - TextUtils.getCapsMode("", 0, 0), charArrayOf(), clockClassNameOut)
        val clockClassName = clockClassNameOut[0] as String
        val clockMethodNameOut = arrayOfNulls<Any>(1)
        decodeChars(1 - TextUtils.indexOf("", "", 0), charArrayOf(), clockMethodNameOut)
        val clockMethodName = clockMethodNameOut[0] as String

        // Each check reuses the result stored in a hidden field while its timestamp is recent,
        // otherwise it recomputes the result and stores it together with the current time.
        val firstValues: Array<Any?>
        // The stored timestamp uses -1 as "never computed"; otherwise the cache counts as fresh
        // while lastCheck + 1860 is at least the current clock value, e.g. lastCheck 1000 is fresh
        // at clock 2500 (2860 >= 2500) but stale at clock 3000.
        val firstCached = try {
            val holder = ClassResolver.load(
                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                2 - android.os.Process.getGidForName(""),
                70 - ImageFormat.getBitsPerPixel(0)
            ) as Class<*>
            // The field name is rebuilt by decodeMemberName from table entries; the same three
            // arguments appear wherever this check's timestamp field is read or written.
            val lengthOffset = (-memberNameTable[57]).toByte()
            val seed = memberNameTable[17]
            val lastCheck = holder.getField(decodeMemberName(lengthOffset, seed.toInt(), seed)).getLong(null)
            lastCheck != -1L && lastCheck + 1860L >= (Class.forName(clockClassName)
                .getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any failure in reading the field or calling the clock becomes a RuntimeException
            // with no message and no cause, so the original error is not visible in the trace.
            throw RuntimeException()
        }
        // On a fresh cache the stored two-slot result array is reused as-is, skipping the checker
        // and the checksum call.
        if (firstCached) {
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val holder = ClassResolver.load(
                ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1).toChar(),
                Color.rgb(0, 0, 0) + 16777219,
                71 - KeyEvent.getDeadChar(0, 0)
            ) as Class<*>
            val table = memberNameTable
            // The static field is expected to hold an Array whose slots 0 and 1 are one-element
            // IntArrays; anything else fails on the casts further down.
            firstValues = holder.getField(decodeMemberName(table[20], table[86].toInt(), table[55]))
                .get(null) as Array<Any?>
        } else {
            // The checker is created through its no-argument constructor on a class loaded by
            // ClassResolver and is handed to the checksum method below.
            val checker = try {
                (ClassResolver.load(
                    (Color.green(0) + 18228).toChar(),
                    KeyEvent.keyCodeFromString("") + 6,
                    112 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective calls wrap the target's exception, so the cause, when present, is
                // rethrown to surface the original error instead of the wrapper.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The checksum comes from a static method whose single parameter type is itself a
            // class loaded through ClassResolver; its result must be an Int or the cast throws.
            val checksum = try {
                val args = arrayOf<Any?>(checker)
                val holder = ClassResolver.load(
                    (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                    3 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    71 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>
                val lengthOffset = memberNameTable[35]
                holder.getMethod(
                    decodeMemberName(lengthOffset, (lengthOffset.toInt() or 7).toByte().toInt(), memberNameTable[42]),
                    ClassResolver.load(
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 9,
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 74
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Slot 0 holds the actual value, fixed at 0 here, and slot 1 the expected checksum, so
            // this check passes only when the checksum is 0.
            firstValues = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstValues[0] as IntArray)[0] = 0
            (firstValues[1] as IntArray)[0] = checksum
            val holderChar = KeyEvent.normalizeMetaState(0).toChar()
            val holderSize = 3 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val holder = ClassResolver.load(
                holderChar,
                holderSize,
                72 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
            ) as Class<*>
            val table = memberNameTable
            // The result array is stored before the timestamp; if the clock call below fails, the
            // old timestamp stays, so the next run treats the cache as stale and recomputes.
            holder.getField(decodeMemberName(table[20], table[86].toInt(), table[55])).set(null, firstValues)
            // The timestamp is read after the work is done, so the freshness window starts from
            // the end of the computation.
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassResolver.load(
                KeyEvent.keyCodeFromString("").toChar(),
                2 - TextUtils.indexOf("", '0', 0),
                AndroidCharacter.getMirror('0').code + 23
            ) as Class<*>
            val timeTable = memberNameTable
            val timeLengthOffset = (-timeTable[57]).toByte()
            val timeSeed = timeTable[17]
            // Storing the clock value here is what lets later calls within the 1860 window take
            // the cached path above.
            timeHolder.getField(decodeMemberName(timeLengthOffset, timeSeed.toInt(), timeSeed)).set(null, now)
        }
        // Both paths reach this comparison with the same array layout, so the cached and
        // recomputed cases are judged identically.
        val firstExpected = (firstValues[1] as IntArray)[0]
        val firstActual = (firstValues[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // The IntegrityViolation instance is constructed and not kept; only the side effects
            // of its constructor matter here.
            IntegrityViolation(firstActual, firstExpected, 4096)
            // (a - 1) * a is a product of two consecutive integers and so always even, making the
            // divisor 0, e.g. a = 3 gives 6 % 2 = 0; the division throws ArithmeticException
            // before any Toast is created.
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // The label lets return@secondCheck leave only this block when no context is available, so
        // the third, fourth and fifth checks still run.
        run secondCheck@{
            val secondValues: Array<Any?>
            // Same freshness rule as the first check but with a window of 1874 and its own holder
            // class, e.g. lastCheck 1000 is still fresh at clock 2874 and stale at 2875.
            val secondCached = try {
                val holder = ClassResolver.load(
                    (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                    Color.blue(0) + 18,
                    83 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>
                val lengthOffset = (-memberNameTable[57]).toByte()
                val seed = memberNameTable[17]
                val lastCheck = holder.getField(decodeMemberName(lengthOffset, seed.toInt(), seed)).getLong(null)
                lastCheck != -1L && lastCheck + 1874L >= (Class.forName(clockClassName)
                    .getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (secondCached) {
                // The first ClassResolver argument is derived from the sign of the maximum volume,
                // so it depends on that call returning a positive, zero or negative value.
                val maxVolume = AudioTrack.getMaxVolume()
                val holder = ClassResolver.load(
                    (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                    KeyEvent.normalizeMetaState(0) + 18,
                    83 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>
                val table = memberNameTable
                secondValues = holder.getField(decodeMemberName(table[20], table[86].toInt(), table[55]))
                    .get(null) as Array<Any?>
            } else {
                // A Context is obtained by calling a no-argument static method on a decoded class;
                // its applicationContext is preferred when the returned context is non-null.
                val contextClassNameOut = arrayOfNulls<Any>(1)
                decodeChars(View.resolveSize(0, 0) + 1, charArrayOf(), contextClassNameOut)
                val contextClass = Class.forName(contextClassNameOut[0] as String)
                val contextMethodNameOut = arrayOfNulls<Any>(1)
                decodeChars(1 - TextUtils.indexOf("", "", 0, 0), charArrayOf(), contextMethodNameOut)
                var context = contextClass.getMethod(contextMethodNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context, the whole second check is skipped without comparing anything
                // and without updating the cache.
                if (context == null) {
                    return@secondCheck
                }
                // The fragment itself is passed to a static method taking Object, and the Int it
                // returns is the value the result-array method below is given.
                val instanceHash = try {
                    val args = arrayOf<Any?>(this)
                    val startByte = lookupNameTable[25]
                    val lengthByte = lookupNameTable[9]
                    val hashClassNameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(startByte.toShort(), startByte.toShort(), lengthByte.toShort(), hashClassNameOut)
                    val hashClass = Class.forName(hashClassNameOut[0] as String)
                    val methodSeed = lookupNameTable[9]
                    val methodStart = (-lookupNameTable[31]).toByte()
                    val methodLength = lookupNameTable[9]
                    val hashMethodNameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(methodSeed.toShort(), methodStart.toShort(), methodLength.toShort(), hashMethodNameOut)
                    hashClass.getMethod(hashMethodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Arguments are placed as (context, instanceHash) to match the method's (Context,
                // int) signature; the method returns the two-slot result array directly.
                secondValues = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceHash
                    args[0] = context
                    val holder = ClassResolver.load(
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        Color.argb(0, 0, 0, 0) + 18,
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 83
                    ) as Class<*>
                    val lengthOffset = memberNameTable[17]
                    holder.getMethod(
                        decodeMemberName(lengthOffset, (lengthOffset.toInt() or 0x56).toByte().toInt(), 49.toByte()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val uptimeMillis = SystemClock.uptimeMillis()
                val holder = ClassResolver.load(
                    (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                    18 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    83 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>
                val table = memberNameTable
                // As in the first check, the array goes into its field before the timestamp is
                // written, keeping the array and time in that order.
                holder.getField(decodeMemberName(table[20], table[86].toInt(), table[55])).set(null, secondValues)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.load(
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 18,
                    82 - TextUtils.indexOf("", '0', 0, 0)
                ) as Class<*>
                val timeTable = memberNameTable
                val timeLengthOffset = (-timeTable[57]).toByte()
                val timeSeed = timeTable[17]
                timeHolder.getField(decodeMemberName(timeLengthOffset, timeSeed.toInt(), timeSeed)).set(null, now)
            }
            // Slot 1 is the expected value and slot 0 the actual one, the same layout the first
            // check builds by hand.
            val secondExpected = (secondValues[1] as IntArray)[0]
            val secondActual = (secondValues[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityViolation(secondActual, secondExpected, 512)
                // Unboxing a null Int with !! throws NullPointerException, so this branch ends
                // there before any Toast is shown.
                Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
            }
        }

        // The label lets return@thirdCheck skip only this check when no context is found.
        run thirdCheck@{
            val thirdValues: Array<Any?>
            val thirdCached = try {
                val holderChar = TextUtils.indexOf("", "", 0).toChar()
                val minVolume = AudioTrack.getMinVolume()
                val holder = ClassResolver.load(
                    holderChar,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 18,
                    View.getDefaultSize(0, 0) + 83
                ) as Class<*>
                // Unlike the first two checks, this timestamp field name is built with the seed
                // fixed at 49 and the table offset taken from table[17] OR 0x56.
                val lengthOffset = memberNameTable[17]
                val seed = 49.toByte()
                val lastCheck = holder.getField(
                    decodeMemberName(lengthOffset, (lengthOffset.toInt() or 0x56).toByte().toInt(), seed)
                ).getLong(null)
                // The freshness window here is 1891; a stored -1 always forces recomputation.
                lastCheck != -1L && lastCheck + 1891L >= (Class.forName(clockClassName)
                    .getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (thirdCached) {
                val holder = ClassResolver.load(
                    Color.alpha(0).toChar(),
                    18 - Color.green(0),
                    83 - TextUtils.indexOf("", "", 0, 0)
                ) as Class<*>
                // The field name comes from decodeMemberName with a length offset of 24, so the
                // name has 28 characters, since decodeMemberName adds 4.
                val start = 83.toByte()
                thirdValues = holder.getField(
                    decodeMemberName(24.toByte(), start.toInt(), (start.toInt() and 0x3d).toByte())
                ).get(null) as Array<Any?>
            } else {
                // The count passed to decodeChars is the sign of the elapsed real time, either -1,
                // 0 or 1.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val contextClassNameOut = arrayOfNulls<Any>(1)
                decodeChars(
                    if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1,
                    charArrayOf(),
                    contextClassNameOut
                )
                val contextClass = Class.forName(contextClassNameOut[0] as String)
                val contextMethodNameOut = arrayOfNulls<Any>(1)
                decodeChars(View.combineMeasuredStates(0, 0) + 1, charArrayOf(), contextMethodNameOut)
                var context = contextClass.getMethod(contextMethodNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // A null context leaves this check without storing anything, so a later call will
                // try again.
                if (context == null) {
                    return@thirdCheck
                }
                val instanceHash = try {
                    val args = arrayOf<Any?>(this)
                    val startByte = lookupNameTable[25]
                    val lengthByte = lookupNameTable[9]
                    val hashClassNameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(startByte.toShort(), startByte.toShort(), lengthByte.toShort(), hashClassNameOut)
                    val hashClass = Class.forName(hashClassNameOut[0] as String)
                    val methodSeed = lookupNameTable[9]
                    val methodStart = (-lookupNameTable[31]).toByte()
                    val methodLength = lookupNameTable[9]
                    val hashMethodNameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(methodSeed.toShort(), methodStart.toShort(), methodLength.toShort(), hashMethodNameOut)
                    hashClass.getMethod(hashMethodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The method name here uses the same decode arguments as this check's cache field
                // name above.
                thirdValues = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceHash
                    args[0] = context
                    val holder = ClassResolver.load(
                        (48 - AndroidCharacter.getMirror('0').code).toChar(),
                        View.MeasureSpec.getSize(0) + 18,
                        TextUtils.indexOf("", '0', 0) + 84
                    ) as Class<*>
                    val start = 83.toByte()
                    holder.getMethod(
                        decodeMemberName(24.toByte(), start.toInt(), (start.toInt() and 0x3d).toByte()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // PointF.length(0, 0) is the length of a zero vector, and its sign feeds the
                // holder's first argument.
                val length = PointF.length(0.0f, 0.0f)
                val start = 83.toByte()
                (ClassResolver.load(
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    18 - Gravity.getAbsoluteGravity(0, 0),
                    TextUtils.indexOf("", "", 0, 0) + 83
                ) as Class<*>).getField(
                    decodeMemberName(24.toByte(), start.toInt(), (start.toInt() and 0x3d).toByte())
                ).set(null, thirdValues)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.load(
                    TextUtils.indexOf("", "", 0).toChar(),
                    18 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    TextUtils.lastIndexOf("", '0', 0) + 84
                ) as Class<*>
                val timeLengthOffset = memberNameTable[17]
                timeHolder.getField(
                    decodeMemberName(timeLengthOffset, (timeLengthOffset.toInt() or 0x56).toByte().toInt(), 49.toByte())
                ).set(null, now)
            }
            // Same two-slot layout as the earlier checks: slot 1 expected, slot 0 actual.
            val thirdExpected = (thirdValues[1] as IntArray)[0]
            val thirdActual = (thirdValues[0] as IntArray)[0]
            // A mismatch here is reported and then thrown directly, with the actual value as the
            // exception message.
            if (thirdActual != thirdExpected) {
                IntegrityViolation(thirdActual, thirdExpected, 4)
                throw RuntimeException(thirdActual.toString())
            }
        }

        // The fourth check needs no Context; its result array comes from a static method taking
        // only the instance hash.
        val fourthValues: Array<Any?>
        val fourthCached = try {
            val holder = ClassResolver.load(
                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                17 - android.os.Process.getGidForName(""),
                82 - ImageFormat.getBitsPerPixel(0)
            ) as Class<*>
            val lengthOffset = memberNameTable[35]
            val lastCheck = holder.getField(
                decodeMemberName(lengthOffset, (lengthOffset.toInt() or 7).toByte().toInt(), memberNameTable[42])
            ).getLong(null)
            // The window here is 1944, e.g. lastCheck 5000 stays fresh up to clock 6944.
            lastCheck != -1L && lastCheck + 1944L >= (Class.forName(clockClassName)
                .getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthCached) {
            // The cached array is read from a field named by decodeMemberName(30, 56, table[17]),
            // the same name used when storing it below.
            fourthValues = (ClassResolver.load(
                Color.blue(0).toChar(),
                TextUtils.lastIndexOf("", '0') + 19,
                TextUtils.getTrimmedLength("") + 83
            ) as Class<*>).getField(decodeMemberName(30.toByte(), 56, memberNameTable[17])).get(null) as Array<Any?>
        } else {
            // The same hash step as in the other checks: this fragment goes to a decoded static
            // method taking Object.
            val instanceHash = try {
                val args = arrayOf<Any?>(this)
                val startByte = lookupNameTable[25]
                val lengthByte = lookupNameTable[9]
                val hashClassNameOut = arrayOfNulls<Any>(1)
                decodeLookupName(startByte.toShort(), startByte.toShort(), lengthByte.toShort(), hashClassNameOut)
                val hashClass = Class.forName(hashClassNameOut[0] as String)
                val methodSeed = lookupNameTable[9]
                val methodStart = (-lookupNameTable[31]).toByte()
                val methodLength = lookupNameTable[9]
                val hashMethodNameOut = arrayOfNulls<Any>(1)
                decodeLookupName(methodSeed.toShort(), methodStart.toShort(), methodLength.toShort(), hashMethodNameOut)
                hashClass.getMethod(hashMethodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Only the hash is passed, matching the single int parameter of the looked-up method.
            fourthValues = try {
                val args = arrayOf<Any?>(instanceHash)
                (ClassResolver.load(
                    Color.argb(0, 0, 0, 0).toChar(),
                    Color.rgb(0, 0, 0) + 16777234,
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 83
                ) as Class<*>).getMethod(
                    decodeMemberName(memberNameTable[20], memberNameTable[86].toInt(), memberNameTable[55]),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            (ClassResolver.load(
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                ExpandableListView.getPackedPositionType(0L) + 18,
                TextUtils.indexOf("", '0', 0, 0) + 84
            ) as Class<*>).getField(decodeMemberName(30.toByte(), 56, memberNameTable[17])).set(null, fourthValues)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The holder arguments use the thread id shifted right by 22, so they depend on the id
            // of the calling thread.
            val timeHolder = ClassResolver.load(
                (android.os.Process.myTid() shr 22).toChar(),
                (android.os.Process.myTid() shr 22) + 18,
                83 - View.MeasureSpec.getMode(0)
            ) as Class<*>
            val timeTable = memberNameTable
            val timeLengthOffset = timeTable[35]
            timeHolder.getField(
                decodeMemberName(timeLengthOffset, (timeLengthOffset.toInt() or 7).toByte().toInt(), timeTable[42])
            ).set(null, now)
        }
        // The comparison is the same as before, but the mismatch path below also reads a third
        // slot.
        val fourthExpected = (fourthValues[1] as IntArray)[0]
        val fourthActual = (fourthValues[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // Slot 2 must be a String or null, or the cast throws; the list it is added to is
            // discarded at once.
            ArrayList<String?>().add(fourthValues[2] as String?)
            // The null unboxing throws NullPointerException, ending onCreate before super.onCreate
            // runs.
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // The fifth check is the only one whose result array comes from a three-argument call,
        // with a fixed 4 as its last argument.
        val fifthValues: Array<Any?>
        val fifthCached = try {
            val holderChar = (55315 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
            val complexToFloat = TypedValue.complexToFloat(0)
            val holder = ClassResolver.load(
                holderChar,
                11 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                View.getDefaultSize(0, 0) + 101
            ) as Class<*>
            val lengthOffset = 24.toByte()
            val start = 83.toByte()
            val seed = (start.toInt() and 0x3d).toByte()
            val lastCheck = holder.getField(decodeMemberName(lengthOffset, start.toInt(), seed)).getLong(null)
            // The window here is 1921 time units.
            lastCheck != -1L && lastCheck + 1921L >= (Class.forName(clockClassName)
                .getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fifthCached) {
            val holderChar = (55315 - Gravity.getAbsoluteGravity(0, 0)).toChar()
            val holderSize = ExpandableListView.getPackedPositionChild(0L) + 12
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val holder = ClassResolver.load(
                holderChar,
                holderSize,
                102 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
            ) as Class<*>
            val table = memberNameTable
            val lengthOffset = (-table[57]).toByte()
            val seed = table[17]
            fifthValues = holder.getField(decodeMemberName(lengthOffset, seed.toInt(), seed)).get(null) as Array<Any?>
        } else {
            val contextClassNameOut = arrayOfNulls<Any>(1)
            decodeChars(1 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), charArrayOf(), contextClassNameOut)
            val contextClass = Class.forName(contextClassNameOut[0] as String)
            val maxVolume = AudioTrack.getMaxVolume()
            val contextMethodNameOut = arrayOfNulls<Any>(1)
            decodeChars(
                if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1,
                charArrayOf(),
                contextMethodNameOut
            )
            var context = contextClass.getMethod(contextMethodNameOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context the fragment still finishes creation and stays non-cancelable, but
            // skips the fifth comparison and its mismatch handling.
            if (context == null) {
                super.onCreate(savedInstanceState)
                isCancelable = false
                return
            }
            val instanceHash = try {
                val args = arrayOf<Any?>(this)
                val startByte = lookupNameTable[25]
                val lengthByte = lookupNameTable[9]
                val hashClassNameOut = arrayOfNulls<Any>(1)
                decodeLookupName(startByte.toShort(), startByte.toShort(), lengthByte.toShort(), hashClassNameOut)
                val hashClass = Class.forName(hashClassNameOut[0] as String)
                val methodSeed = lookupNameTable[9]
                val methodStart = (-lookupNameTable[31]).toByte()
                val methodLength = lookupNameTable[9]
                val hashMethodNameOut = arrayOfNulls<Any>(1)
                decodeLookupName(methodSeed.toShort(), methodStart.toShort(), methodLength.toShort(), hashMethodNameOut)
                hashClass.getMethod(hashMethodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Arguments are (context, instanceHash, 4), matching the three parameter types
            // assembled below.
            fifthValues = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = instanceHash
                args[0] = context
                // The target class and method names come from decodeTargetName over
                // targetNameTable, not from the member table the other checks use.
                val targetClass = Class.forName(
                    decodeTargetName(
                        targetNameTable[18].toInt(),
                        (-targetNameTable[1]).toByte().toShort(),
                        targetNameTable[18].toInt()
                    )
                )
                val methodLengthSeed = (-targetNameTable[6]).toByte()
                val methodStart = targetNameTable[6]
                val targetMethodName = decodeTargetName(
                    methodLengthSeed.toInt(),
                    methodStart.toShort(),
                    (-methodStart).toByte().toInt()
                )
                // The first parameter type is loaded by a name from decodeLookupName; the other
                // two are primitive int.
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeSeed = (-lookupNameTable[32]).toByte()
                val typeStart = lookupNameTable[0]
                val typeLength = lookupNameTable[25]
                val parameterTypeNameOut = arrayOfNulls<Any>(1)
                decodeLookupName(typeSeed.toShort(), typeStart.toShort(), typeLength.toShort(), parameterTypeNameOut)
                parameterTypes[0] = Class.forName(parameterTypeNameOut[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                // The static method must return an Array laid out like the others, with slots 0
                // and 1 holding one-element IntArrays.
                targetClass.getMethod(targetMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val holder = ClassResolver.load(
                (TextUtils.indexOf("", '0', 0, 0) + 55316).toChar(),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 11,
                TextUtils.indexOf("", "") + 101
            ) as Class<*>
            val table = memberNameTable
            val lengthOffset = (-table[57]).toByte()
            val seed = table[17]
            // The result array is written under the same field name that the cached branch reads
            // back.
            holder.getField(decodeMemberName(lengthOffset, seed.toInt(), seed)).set(null, fifthValues)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolderChar = (55315 - TextUtils.indexOf("", "", 0)).toChar()
            val minVolume = AudioTrack.getMinVolume()
            val timeStart = 83.toByte()
            (ClassResolver.load(
                timeHolderChar,
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 11,
                100 - TextUtils.lastIndexOf("", '0')
            ) as Class<*>).getField(
                decodeMemberName(24.toByte(), timeStart.toInt(), (timeStart.toInt() and 0x3d).toByte())
            ).set(null, now)
        }
        val fifthExpected = (fifthValues[1] as IntArray)[0]
        val fifthActual = (fifthValues[0] as IntArray)[0]
        // The mismatch path passes the result array to two static methods on loaded classes and
        // collects their results before throwing.
        if (fifthActual != fifthExpected) {
            val results = ArrayList<Any?>()
            // Each method is looked up by a literal name with a single Object-array parameter;
            // InvocationTargetException causes are unwrapped as elsewhere.
            val firstResult = try {
                val args = arrayOf<Any?>(fifthValues)
                val holderChar = Color.blue(0).toChar()
                val holderSize = 31 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.load(
                    holderChar,
                    holderSize,
                    945 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(firstResult)
            val secondResult = try {
                val args = arrayOf<Any?>(fifthValues)
                (ClassResolver.load(
                    TextUtils.indexOf("", "").toChar(),
                    31 - View.resolveSizeAndState(0, 0, 0),
                    944 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            results.add(secondResult)
            // Same always-zero divisor as in the first check, so this throws ArithmeticException.
            Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
        }
        // Reached only after all five checks either passed or were skipped for want of a context.
        super.onCreate(savedInstanceState)
        // Prevent dismiss via back
        isCancelable = false
    }

    /**
     * Binds the inflated view and fills all texts from the localizer, so no text depends on the
     * layout's defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DialogVideoCallFullBinding.bind(view)
        val strings = ServiceLocator.getLocalizer()

        // Each translation is cast to CharSequence, so a localizer returning any other type throws
        // ClassCastException here.
        bindingOrThrow.title.text = strings.translate("video_calls.onboard.error_joining_title") as CharSequence
        bindingOrThrow.subtitle.text = strings.translate("video_calls.errors.room_full") as CharSequence
        bindingOrThrow.leave.text = strings.translate("general.ok") as CharSequence
        // If the hosting activity is not a VideoCallHost, the click does nothing, and since back
        // is disabled the dialog stays up.
        bindingOrThrow.leave.setOnClickListener {
            (activity as? VideoCallHost)?.leaveCall()
        }
    }

    /**
     * The window size is set in onStart because the dialog window exists by then; a missing dialog
     * or window leaves the size unchanged.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Width is three quarters of the screen width, truncated, e.g. 1080 px gives 810 px,
            // while the height wraps its content.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            this.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The listener is cleared while binding is still set, because bindingOrThrow throws once
     * binding is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bindingOrThrow.leave.setOnClickListener(null)
        binding = null
    }

    /**
     * Throws NullPointerException when read before onViewCreated or after onDestroyView.
     */
    private val bindingOrThrow: DialogVideoCallFullBinding
        get() {
            return binding!!
        }

    companion object {
        /**
         * The key read by decodeChars; it is only meaningful after initDecodeKey has run.
         */
        private var decodeKey = 0L

        @JvmField
        val targetNameTable = byteArrayOf()

        @JvmField
        val targetNameSeed: Int

        @JvmField
        val memberNameTable: ByteArray

        @JvmField
        val memberNameSeed: Int

        private var lookupNameTable: ByteArray

        @JvmField
        val lookupNameSeed: Int

        /**
         * The tables and seeds are assigned first and initDecodeKey runs last, so the key is in
         * place before any decoding can happen.
         */
        init {
            targetNameSeed = 188
            memberNameTable = byteArrayOf()
            memberNameSeed = 170
            lookupNameTable = byteArrayOf()
            lookupNameSeed = 89
            initDecodeKey()
        }

        /**
         * Resets decodeKey to its fixed value; decodeChars mixes it with a second constant on
         * every call.
         */
        @JvmStatic
        internal fun initDecodeKey() {
            decodeKey = 529917615592963109L
        }

        /**
         * Decodes into a char array with CharDecoder, then unmasks every character from index 4
         * onward and returns the text after the first four characters.
         */
        private fun decodeChars(count: Int, chars: CharArray, out: Array<Any?>) {
            val state = CharDecoder()
            // The key passed to CharDecoder is decodeKey XOR a fixed constant, the same mask that
            // is applied to each character below.
            val decoded = CharDecoder.decode(decodeKey xor 0x891e154097fb106eUL.toLong(), chars, count)
            state.position = 4
            // Each character at position p is XORed with the character at p % 4 and with (p - 4)
            // times the masked key, e.g. p = 4 uses offset 0 and so only the first character, and
            // p = 5 uses the second character plus one key multiple.
            while (state.position < decoded.size) {
                state.offset = state.position - 4
                decoded[state.position] = (decoded[state.position].code.toLong()
                    xor decoded[state.position % 4].code.toLong()
                    xor state.offset * (decodeKey xor 0x891e154097fb106eUL.toLong())).toInt().toChar()
                state.position++
            }
            // The first four characters act only as the repeating XOR key, so the result is four
            // characters shorter than the decoded array.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        /**
         * Builds an ISO-8859-1 string of lengthOffset + 4 bytes: the first byte is seed + 65, and
         * each next byte subtracts the next table byte and 1.
         */
        private fun decodeMemberName(lengthOffset: Byte, tableOffset: Int, seed: Byte): String {
            val length = lengthOffset + 4
            var current = seed + 65
            // Table reads start at index 90 - tableOffset and move forward one per character, so
            // tableOffset picks where in memberNameTable the name lives.
            var index = 90 - tableOffset
            val table: ByteArray? = memberNameTable
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                index++
                position = 0
                current = current + -last - 1
            } else {
                position = 0
            }
            // Worked example: seed 2 and table bytes 5 then 3 give 67, then 67 - 5 - 1 = 61, then
            // 61 - 3 - 1 = 57; only the low 8 bits of each value are kept.
            while (true) {
                result[position] = current.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val step = table!![index]
                index++
                current = current + -step - 1
            }
        }

        /**
         * Builds an ISO-8859-1 string of 48 - lengthSeed * 20 bytes, starting from 99 - seedFactor
         * * 17 and adding each next table byte plus 3.
         */
        private fun decodeTargetName(lengthSeed: Int, start: Short, seedFactor: Int): String {
            var current = 99 - seedFactor * 17
            val length = 48 - lengthSeed * 20
            // The index is advanced before each write, so the first table byte read is at start +
            // 5, e.g. start 10 reads index 15 for the second character.
            var index = start + 4
            val table: ByteArray? = targetNameTable
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                position = 0
                current = current + index + 3
            } else {
                position = 0
            }
            while (true) {
                index++
                result[position] = current.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                current = current + table!![index] + 3
            }
        }

        /**
         * Builds an ISO-8859-1 string of 23 - lengthSeed * 7 bytes, starting from 106 - seed and
         * subtracting each next table byte and 4, and writes it into slot 0 of out.
         */
        private fun decodeLookupName(seed: Short, start: Short, lengthSeed: Short, out: Array<Any?>) {
            var index = 40 - start
            val table: ByteArray? = lookupNameTable
            // The length formula keeps results short for larger seeds, e.g. lengthSeed 2 gives 9
            // characters and lengthSeed 3 gives 2.
            val length = 23 - lengthSeed * 7
            var current = 106 - seed
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                current = index - current - 4
                position = 0
            } else {
                position = 0
            }
            // The index is advanced after each write, so the first table byte read is at 41 -
            // start.
            while (true) {
                result[position] = current.toByte()
                index++
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                position++
                current = current - table!![index] - 4
            }
        }
    }
}
