/*
 * Runs five reflective consistency checks and then sets a Compose UI made of diagnostics sections
 * and rows. Each check can reuse a result array and a Long stamp held in static fields of classes
 * returned by ClassResolver.resolve. When the stamp is -1 or too old, it recomputes both through
 * reflective calls, stores them, and compares the array's first IntArray value with its second.
 * All field, method and class names come from the companion's decode helpers, which read the
 * companion byte tables. The row composables share one flow: compute dirty bits, skip when nothing
 * changed, remember click actions keyed on their inputs, and register a recompose scope that calls
 * the method again.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app

import internal.IntegrityViolation as IntegrityReport

import androidx.compose.foundation.layout.RowScope
import o.ClassResolver
import o.DecodeState
import o.AppContextHolder
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import o.SettingsRow

/**
 * The row composables are instance methods, and ClickableRowView and CheckableRowView include this
 * in their change tracking. onCreate runs every check before super.onCreate and setContent.
 */
class DiagnosticsActivity : BaseActivity() {

    /**
     * Checks run in a fixed order, first through fifth. The second, third and fifth each return
     * from their own block when no application context is found, and onCreate then continues with
     * the next check. The first and fourth need no context. Any exception thrown by a check ends
     * onCreate before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Decodes the class name and method name used by every freshness test below. That static
        // no-argument method is invoked reflectively and its result is cast to Long and compared
        // with the stored stamps.
        val timeClassKey = 50129 - ExpandableListView.getPackedPositionType(0L)
        val timeClassChars = charArrayOf()
        val timeClassOut = arrayOfNulls<Any>(1)
        decodeChars(timeClassKey, timeClassChars, timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val timeMethodKey = Color.argb(0, 0, 0, 0) + 26891
        val timeMethodChars = charArrayOf()
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeChars(timeMethodKey, timeMethodChars, timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String

        // Each check reuses the cached values while they are fresh, otherwise recomputes and stores them.
        val firstCheck: Array<Any?> = run load@{
            // The cached@ block falls through to the recompute code after it when the stamp is -1
            // or stale. Otherwise it returns the stored array straight out of load@, so nothing is
            // recomputed or rewritten.
            run cached@{
                try {
                    val holderChar = (-1 - TextUtils.indexOf("", '0')).toChar()
                    val maxVolume = AudioTrack.getMaxVolume()
                    // The first argument is a Char and the other two are Ints taken from signs or
                    // shifts of platform values. The cast requires resolve to return a Class, or a
                    // ClassCastException ends the check.
                    val holder = ClassResolver.resolve(holderChar,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 2,
                            71 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>
                    val nameByte = lookupBytes[17]
                    // getLong(null) reads a static long field. The field name is decoded from
                    // lookupBytes, and the same arguments are used later when the new stamp is
                    // written, so the read and the write address one field.
                    val stamp = holder.getField(decodeLookupName(nameByte.toInt(), nameByte, (-lookupBytes[57]).toByte().toInt())).getLong(null)
                    // A stamp of -1 means no result is stored, so the check recomputes instead of
                    // trusting the stored array.
                    if (stamp == -1L) {
                        return@cached
                    }
                    // A stamp counts as stale when stamp + 2014 is below the current value. With
                    // stamp 1000, a current value of 3014 still uses the cache and 3015
                    // recomputes.
                    if (stamp + 2014L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)) {
                        return@cached
                    }
                } catch (e: Exception) {
                    // Any failure in this read becomes a RuntimeException with no message and no
                    // cause, so the original exception type and stack are dropped.
                    throw RuntimeException()
                }
                val holderChar = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val holder = ClassResolver.resolve(holderChar,
                        4 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 71) as Class<*>
                // Fresh path: returns the stored Array<Any?> as is. Its elements 0 and 1 must be
                // one-element IntArrays, or the casts after this block fail.
                return@load holder.getField(decodeLookupName(lookupBytes[55].toInt(), lookupBytes[86], lookupBytes[20].toInt())).get(null) as Array<Any?>
            }
            // Recompute path: builds an instance of a resolved class through its public
            // no-argument constructor. It becomes the only argument of the checksum call below.
            val seed: Any = try {
                (ClassResolver.resolve(((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18228).toChar(),
                        View.MeasureSpec.getSize(0) + 6, TextUtils.getOffsetBefore("", 0) + 112) as Class<*>)
                        .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException. Rethrowing the
                // cause surfaces the underlying exception, and an exception without a cause is
                // rethrown unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Invokes a public static method of one resolved class. Its single parameter type is a
            // second resolved class, and the seed instance is passed to it. The result must unbox
            // to Int.
            val checksum: Int = try {
                val args = arrayOf<Any?>(seed)
                val holderChar = (android.os.Process.getGidForName("") + 1).toChar()
                val holderLength = Color.red(0) + 3
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(holderChar, holderLength,
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 70) as Class<*>)
                        .getMethod(decodeLookupName(lookupBytes[42].toInt(), 23.toByte(), lookupBytes[35].toInt()),
                                ClassResolver.resolve((ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                        9 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                        74 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>)
                        .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Element 0 is the actual value, fixed at 0, and element 1 is the expected checksum,
            // so this check passes only when the checksum is 0. A checksum of 7, for example,
            // gives actual 0 against expected 7 and a mismatch.
            val fresh = arrayOf<Any?>(IntArray(1), IntArray(1))
            (fresh[0] as IntArray)[0] = 0
            (fresh[1] as IntArray)[0] = checksum
            val holder = ClassResolver.resolve((ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    3 - (ViewConfiguration.getTapTimeout() shr 16), ImageFormat.getBitsPerPixel(0) + 72) as Class<*>
            // Stores the new array in the static field before the stamp is written. In this
            // sequence a fresh stamp is only set after the matching array is in place.
            holder.getField(decodeLookupName(lookupBytes[55].toInt(), lookupBytes[86], lookupBytes[20].toInt())).set(null, fresh)
            // Reads the current value after the recompute, so the stamp marks when the result was
            // stored, not when the check began.
            val now: Long = try {
                (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(KeyEvent.getDeadChar(0, 0).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 3, 71 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>
            val nameByte = lookupBytes[17]
            // Writes the stamp under the same decoded name read at the start of this check. A
            // later call within the 2014 window then takes the cached path.
            stampHolder.getField(decodeLookupName(nameByte.toInt(), nameByte, (-lookupBytes[57]).toByte().toInt())).set(null, now)
            fresh
        }
        // Reads expected from element 1 and actual from element 0, for both a cached and a freshly
        // stored array.
        val firstExpected = (firstCheck[1] as IntArray)[0]
        val firstActual = (firstCheck[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // Constructs an IntegrityReport with the actual value, the expected value and code
            // 4096. The second and third checks use codes 512 and 4.
            IntegrityReport(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // The second@ label lets the no-context exit skip only this check. onCreate then goes on
        // with the third.
        run second@{
            val secondCheck: Array<Any?> = run load@{
                run cached@{
                    try {
                        val holder = ClassResolver.resolve(Color.red(0).toChar(), Color.red(0) + 18,
                                82 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                        val nameByte = lookupBytes[17]
                        // Same stamp field name as the first check's read, but the holder comes
                        // from a different resolve call, so it may be a different class.
                        val stamp = holder.getField(decodeLookupName(nameByte.toInt(), nameByte, (-lookupBytes[57]).toByte().toInt())).getLong(null)
                        if (stamp == -1L) {
                            return@cached
                        }
                        // The freshness window here is 1956. With stamp 1000, any current value
                        // above 2956 recomputes.
                        if (stamp + 1956L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)) {
                            return@cached
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val holder = ClassResolver.resolve(View.MeasureSpec.getSize(0).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 18,
                            83 - (ViewConfiguration.getEdgeSlop() shr 16)) as Class<*>
                    return@load holder.getField(decodeLookupName(lookupBytes[55].toInt(), lookupBytes[86], lookupBytes[20].toInt())).get(null) as Array<Any?>
                }
                // The platform attaches the base context before onCreate, so baseContext is
                // normally set. The reflective lookup below runs only when it is null.
                var context: Context? = baseContext
                if (context == null) {
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    // The sign of the global action key timeout moves the decode key by -1, 0 or
                    // 1, so the decoded holder class name depends on that value.
                    val holderKey = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 65010
                    val holderChars = charArrayOf()
                    val holderOut = arrayOfNulls<Any>(1)
                    decodeChars(holderKey, holderChars, holderOut)
                    val holderClass = Class.forName(holderOut[0] as String)
                    // Reads ApplicationInfo by invoking a public no-argument method of a decoded
                    // class on this activity. The fifth check repeats this lookup with the same
                    // table indexes.
                    val info: ApplicationInfo = try {
                        val classFirst = (classNameBytes[49] - 1).toByte()
                        val classSecond = (-classNameBytes[32]).toByte()
                        val classThird = classNameBytes[30]
                        val classOut = arrayOfNulls<Any>(1)
                        decodeClassName(classFirst.toShort(), classSecond.toInt(), classThird.toShort(), classOut)
                        val contextClass = Class.forName(classOut[0] as String)
                        val methodFirst = classNameBytes[25]
                        val methodSecond = classNameBytes[48]
                        val methodThird = classNameBytes[8]
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeClassName(methodFirst.toShort(), methodSecond.toInt(), methodThird.toShort(), methodOut)
                        contextClass.getMethod(methodOut[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The method-name key depends on targetSdkVersion, so a different target SDK
                    // decodes a different name. A target of 34 gives key 588.
                    val methodKey = info.targetSdkVersion + 554
                    val methodChars = charArrayOf()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(methodKey, methodChars, methodOut)
                    // Invokes the decoded public static no-argument method and takes its result as
                    // the context. The result may be null, which the checks below handle.
                    context = holderClass.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    // Uses the application context, whose lifetime is the process, for the loader
                    // call instead of the activity.
                    context = context.applicationContext
                }
                if (context == null) {
                    // No context: this check is skipped entirely, with no stored array read or
                    // written and no stamp written.
                    return@second
                }
                // The checksum comes from a decoded public static method taking Any, invoked with
                // this activity. The third, fourth and fifth checks decode the same class and
                // method from the same table indexes.
                val checksum: Int = try {
                    val args = arrayOf<Any?>(this)
                    val classFirst = (-classNameBytes[31]).toByte()
                    val classSecond = classNameBytes[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(classFirst.toShort(), classSecond.toInt(), classSecond.toShort(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodSecond = classNameBytes[9]
                    val methodThird = classNameBytes[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(30.toShort(), methodSecond.toInt(), methodThird.toShort(), methodOut)
                    (checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Loads the result array from a static method taking Context and int, passing the
                // application context and the checksum. Unlike the first check, both compared
                // values come from what that method returns.
                val loaded: Array<Any?> = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checksum
                    args[0] = context
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.resolve((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                            17 - TextUtils.indexOf("", '0', 0, 0),
                            83 - (android.os.Process.myTid() shr 22)) as Class<*>)
                            .getMethod(decodeLookupName(49, 86.toByte(), lookupBytes[17].toInt()), Context::class.java, Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Stores the loaded array under the same decoded field name read on the fresh
                // path, before the stamp is updated.
                val holder = ClassResolver.resolve(TextUtils.getTrimmedLength("").toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 18, AndroidCharacter.getMirror('0').code + 35) as Class<*>
                holder.getField(decodeLookupName(lookupBytes[55].toInt(), lookupBytes[86], lookupBytes[20].toInt())).set(null, loaded)
                // Takes the current value only after storing the array, matching the first check's
                // order.
                val now: Long = try {
                    (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val uptimeMillis = SystemClock.uptimeMillis()
                val stampHolder = ClassResolver.resolve(((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 19, KeyEvent.getDeadChar(0, 0) + 83) as Class<*>
                val nameByte = lookupBytes[17]
                // Writes the stamp under the name read at the start of this check, so the next
                // call within 1956 reuses the stored array.
                stampHolder.getField(decodeLookupName(nameByte.toInt(), nameByte, (-lookupBytes[57]).toByte().toInt())).set(null, now)
                loaded
            }
            val secondExpected = (secondCheck[1] as IntArray)[0]
            val secondActual = (secondCheck[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                // Code 512 marks a mismatch found by this check.
                IntegrityReport(secondActual, secondExpected, 512)
                Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
            }
        }

        // Like the second check, third@ lets a missing context skip only this block.
        run third@{
            val thirdCheck: Array<Any?> = run load@{
                // These two bytes form part of the stamp field name. They are set inside the try
                // and reused by the stamp write at the end of the recompute path, so the write
                // targets the field that was read. They stay 0 only if the read throws, and then a
                // RuntimeException ends the check first.
                var stampFirst: Byte = 0
                var stampSecond: Byte = 0
                run cached@{
                    try {
                        val holder = ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                TextUtils.getOffsetBefore("", 0) + 18,
                                83 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
                        stampFirst = 49
                        stampSecond = 86
                        val stamp = holder.getField(decodeLookupName(stampFirst.toInt(), stampSecond, lookupBytes[17].toInt())).getLong(null)
                        if (stamp == -1L) {
                            return@cached
                        }
                        // The freshness window here is 1998. With stamp 500, a current value of
                        // 2498 uses the cache and 2499 recomputes.
                        if (stamp + 1998L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)) {
                            return@cached
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val holder = ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            Color.rgb(0, 0, 0) + 16777234, AndroidCharacter.getMirror('0').code + 35) as Class<*>
                    // (lookupSeed + 2) is 17, and 17 or 0x42 is 83. With 24 as the third argument,
                    // the field name is 28 bytes long.
                    val nameByte = (lookupSeed + 2).toByte()
                    return@load holder.getField(decodeLookupName(nameByte.toInt(), (nameByte.toInt() or 0x42).toByte(), 24)).get(null) as Array<Any?>
                }
                var context: Context? = baseContext
                if (context == null) {
                    // The key uses the first code point of a string resource, so that resource
                    // needs at least 4 characters or substring throws
                    // StringIndexOutOfBoundsException. A leading 'A' (65) gives key 65039.
                    val holderKey = resources.getString(2132017672).substring(0, 4).codePointAt(0) + 64974
                    val holderChars = charArrayOf()
                    val holderOut = arrayOfNulls<Any>(1)
                    decodeChars(holderKey, holderChars, holderOut)
                    val holderClass = Class.forName(holderOut[0] as String)
                    val methodKey = 587 - TextUtils.getOffsetBefore("", 0)
                    val methodChars = charArrayOf()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(methodKey, methodChars, methodOut)
                    // Unlike the second check, the method name here does not depend on
                    // targetSdkVersion, so no ApplicationInfo lookup is made.
                    context = holderClass.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    // As in the second check, the loader below receives the application context,
                    // not the activity.
                    context = context.applicationContext
                }
                if (context == null) {
                    return@third
                }
                val checksum: Int = try {
                    val args = arrayOf<Any?>(this)
                    val classFirst = (-classNameBytes[31]).toByte()
                    val classSecond = classNameBytes[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(classFirst.toShort(), classSecond.toInt(), classSecond.toShort(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodSecond = classNameBytes[9]
                    val methodThird = classNameBytes[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(30.toShort(), methodSecond.toInt(), methodThird.toShort(), methodOut)
                    (checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // lookupThird is set to 24 inside the try just before the loader lookup. The later
                // field write reuses it, so the stored field and the loader method share one
                // decoded name.
                var lookupThird: Byte = 0
                val loaded: Array<Any?> = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checksum
                    args[0] = context
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val minVolume = AudioTrack.getMinVolume()
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val holder = ClassResolver.resolve((if (convertQuartSecToDecDegrees > 0.0) 1
                            else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
                            18 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                            84 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)) as Class<*>
                    val nameByte = (lookupSeed + 2).toByte()
                    lookupThird = 24
                    // The loader is a public static method taking Context and int. Its name is
                    // built from the same arguments as the field read on the fresh path.
                    holder.getMethod(decodeLookupName(nameByte.toInt(), (nameByte.toInt() or 0x42).toByte(), lookupThird.toInt()),
                            Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val holderChar = (-1 - MotionEvent.axisFromString("")).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val holder = ClassResolver.resolve(holderChar,
                        19 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                        (ViewConfiguration.getTouchSlop() shr 8) + 83) as Class<*>
                val nameByte = (lookupSeed + 2).toByte()
                // Stores the loaded array under the name built with lookupThird (24). That is the
                // same name as the method just called and the field read when fresh.
                holder.getField(decodeLookupName(nameByte.toInt(), (nameByte.toInt() or 0x42).toByte(), lookupThird.toInt())).set(null, loaded)
                val now: Long = try {
                    (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(KeyEvent.keyCodeFromString("").toChar(),
                        18 - View.combineMeasuredStates(0, 0), ExpandableListView.getPackedPositionGroup(0L) + 83) as Class<*>)
                        .getField(decodeLookupName(stampFirst.toInt(), stampSecond, lookupBytes[17].toInt())).set(null, now)
                loaded
            }
            val thirdExpected = (thirdCheck[1] as IntArray)[0]
            val thirdActual = (thirdCheck[0] as IntArray)[0]
            // A mismatch here is not passed over: after constructing a report with code 4, the
            // check throws a RuntimeException whose message is the actual value. That stops
            // onCreate.
            if (thirdActual != thirdExpected) {
                IntegrityReport(thirdActual, thirdExpected, 4)
                throw RuntimeException(thirdActual.toString())
            }
        }

        // Declared outside load@ because the cached read sets the middle byte of the stamp name to
        // 23, and the recompute path reuses it when writing the stamp.
        var stampName: Byte = 0
        val fourthCheck: Array<Any?> = run load@{
            run cached@{
                try {
                    val holder = ClassResolver.resolve((ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                            Drawable.resolveOpacity(0, 0) + 18, TextUtils.indexOf("", '0') + 84) as Class<*>
                    val nameByte = lookupBytes[42]
                    stampName = 23
                    // The stamp name uses lookupBytes[42], stampName 23 and lookupBytes[35].
                    val stamp = holder.getField(decodeLookupName(nameByte.toInt(), stampName, lookupBytes[35].toInt())).getLong(null)
                    if (stamp == -1L) {
                        return@cached
                    }
                    // The freshness window here is 1989. With stamp 0, any current value above
                    // 1989 recomputes.
                    if (stamp + 1989L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)) {
                        return@cached
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val holderChar = KeyEvent.normalizeMetaState(0).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                val holder = ClassResolver.resolve(holderChar, 19 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        83 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>
                val nameByte = lookupBytes[17]
                // (lookupSeed shl 1) is 30, so this field name is 34 bytes long. Its second byte
                // is lookupBytes[17] or 0x38.
                return@load holder.getField(decodeLookupName(nameByte.toInt(), (nameByte.toInt() or 0x38).toByte(),
                        (lookupSeed shl 1).toByte().toInt())).get(null) as Array<Any?>
            }
            // The fourth check needs no context: the checksum call takes only this activity.
            val checksum: Int = try {
                val args = arrayOf<Any?>(this)
                val classFirst = (-classNameBytes[31]).toByte()
                val classSecond = classNameBytes[25]
                val classOut = arrayOfNulls<Any>(1)
                decodeClassName(classFirst.toShort(), classSecond.toInt(), classSecond.toShort(), classOut)
                val checksumClass = Class.forName(classOut[0] as String)
                val methodSecond = classNameBytes[9]
                val methodThird = classNameBytes[25]
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(30.toShort(), methodSecond.toInt(), methodThird.toShort(), methodOut)
                (checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Loads the array from a public static method taking a single int, the checksum. The
            // method name is decoded from the same lookupBytes indexes the first check uses for
            // its stored-array field.
            val loaded: Array<Any?> = try {
                val args = arrayOf<Any?>(checksum)
                val holderChar = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                val holderLength = 18 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(holderChar, holderLength,
                        84 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)) as Class<*>)
                        .getMethod(decodeLookupName(lookupBytes[55].toInt(), lookupBytes[86], lookupBytes[20].toInt()), Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val holder = ClassResolver.resolve(TextUtils.indexOf("", "", 0).toChar(),
                    18 - Gravity.getAbsoluteGravity(0, 0), TextUtils.lastIndexOf("", '0') + 84) as Class<*>
            val nameByte = lookupBytes[17]
            // Stores the array under the same name read on the fresh path, again built with
            // lookupSeed shl 1.
            holder.getField(decodeLookupName(nameByte.toInt(), (nameByte.toInt() or 0x38).toByte(),
                    (lookupSeed shl 1).toByte().toInt())).set(null, loaded)
            val now: Long = try {
                (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve((ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    18 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), 83 - View.getDefaultSize(0, 0)) as Class<*>
            // The stamp write reuses lookupBytes[42], stampName and lookupBytes[35], matching the
            // read at the start of this check.
            stampHolder.getField(decodeLookupName(lookupBytes[42].toInt(), stampName, lookupBytes[35].toInt())).set(null, now)
            loaded
        }
        // Besides the two IntArrays, this check's array is also read at element 2 on a mismatch,
        // which the cast requires to be a String.
        val fourthExpected = (fourthCheck[1] as IntArray)[0]
        val fourthActual = (fourthCheck[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<Any?>().add(fourthCheck[2] as String)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // The fifth check is scoped by fifth@, so a missing context skips it and onCreate proceeds
        // to super.onCreate.
        run fifth@{
            val fifthCheck: Array<Any?> = run load@{
                var stampThird: Byte = 0
                run cached@{
                    try {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val holder = ClassResolver.resolve((55316
                                - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                                11 - TextUtils.indexOf("", ""), ExpandableListView.getPackedPositionType(0L) + 101) as Class<*>
                        // stampThird is set to 24 before the read and reused for the stamp write
                        // below. With nameByte 17 and second byte 83, the stamp name is 28 bytes
                        // long.
                        val nameByte = (lookupSeed + 2).toByte()
                        stampThird = 24
                        val stamp = holder.getField(decodeLookupName(nameByte.toInt(), (nameByte.toInt() or 0x42).toByte(), stampThird.toInt())).getLong(null)
                        if (stamp == -1L) {
                            return@cached
                        }
                        // The freshness window here is 1955. With stamp 45, a current value of
                        // 2000 uses the cache and 2001 recomputes.
                        if (stamp + 1955L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)) {
                            return@cached
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val holder = ClassResolver.resolve((Color.red(0) + 55315).toChar(),
                            TextUtils.indexOf("", '0', 0, 0) + 12,
                            101 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>
                    val nameByte = lookupBytes[17]
                    return@load holder.getField(decodeLookupName(nameByte.toInt(), nameByte, (-lookupBytes[57]).toByte().toInt())).get(null) as Array<Any?>
                }
                var context: Context? = baseContext
                if (context == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    // The sign of the packed position moves the decode key by -1, 0 or 1 around
                    // 65012. The second check uses a base of 65010.
                    val holderKey = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 65012
                    val holderChars = charArrayOf()
                    val holderOut = arrayOfNulls<Any>(1)
                    decodeChars(holderKey, holderChars, holderOut)
                    val holderClass = Class.forName(holderOut[0] as String)
                    val info: ApplicationInfo = try {
                        val classFirst = (classNameBytes[49] - 1).toByte()
                        val classSecond = (-classNameBytes[32]).toByte()
                        val classThird = classNameBytes[30]
                        val classOut = arrayOfNulls<Any>(1)
                        decodeClassName(classFirst.toShort(), classSecond.toInt(), classThird.toShort(), classOut)
                        val contextClass = Class.forName(classOut[0] as String)
                        val methodFirst = classNameBytes[25]
                        val methodSecond = classNameBytes[48]
                        val methodThird = classNameBytes[8]
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeClassName(methodFirst.toShort(), methodSecond.toInt(), methodThird.toShort(), methodOut)
                        contextClass.getMethod(methodOut[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // As in the second check, the decoded method name changes with
                    // targetSdkVersion: target 33 gives key 587.
                    val methodKey = info.targetSdkVersion + 554
                    val methodChars = charArrayOf()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(methodKey, methodChars, methodOut)
                    context = holderClass.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifth
                }
                val checksum: Int = try {
                    val args = arrayOf<Any?>(this)
                    val classFirst = (-classNameBytes[31]).toByte()
                    val classSecond = classNameBytes[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(classFirst.toShort(), classSecond.toInt(), classSecond.toShort(), classOut)
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodSecond = classNameBytes[9]
                    val methodThird = classNameBytes[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(30.toShort(), methodSecond.toInt(), methodThird.toShort(), methodOut)
                    (checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Loads the array from a static method taking the decoded context class, int and
                // int, with the context, the checksum and 4. The holder class and method name come
                // from decodeMethodName instead of ClassResolver.
                val loaded: Array<Any?> = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = checksum
                    args[0] = context
                    // All three decodeMethodName arguments derive from methodNameBytes[17]. The
                    // first and third are its negation and the second is one less, so one table
                    // byte fixes the whole class name.
                    val holderFirst = (-methodNameBytes[17]).toByte()
                    val holderClass = Class.forName(decodeMethodName(holderFirst.toShort(), (holderFirst - 1).toByte().toInt(),
                            (-methodNameBytes[17]).toByte().toInt()))
                    val methodFirst = (methodNameBytes[17] + 1).toByte()
                    val methodSecond = (-methodNameBytes[17]).toByte()
                    val methodName = decodeMethodName(methodFirst.toShort(), methodSecond.toInt(), (methodSecond - 1).toByte().toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val classFirst = (classNameBytes[49] - 1).toByte()
                    val classSecond = (-classNameBytes[32]).toByte()
                    val classThird = classNameBytes[30]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(classFirst.toShort(), classSecond.toInt(), classThird.toShort(), classOut)
                    // Parameter 0 is decoded from the same classNameBytes indexes as the class
                    // whose method supplied ApplicationInfo, so getMethod must find a method
                    // declared with that exact type.
                    parameterTypes[0] = Class.forName(classOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    holderClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val maxVolume = AudioTrack.getMaxVolume()
                val holderChar = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 55314).toChar()
                val holderLength = ExpandableListView.getPackedPositionType(0L) + 11
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val holder = ClassResolver.resolve(holderChar, holderLength,
                        102 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)) as Class<*>
                val nameByte = lookupBytes[17]
                // The stored-array field uses the same decoded name as the fresh-path read for
                // this check.
                holder.getField(decodeLookupName(nameByte.toInt(), nameByte, (-lookupBytes[57]).toByte().toInt())).set(null, loaded)
                val now: Long = try {
                    (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve((View.combineMeasuredStates(0, 0) + 55315).toChar(),
                        11 - TextUtils.indexOf("", "", 0), 100 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>
                val stampByte = (lookupSeed + 2).toByte()
                // Writes the stamp with stampThird, which the read set to 24, so the name matches
                // the stamp read at the start.
                stampHolder.getField(decodeLookupName(stampByte.toInt(), (stampByte.toInt() or 0x42).toByte(), stampThird.toInt())).set(null, now)
                loaded
            }
            val fifthExpected = (fifthCheck[1] as IntArray)[0]
            val fifthActual = (fifthCheck[0] as IntArray)[0]
            // On a mismatch, the whole result array is passed to two public static methods found
            // by literal names. Each takes an Array<Any>, and their return values are collected in
            // reports in call order.
            if (fifthActual != fifthExpected) {
                val reports = ArrayList<Any?>()
                val firstReport: Any? = try {
                    val args = arrayOf<Any?>(fifthCheck)
                    val holderChar = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                    val holderLength = TextUtils.lastIndexOf("", '0', 0) + 32
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(holderChar, holderLength,
                            (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                            + 944) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(firstReport)
                val secondReport: Any? = try {
                    val args = arrayOf<Any?>(fifthCheck)
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (ClassResolver.resolve(((if (elapsedRealtimeNanos < 0L) -1
                            else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                            31 - (ViewConfiguration.getPressedStateDuration() shr 16), 944 - Color.red(0)) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(secondReport)
                Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
            }
        }

        // Runs only after all five checks. A check that throws, such as the third on a mismatch,
        // stops onCreate before the base class initializes.
        super.onCreate(savedInstanceState)
        // The content lambda renders AppTheme around DiagnosticsScreenContent for this activity,
        // unless the composer reports it can skip.
        ActivityContent.setContent(this, ComposeSupport.composableLambdaInstance(1963734148, true,
                { composerArg: Any?, changedArg: Any? ->
                    val composer = composerArg as UiComposer
                    // When the masked changed bits equal 2 and the composer is skipping, the
                    // previous output is kept with skipToGroupEnd and nothing is emitted.
                    if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        val tracer = ComposeTrace.tracer
                        if (tracer != null && tracer.isTraceInProgress()) {
                            Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous> (DiagnosticsActivity.kt:36)",
                                    "")
                        }
                        AppTheme.render(false,
                                ComposeSupport.composableLambda(composer, -782693991,
                                        DiagnosticsScreenContent(this@DiagnosticsActivity)) as Function2<*, *, *>,
                                composer, 48, 1)
                    }
                    Unit
                }) as Function2<*, *, *>)
    }

    /**
     * Renders one section as a full-width card with symmetric 16dp and 8dp padding and 4dp
     * elevation. SectionCardContent fills the card with the section, this activity, the controller
     * and the changed bits.
     */
    fun DiagnosticsSectionView(section: DiagnosticsSection, controller: DiagnosticsController, composer: UiComposer,
            changed: Int) {
        val restarted = composer.startRestartGroup(156071771)
        val tracer = ComposeTrace.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.DiagnosticsSectionView (DiagnosticsActivity.kt:75)",
                    "")
        }
        val elevation = Dimensions.dp(4.0f)
        ComposeSupport.card(PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(UiModifier as UiModifier),
                Dimensions.dp(16.0f), Dimensions.dp(8.0f)), null, 0L, 0L, null,
                elevation,
                ComposeSupport.composableLambda(restarted, 2118092542,
                        SectionCardContent(section, this, controller, changed)) as Function2<*, *, *>,
                restarted, 1769478, 30)
        // endRestartGroup returns a scope only when recomposition of this group is possible. The
        // update re-invokes the method with changed or 1, which sets the force bit.
        val scope = restarted.endRestartGroup()
        if (scope != null) {
            scope.updateScope { composerArg: Any?, _: Any? ->
                DiagnosticsSectionView(section, controller, composerArg as UiComposer, changed or 1)
            }
        }
    }

    /**
     * Shared row layout used by every row type. onClick is param slot 0xe and content slot 0x70.
     * Defaults bit 1 means onClick is defaulted and becomes null; bit 2 means content is marked as
     * known.
     */
    fun BaseDiagnosticsRow(onClick: Function0<Unit>?,
            content: Function3<RowScope, UiComposer, Int, Unit>,
            composer: UiComposer, changed: Int, defaults: Int) {
        val restarted = composer.startRestartGroup(-1891319296)
        val defaultClick = defaults and 1
        var dirty: Int
        var click: Function0<Unit>?
        if (defaultClick != 0) {
            // A defaulted onClick gets slot value 6, so no change comparison is made for it.
            dirty = changed or 6
            click = onClick
        } else if ((changed and 0xe) == 0) {
            click = onClick
            // An empty slot in changed triggers a comparison with the remembered value: 4 means
            // changed and 2 means unchanged.
            dirty = changed or (if (restarted.changed(onClick)) 4 else 2)
        } else {
            click = onClick
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restarted.changed(content)) 32 else 16)
        }
        // 0x5b keeps the force bit and the two low bits of each slot. 18 means both onClick (2)
        // and content (16) are unchanged, so changed 0x12 with a skipping composer skips the whole
        // row.
        if ((dirty and 0x5b) == 18 && restarted.isSkipping()) {
            restarted.skipToGroupEnd()
        } else {
            if (defaultClick != 0) {
                click = null
            }
            val tracer = ComposeTrace.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.BaseDiagnosticsRow (DiagnosticsActivity.kt:120)",
                        "")
            }
            val modifier = UiModifier as UiModifier
            // The row is clickable only when an onClick exists. DataRowView passes defaults 1, so
            // its rows take the null click path.
            val clickable = click != null
            restarted.startReplaceableGroup(1157296644)
            val clickChanged = restarted.changed(click)
            var action = restarted.rememberedValue()
            // A RowClickAction is rebuilt only when click changed or nothing was remembered yet,
            // so recomposition otherwise keeps the same action instance.
            run remember@{
                if (!clickChanged) {
                    if (action !== UiComposer.empty()) {
                        return@remember
                    }
                }
                action = RowClickAction(click)
                restarted.updateRememberedValue(action)
            }
            restarted.endReplaceableGroup()
            // The modifier chain applies clickable to the base modifier, then 8dp padding on all
            // sides, then full width.
            val rowModifier = SizeModifiers.fillMaxWidth(PaddingModifiers.paddingAll(ClickModifiers.clickable(modifier,
                    clickable, null, null, action as Function0<*>, 6),
                    Dimensions.dp(8.0f)))
            val vertical = Alignments.centerVertically()
            restarted.startReplaceableGroup(693286680)
            // Row layout with start arrangement and centered vertical alignment. Its measure
            // policy is built before the node group opens.
            val measurePolicy = RowLayout.measurePolicy(Arrangements.start(), vertical, restarted, 48)
            restarted.startReplaceableGroup(-1323940314)
            val density = restarted.consume(CompositionLocals.localDensity() as LocalKey) as DensityHandle
            val direction = restarted.consume(CompositionLocals.localLayoutDirection() as LocalKey) as LayoutDirection
            val viewConfiguration = restarted.consume(CompositionLocals.localViewConfiguration() as LocalKey) as ViewConfigHandle
            val factory = UiNode.factory()
            val materialized = LayoutMaterializer.materializerOf(rowModifier)
            // Layout nodes can only be emitted into a UiApplier. Any other applier throws
            // IllegalStateException before a node is started.
            if (restarted.applier !is UiApplier) {
                throw IllegalStateException("Invalid applier".toString())
            }
            restarted.startReusableNode()
            // Creates the node on first insertion and reuses the existing one on recomposition.
            if (restarted.isInserting()) {
                restarted.createNode(factory)
            } else {
                restarted.useNode()
            }
            restarted.disableReusing()
            // Pushes the measure policy, density, layout direction, view configuration and
            // composition locals to the node. Reusing is disabled around these updates and enabled
            // again after them.
            NodeUpdater.set(restarted, measurePolicy, UiNode.setMeasurePolicy())
            NodeUpdater.set(restarted, density, UiNode.setDensity())
            NodeUpdater.set(restarted, direction, UiNode.setLayoutDirection())
            NodeUpdater.set(restarted, viewConfiguration, UiNode.setViewConfiguration())
            NodeUpdater.set(restarted, restarted.currentCompositionLocalMap, UiNode.setCompositionLocals())
            restarted.enableReusing()
            // Applies the materialized modifier to the node before the content groups open.
            materialized.invoke(SkippableUpdate<UiNode>(restarted), restarted, 0)
            restarted.startReplaceableGroup(2058660585)
            restarted.startReplaceableGroup(-678309503)
            // Invokes the row content inside two nested groups, passing content's dirty slot. The
            // groups and the node are closed in reverse order of opening.
            content.invoke(RowScopeImpl.INSTANCE as RowScope, restarted, (dirty and 0x70) or 6)
            restarted.endReplaceableGroup()
            restarted.endReplaceableGroup()
            restarted.endNode()
            restarted.endReplaceableGroup()
            restarted.endReplaceableGroup()
            val tracerAfter = ComposeTrace.tracer
            if (tracerAfter != null && tracerAfter.isTraceInProgress()) {
            }
        }
        // The recompose lambda passes click, which is null whenever onClick was defaulted, along
        // with the original defaults.
        val scope = restarted.endRestartGroup()
        if (scope != null) {
            scope.updateScope { composerArg: Any?, _: Any? ->
                BaseDiagnosticsRow(click, content, composerArg as UiComposer, changed or 1, defaults)
            }
        }
    }

    /**
     * Clickable row: item, handler and this use slots 0xe, 0x70 and 0x380, and defaults bits 1, 2
     * and 4 mark each as defaulted.
     */
    fun ClickableRowView(item: SettingsRow.ClickableRow, onKeyClick: Function1<DiagnosticsKey, Unit>?,
            composer: UiComposer, changed: Int, defaults: Int) {
        var handler = onKeyClick
        val restarted = composer.startRestartGroup(1078031112)
        var dirty: Int
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (restarted.changed(item)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val defaultHandler = defaults and 2
        if (defaultHandler != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restarted.changed(handler)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restarted.changed(this)) 256 else 128)
        }
        // 0x2db covers the three slots. 146 equals 2 + 16 + 128, meaning item, handler and this
        // are all unchanged, which together with a skipping composer skips the row.
        if ((dirty and 0x2db) == 146 && restarted.isSkipping()) {
            restarted.skipToGroupEnd()
        } else {
            if (defaultHandler != 0) {
                // A defaulted handler is replaced with DefaultKeyClick only when the body runs,
                // not on the skip path.
                handler = DefaultKeyClick as Function1<DiagnosticsKey, Unit>
            }
            val tracer = ComposeTrace.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.ClickableRowView (DiagnosticsActivity.kt:133)",
                        "")
            }
            restarted.startReplaceableGroup(511388516)
            val handlerChanged = restarted.changed(handler)
            val itemChanged = restarted.changed(item)
            var action = restarted.rememberedValue()
            // A ClickableRowAction is rebuilt when either the handler or the item changed, or when
            // nothing is remembered, and is reused otherwise.
            run remember@{
                if (!(handlerChanged or itemChanged)) {
                    if (action !== UiComposer.empty()) {
                        return@remember
                    }
                }
                action = ClickableRowAction(handler as Function1<DiagnosticsKey, Unit>, item)
                restarted.updateRememberedValue(action)
            }
            restarted.endReplaceableGroup()
            // Passes the remembered action as onClick with defaults 0, so BaseDiagnosticsRow takes
            // both onClick and content as given.
            BaseDiagnosticsRow(action as Function0<Unit>,
                    ComposeSupport.composableLambda(restarted, -762448333,
                            ClickableRowContent(item)) as Function3<RowScope, UiComposer, Int, Unit>,
                    restarted, (dirty and 0x380) or 0x30, 0)
            val tracerAfter = ComposeTrace.tracer
            if (tracerAfter != null && tracerAfter.isTraceInProgress()) {
            }
        }
        // The recompose lambda captures the handler as resolved here, while defaults is passed
        // unchanged.
        val finalHandler = handler
        val scope = restarted.endRestartGroup()
        if (scope != null) {
            scope.updateScope { composerArg: Any?, _: Any? ->
                ClickableRowView(item, finalHandler, composerArg as UiComposer, changed or 1, defaults)
            }
        }
    }

    /**
     * Data row: item uses slot 0xe and this uses 0x70. There are no defaults, and 18 in the masked
     * dirty bits means both are unchanged.
     */
    fun DataRowView(item: SettingsRow.DataRow, composer: UiComposer, changed: Int) {
        val restarted = composer.startRestartGroup(1317663995)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (restarted.changed(item)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restarted.changed(this)) 32 else 16)
        }
        if ((dirty and 0x5b) == 18 && restarted.isSkipping()) {
            restarted.skipToGroupEnd()
        } else {
            val tracer = ComposeTrace.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.DataRowView (DiagnosticsActivity.kt:140)",
                        "")
            }
            // Passes null onClick with defaults 1, so BaseDiagnosticsRow treats onClick as
            // defaulted and draws a row without click handling.
            BaseDiagnosticsRow(null,
                    ComposeSupport.composableLambda(restarted, 732527526,
                            DataRowContent(item)) as Function3<RowScope, UiComposer, Int, Unit>,
                    restarted, ((dirty shl 3) and 0x380) or 0x30, 1)
        }
        val scope = restarted.endRestartGroup()
        if (scope != null) {
            scope.updateScope { composerArg: Any?, _: Any? ->
                DataRowView(item, composerArg as UiComposer, changed or 1)
            }
        }
    }

    /**
     * Checkable row: the same slot and defaults layout as ClickableRowView, with
     * DefaultCheckedChange replacing a defaulted handler.
     */
    fun CheckableRowView(item: SettingsRow.CheckableRow, onCheckedChange: Function1<Boolean, Unit>?,
            composer: UiComposer, changed: Int, defaults: Int) {
        var handler = onCheckedChange
        val restarted = composer.startRestartGroup(54027016)
        var dirty: Int
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (restarted.changed(item)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val defaultHandler = defaults and 2
        if (defaultHandler != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restarted.changed(handler)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restarted.changed(this)) 256 else 128)
        }
        // 146 again means item, handler and this all report unchanged, so the row is skipped when
        // the composer allows it.
        if ((dirty and 0x2db) == 146 && restarted.isSkipping()) {
            restarted.skipToGroupEnd()
        } else {
            if (defaultHandler != 0) {
                handler = DefaultCheckedChange as Function1<Boolean, Unit>
            }
            val tracer = ComposeTrace.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.CheckableRowView (DiagnosticsActivity.kt:151)",
                        "")
            }
            restarted.startReplaceableGroup(511388516)
            val handlerChanged = restarted.changed(handler)
            val itemChanged = restarted.changed(item)
            var action = restarted.rememberedValue()
            // A CheckableRowAction is rebuilt when the handler or the item changed, or when
            // nothing is remembered yet.
            run remember@{
                if (!(handlerChanged or itemChanged)) {
                    if (action !== UiComposer.empty()) {
                        return@remember
                    }
                }
                action = CheckableRowAction(handler as Function1<Boolean, Unit>, item)
                restarted.updateRememberedValue(action)
            }
            restarted.endReplaceableGroup()
            // The remembered action becomes the row's click, and CheckableRowContent draws the
            // item inside the row.
            BaseDiagnosticsRow(action as Function0<Unit>,
                    ComposeSupport.composableLambda(restarted, -1786452429,
                            CheckableRowContent(item)) as Function3<RowScope, UiComposer, Int, Unit>,
                    restarted, (dirty and 0x380) or 0x30, 0)
            val tracerAfter = ComposeTrace.tracer
            if (tracerAfter != null && tracerAfter.isTraceInProgress()) {
            }
        }
        val finalHandler = handler
        val scope = restarted.endRestartGroup()
        if (scope != null) {
            scope.updateScope { composerArg: Any?, _: Any? ->
                CheckableRowView(item, finalHandler, composerArg as UiComposer, changed or 1, defaults)
            }
        }
    }

    /**
     * Dropdown row: keeps an expanded flag per item key and passes it, this activity and onSelect
     * to DropdownRowContent.
     */
    fun DropdownRowView(item: SettingsRow.DropdownRow, onSelect: Function1<String, Unit>, composer: UiComposer,
            changed: Int) {
        val restarted = composer.startRestartGroup(-1848999012)
        val tracer = ComposeTrace.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.DropdownRowView (DiagnosticsActivity.kt:159)",
                    "")
        }
        val key = item.key
        restarted.startReplaceableGroup(1157296644)
        val keyChanged = restarted.changed(key)
        var state = restarted.rememberedValue()
        // With the same key, the remembered state is reused and created only on first composition.
        // A new key always replaces it with a fresh collapsed state (false).
        if (!keyChanged) {
            if (state === UiComposer.empty()) {
                state = ComposeSupport.mutableStateOf(false, null)
                restarted.updateRememberedValue(state)
            }
        } else {
            state = ComposeSupport.mutableStateOf(false, null)
            restarted.updateRememberedValue(state)
        }
        restarted.endReplaceableGroup()
        val expanded = state as MutableStateHandle
        restarted.startReplaceableGroup(1157296644)
        val expandedChanged = restarted.changed(expanded)
        var toggle = restarted.rememberedValue()
        // The toggle action is keyed on the state object, so it is rebuilt whenever the key change
        // above created a new state.
        run remember@{
            if (!expandedChanged) {
                if (toggle !== UiComposer.empty()) {
                    return@remember
                }
            }
            toggle = DropdownToggleAction(expanded)
            restarted.updateRememberedValue(toggle)
        }
        restarted.endReplaceableGroup()
        // Passes the toggle as the row click with content marked known (0x30), so
        // BaseDiagnosticsRow does not compare the content lambda itself.
        BaseDiagnosticsRow(toggle as Function0<Unit>,
                ComposeSupport.composableLambda(restarted, -1792813689,
                        DropdownRowContent(item, expanded, this, onSelect, changed)) as Function3<RowScope, UiComposer, Int, Unit>,
                restarted, (changed and 0x380) or 0x30, 0)
        val scope = restarted.endRestartGroup()
        if (scope != null) {
            scope.updateScope { composerArg: Any?, _: Any? ->
                DropdownRowView(item, onSelect, composerArg as UiComposer, changed or 1)
            }
        }
    }

    /**
     * Dropdown entry: a text with 8dp padding whose click action is remembered and keyed on
     * onSelect and text.
     */
    fun DropdownItem(text: String, onSelect: Function1<String, Unit>, composer: UiComposer, changed: Int) {
        val restarted = composer.startRestartGroup(-732700970)
        val dirtyText: Int
        if ((changed and 0xe) == 0) {
            dirtyText = (if (restarted.changed(text)) 4 else 2) or changed
        } else {
            dirtyText = changed
        }
        val dirty = if ((changed and 0x70) == 0) dirtyText or (if (restarted.changed(onSelect)) 32 else 16) else dirtyText
        // Skips only when both text (2) and onSelect (16) are unchanged and the composer is
        // skipping.
        if ((dirty and 0x5b) == 18 && restarted.isSkipping()) {
            restarted.skipToGroupEnd()
        } else {
            val tracer = ComposeTrace.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.DropdownItem (DiagnosticsActivity.kt:184)",
                        "")
            }
            val modifier = UiModifier as UiModifier
            restarted.startReplaceableGroup(511388516)
            val selectChanged = restarted.changed(onSelect)
            val textChanged = restarted.changed(text)
            var action = restarted.rememberedValue()
            // A DropdownItemAction is rebuilt when onSelect or the text changed, or on first
            // composition.
            run remember@{
                if (!(selectChanged or textChanged)) {
                    if (action !== UiComposer.empty()) {
                        return@remember
                    }
                }
                action = DropdownItemAction(onSelect, text)
                restarted.updateRememberedValue(action)
            }
            restarted.endReplaceableGroup()
            // Passes only the text slot of dirty to the text composable. The mask 65532 makes
            // every argument after the modifier take its default.
            TextComposables.text(text,
                    PaddingModifiers.paddingAll(ClickModifiers.clickable(modifier,
                            false, null, null, action as Function0<*>, 7),
                            Dimensions.dp(8.0f)), 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, null, null, restarted, dirty and 0xe, 0, 65532)
        }
        val scope = restarted.endRestartGroup()
        if (scope != null) {
            scope.updateScope { composerArg: Any?, _: Any? ->
                DropdownItem(text, onSelect, composerArg as UiComposer, changed or 1)
            }
        }
    }

    /**
     * This override and the five after it only delegate to super.
     */
    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmField
        val methodNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val methodNameSeed: Int = 92

        @JvmField
        val lookupBytes: ByteArray = byteArrayOf()

        @JvmField
        val lookupSeed: Int = 15

        private var classNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val classNameSeed: Int = 76

        /**
         * decodeChars XORs every value with charKey XOR 0x72413b042db61e58. It is a var, so
         * changing it changes every string decodeChars produces.
         */
        private var charKey: Long = 4686338835094800628L

        /**
         * Reads the boolean in a dropdown's expanded state. setExpanded writes the same value.
         */
        @JvmStatic
        fun isExpanded(state: MutableStateHandle): Boolean {
            return state.value
        }

        @JvmStatic
        fun setExpanded(state: MutableStateHandle, expanded: Boolean) {
            state.value = expanded
        }

        /**
         * Settings opens the app details screen for the package from AppContextHolder. LatestApp
         * opens a fixed address with a VIEW intent. Any other Destination does nothing.
         */
        @JvmStatic
        fun openDestination(activity: DiagnosticsActivity, destination: Destination) {
            when (destination) {
                Destination.Settings -> {
                    val intent = Intent()
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.setData(Uri.fromParts("package", AppContextHolder.context().getPackageName(),
                            null))
                    // Both destinations use request code 27083, so a result handler cannot tell
                    // them apart by code.
                    activity.startActivityForResult(intent, 27083)
                }
                Destination.LatestApp -> {
                    activity.startActivityForResult(Intent("android.intent.action.VIEW",
                            Uri.parse("https://install.example/dev")), 27083)
                    return
                }
                else -> {
                }
            }
        }

        /**
         * Dispatches one SettingsRow to the matching row composable, wrapping each type's
         * controller and item in its own listener.
         */
        @JvmStatic
        fun toComposable(activity: DiagnosticsActivity, item: SettingsRow, controller: DiagnosticsController,
                composer: UiComposer, changed: Int) {
            val restarted = composer.startRestartGroup(-545741148)
            val tracer = ComposeTrace.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.toComposable (DiagnosticsActivity.kt:102)",
                        "")
            }
            // Each row type gets its own replaceable group key, so a slot whose item changes type
            // does not reuse the other type's remembered state. An unknown type emits an empty
            // group.
            if (item is SettingsRow.ClickableRow) {
                restarted.startReplaceableGroup(1713899792)
                activity.ClickableRowView(item,
                        ClickableItemListener(controller, item) as Function1<DiagnosticsKey, Unit>, restarted, changed and 0x380, 0)
                restarted.endReplaceableGroup()
            } else if (item is SettingsRow.DataRow) {
                restarted.startReplaceableGroup(1713899977)
                // DataRowView receives a shifted subset of changed, and DropdownRowView gets 8
                // added to its forwarded bits.
                activity.DataRowView(item, restarted, (changed shr 3) and 0x70)
                restarted.endReplaceableGroup()
            } else if (item is SettingsRow.DropdownRow) {
                restarted.startReplaceableGroup(1713900046)
                activity.DropdownRowView(item,
                        DropdownItemListener(controller, item) as Function1<String, Unit>, restarted, (changed and 0x380) or 8)
                restarted.endReplaceableGroup()
            } else if (item is SettingsRow.CheckableRow) {
                restarted.startReplaceableGroup(1713900235)
                activity.CheckableRowView(item, CheckableItemListener(controller, item) as Function1<Boolean, Unit>,
                        restarted, changed and 0x380, 0)
                restarted.endReplaceableGroup()
            } else {
                restarted.startReplaceableGroup(1713900399)
                restarted.endReplaceableGroup()
            }
            val scope = restarted.endRestartGroup()
            if (scope != null) {
                // The recompose scope gets a ToComposableRecompose built from the same activity,
                // item, controller and changed.
                scope.updateScope(ToComposableRecompose(activity, item, controller, changed))
            }
        }

        // Decodes a string from the given characters with the class's long key.
        private fun decodeChars(key: Int, chars: CharArray, out: Array<Any?>) {
            val state = DecodeState()
            state.key = key
            // The output length always equals chars.size. Each character is transformed on its
            // own, using only its index.
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // Each char code is XORed with index × key and with the charKey term. At index 0
                // only the charKey term applies, and index 2 with key 10 also XORs in 20.
                values[state.index] = chars[state.index].code.toLong() xor (state.index.toLong() * state.key) xor (charKey xor 0x72413b042db61e58L)
                state.index++
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // toInt().toChar() keeps only the low 16 bits of each long.
                decoded[state.index] = values[state.index].toInt().toChar()
                state.index++
            }
            // The decoded string is returned through out[0] rather than as a return value.
            out[0] = String(decoded)
        }

        // Builds a field or method name from the lookup byte table.
        private fun decodeLookupName(base: Int, offset: Byte, extra: Int): String {
            // The first byte is base + 65, so base 10 writes 75.
            var value = base + 65
            // The name length is extra + 4, so extra 24 gives 28 bytes.
            val length = extra + 4
            // Reading starts at index 90 - offset and moves forward one table byte per character
            // after the first.
            var index = 90 - offset
            val table = lookupBytes
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                index++
                value = last + -value - 1
                position = -1
            } else {
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                // Returns once the last position is written, so the table is read length - 1
                // times.
                if (position == last) {
                    // String(bytes, 0) builds each char from a zero high byte and the byte's low 8
                    // bits, so negative bytes become chars 128 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                // Each next byte is the previous value minus the table byte minus 1. Value 75 with
                // table byte 3 gives 71, and the value is truncated to a byte when written.
                val step = table[index]
                index++
                value = value + -step - 1
            }
        }

        // Builds a class or method name from the method name byte table.
        private fun decodeMethodName(first: Short, second: Int, third: Int): String {
            // first 1 gives length 15, second 1 starts the value at 65, and third 1 starts the
            // index at 4.
            var index = 18 - third * 14
            var value = 111 - second * 46
            val table = methodNameBytes
            val length = 31 - first * 16
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                index++
                position = -1
                value = value + last - 6
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                val step = table[index]
                // Each next value adds the table byte and subtracts 6, so value 65 with table byte
                // 8 gives 67.
                index++
                value = value + step - 6
            }
        }

        // Builds a class or method name from the class name byte table.
        private fun decodeClassName(start: Short, offset: Int, extra: Short, out: Array<Any?>) {
            val table = classNameBytes
            var value = 106 - offset
            // The name length is extra + 16, so extra 0 gives 16 bytes.
            val length = extra + 16
            // index is advanced before each table read, so the first byte used is at 56 - start.
            var index = 55 - start
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                value = value - last - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // The first byte is 106 - offset, so offset 6 writes 100.
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    // The finished name is returned through out[0], and the loop ends on the same
                    // step that writes the last position.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                position++
                value = value - table[index] - 4
            }
        }
    }
}
