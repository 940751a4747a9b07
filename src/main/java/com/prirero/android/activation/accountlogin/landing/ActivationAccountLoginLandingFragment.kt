/*
 * Shows an activation landing page whose button leads to e-mail login and whose manual-login text
 * leads to account login, with an AccountLoginPresenter filling the views and receiving the
 * clicks. Before the page is created, and again before the e-mail page opens, a series of
 * integrity checks runs. Each check reads a stored timestamp and state through reflection,
 * rebuilds the state when it is missing or too old, and compares the two integers the state holds.
 * A mismatch always ends in an exception. The companion's decoders turn embedded byte and char
 * tables into the class, method and field names those reflective calls use.
 */
package com.prirero.android.activation.accountlogin.landing

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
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
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast

import com.datadog.android.R
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment

import o.AccountLoginContract
import o.AccountLoginPresenter
import o.CipherState
import o.ClassResolver
import internal.IntegrityViolation

/**
 * Implements AccountLoginContract.View so the presenter can drive the page. The page's title,
 * description and button fields and showFragment are not declared here and come from
 * ActivationPageFragment.
 */
class ActivationAccountLoginLandingFragment : ActivationPageFragment(), AccountLoginContract.View {

    /**
     * Text view through which the user chooses to log in manually.
     */
    private lateinit var loginManuallyTextView: TextView

    /**
     * Presenter of the page.
     */
    private lateinit var presenter: AccountLoginContract.Presenter

    /**
     * Runs the integrity checks and creates the presenter of the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The names of a class and of its static no-argument method are decoded here and reused by
        // every check below. Invoked reflectively, that method returns a Long that serves as the
        // current time, which each stored timestamp is compared against.
        val uptimeMillis = SystemClock.uptimeMillis()
        val timeClassOut = arrayOfNulls<Any>(1)
        // decodeString returns its text through the one-slot out array, so the name is read back
        // from timeClassOut[0] on the next line.
        decodeString((uptimeMillis.compareTo(0L) + 83).toByte(), charArrayOf(), 22 - TextUtils.getOffsetBefore("", 0), timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val timeMethodOut = arrayOfNulls<Any>(1)
        // Color.blue(0) is 0, so the length passed here is 15.
        decodeString(View.resolveSize(0, 0).toByte(), charArrayOf(), 15 - Color.blue(0), timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String

        // Each check reuses its cached result unless none is stored or it is older than the allowed age.
        val firstStale = try {
            // The stored timestamp is a static long field on a class returned by
            // ClassResolver.resolve. It is read with getLong(null) because the field is static,
            // and its name comes from decodeName.
            val lastCheck = (ClassResolver.resolve(TextUtils.indexOf("", "").toChar(),
                ExpandableListView.getPackedPositionGroup(0L) + 3,
                (ViewConfiguration.getLongPressTimeout() shr 16) + 71) as Class<*>)
                .getField(decodeName(nameBytes[57].toShort(), (-nameBytes[55]).toByte(), nameBytes[17].toShort()))
                .getLong(null)
            // A stored -1 means no state has been saved yet. Otherwise the state expires once more
            // than 1971 time-source units have passed. With lastCheck 10000, a current time of
            // 11000 reuses the state, because 11971 is not below 11000, while 12000 forces a
            // rebuild.
            lastCheck == -1L ||
                lastCheck + 1971L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflective failure, such as a missing class or field, is rethrown as a bare
            // RuntimeException with no cause attached.
            throw RuntimeException()
        }
        // When the timestamp is still fresh, the last state array saved in a static field is read
        // back instead of being built again.
        val firstState: Array<Any?> = if (!firstStale) {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val maxVolume = AudioTrack.getMaxVolume()
            // Each resolve argument adds a small constant to a comparison of a platform value with
            // zero, and each such comparison yields -1, 0 or 1.
            val stateClass = ClassResolver.resolve(degrees.compareTo(0.0).toChar(),
                3 - groupPosition.compareTo(0L),
                72 - maxVolume.compareTo(0.0f)) as Class<*>
            stateClass.getField(decodeName(nameBytes[40].toShort(), nameBytes[17], nameBytes[6].toShort()))
                .get(null) as Array<Any?>
        } else {
            // A new instance of a resolved class is created through its no-argument constructor
            // and passed to the checksum method below.
            val counter = try {
                (ClassResolver.resolve((Color.green(0) + 18228).toChar(), Color.green(0) + 6,
                    112 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective calls wrap the callee's exception in InvocationTargetException.
                // Rethrowing the cause surfaces the callee's own exception, and the wrapper itself
                // is thrown only when it has no cause.
                throw e.cause ?: e
            }
            val checksum = try {
                // The checksum method is found by a decoded name, with one parameter of another
                // resolved class, and is invoked statically with the counter. Its Int result
                // becomes the value this check expects.
                val checksumClass = ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    3 - Color.green(0), 71 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>
                // The third decodeName argument is nameValue shifted right by one as unsigned. If
                // nameValue were 20, that argument would be 10.
                val nameSize = (-nameBytes[35]).toByte()
                val nameValue = (nameBytes[19] + 1).toByte()
                checksumClass.getMethod(decodeName(nameSize.toShort(), nameValue, (nameValue.toInt() ushr 1).toByte().toShort()),
                    ClassResolver.resolve((ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        9 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        KeyEvent.getModifierMetaStateMask().toByte() + 75) as Class<*>)
                    .invoke(null, counter) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state is an array of two one-element IntArrays: slot 0 holds the actual value
            // and slot 1 the expected one. Here the actual value is fixed at 0, so this check
            // passes only when the checksum above is 0.
            val state = arrayOf<Any?>(IntArray(1), IntArray(1))
            (state[0] as IntArray)[0] = 0
            (state[1] as IntArray)[0] = checksum
            val complexToFloat = TypedValue.complexToFloat(0)
            val stateChar = complexToFloat.compareTo(0.0f).toChar()
            val stateGroup = Color.red(0) + 3
            val threadTime = SystemClock.currentThreadTimeMillis()
            // The new state is saved before the timestamp, so a later call within the age limit
            // reads this array instead of rebuilding it.
            val stateClass = ClassResolver.resolve(stateChar, stateGroup, 72 - threadTime.compareTo(-1L)) as Class<*>
            stateClass.getField(decodeName(nameBytes[40].toShort(), nameBytes[17], nameBytes[6].toShort())).set(null, state)
            // The time is read again after the rebuild, so the stored timestamp marks when the
            // state was saved rather than when the check began.
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassResolver.resolve((TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                3 - (android.os.Process.myPid() shr 22), Gravity.getAbsoluteGravity(0, 0) + 71) as Class<*>
            timeClass.getField(decodeName(nameBytes[57].toShort(), (-nameBytes[55]).toByte(), nameBytes[17].toShort()))
                .set(null, now)
            state
        }
        // Every check compares index 0 of its state with index 1, whether the state came from the
        // cached branch or the fresh one.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // An IntegrityViolation is constructed with both values and the code 4096, and the
            // object is not kept.
            IntegrityViolation(firstActual, firstExpected, 4096)
            // Evaluating this argument throws ArithmeticException before makeText runs.
            // (firstActual - 1) * firstActual is a product of consecutive integers, so it is even,
            // and it stays even under Int overflow. Its remainder mod 2 is therefore 0 and the
            // division is by zero; with firstActual 5, 4 * 5 % 2 is 0.
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // The second check keeps its timestamp in a different resolved class and uses an age limit
        // of 1860.
        val secondStale = try {
            val resolveChar = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val complexToFloat = TypedValue.complexToFloat(0)
            val lastCheck = (ClassResolver.resolve(resolveChar, groupPosition.compareTo(0L) + 18,
                83 - complexToFloat.compareTo(0.0f)) as Class<*>)
                .getField(decodeName(nameBytes[57].toShort(), (-nameBytes[55]).toByte(), nameBytes[17].toShort()))
                .getLong(null)
            lastCheck == -1L ||
                lastCheck + 1860L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The state is nullable here because the second check is skipped entirely when no Context
        // can be obtained.
        val secondState: Array<Any?>? = if (!secondStale) {
            val stateClass = ClassResolver.resolve((AndroidCharacter.getMirror('0').code - 48).toChar(),
                View.getDefaultSize(0, 0) + 18, 83 - TextUtils.indexOf("", "", 0)) as Class<*>
            stateClass.getField(decodeName(nameBytes[40].toShort(), nameBytes[17], nameBytes[6].toShort()))
                .get(null) as Array<Any?>
        } else {
            // A class and its static no-argument method are located by decoded names, and the
            // method's result is cast to Context. That result supplies the application context
            // passed to the state builder.
            val providerClassOut = arrayOfNulls<Any>(1)
            decodeString((82 - AndroidCharacter.getMirror('0').code).toByte(), charArrayOf(),
                TextUtils.indexOf("", "", 0, 0) + 26, providerClassOut)
            val providerClass = Class.forName(providerClassOut[0] as String)
            val providerMethodOut = arrayOfNulls<Any>(1)
            decodeString((94 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte(), charArrayOf(),
                18 - ExpandableListView.getPackedPositionType(0L), providerMethodOut)
            var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                // The builder receives the application context of whatever Context the reflective
                // call returned.
                context = context.applicationContext
            }
            if (context == null) {
                null
            } else {
                // A static method of a looked-up class maps this fragment instance to an Int. The
                // same hash computation recurs in the later checks and in
                // showActivationEmailFragment, and its value is passed on to the state builder.
                val thisHash = try {
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[32].toShort(), lookupNameBytes[7].toShort(), lookupNameBytes[25], hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeLookupName((lookupSeed and 0x2e).toByte().toShort(), lookupNameBytes[7].toShort(), lookupNameBytes[31], hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The second state builder is a static method taking a Context and an int, and it
                // returns the two-slot state array directly.
                val state = try {
                    (ClassResolver.resolve(View.combineMeasuredStates(0, 0).toChar(),
                        18 - TextUtils.indexOf("", "", 0, 0), 83 - KeyEvent.normalizeMetaState(0)) as Class<*>)
                        .getMethod(decodeName(nameBytes[17].toShort(), nameBytes[56], 86.toShort()),
                            Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, thisHash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateChar = (-1 - TextUtils.indexOf("", '0')).toChar()
                val uptime = SystemClock.uptimeMillis()
                val stateClass = ClassResolver.resolve(stateChar, 19 - uptime.compareTo(0L),
                    Color.rgb(0, 0, 0) + 16777299) as Class<*>
                // As in the first check, the state is saved first and the fresh time second.
                stateClass.getField(decodeName(nameBytes[40].toShort(), nameBytes[17], nameBytes[6].toShort())).set(null, state)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0).toChar(),
                    TextUtils.indexOf("", '0', 0) + 19, 83 - TextUtils.indexOf("", "", 0)) as Class<*>
                timeClass.getField(decodeName(nameBytes[57].toShort(), (-nameBytes[55]).toByte(), nameBytes[17].toShort()))
                    .set(null, now)
                state
            }
        }
        // A null state means the check was skipped, so no comparison is made.
        if (secondState != null) {
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                // This passes code 512 to IntegrityViolation. The null assertion on the next line
                // then throws NullPointerException, so the Toast is never shown.
                IntegrityViolation(secondActual, secondExpected, 512)
                Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
            }
        }

        // The third check uses an age limit of 1952, with its own timestamp field in yet another
        // resolved class.
        val thirdStale = try {
            val resolveChar = (TextUtils.lastIndexOf("", '0') + 1).toChar()
            val threadTime = SystemClock.currentThreadTimeMillis()
            val stateClass = ClassResolver.resolve(resolveChar, 19 - threadTime.compareTo(-1L),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 83) as Class<*>
            val lastCheck = stateClass.getField(decodeName(nameBytes[17].toShort(), nameBytes[56], 86.toShort())).getLong(null)
            lastCheck == -1L ||
                lastCheck + 1952L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The cached state field here is named from the fixed seed 24 and two table entries, and
        // the rebuild below writes the same field name.
        val thirdState: Array<Any?>? = if (!thirdStale) {
            val stateClass = ClassResolver.resolve((-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                18 - (KeyEvent.getMaxKeyCode() shr 16), 83 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
            stateClass.getField(decodeName(24.toShort(), nameBytes[49], (-nameBytes[1]).toByte().toShort()))
                .get(null) as Array<Any?>
        } else {
            val providerClassOut = arrayOfNulls<Any>(1)
            decodeString((View.resolveSizeAndState(0, 0, 0) + 34).toByte(), charArrayOf(),
                TextUtils.indexOf("", '0', 0, 0) + 27, providerClassOut)
            val providerClass = Class.forName(providerClassOut[0] as String)
            val providerMethodOut = arrayOfNulls<Any>(1)
            decodeString((TextUtils.lastIndexOf("", '0') + 95).toByte(), charArrayOf(),
                17 - TextUtils.lastIndexOf("", '0'), providerMethodOut)
            var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                null
            } else {
                val thisHash = try {
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[32].toShort(), lookupNameBytes[7].toShort(), lookupNameBytes[25], hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeLookupName((lookupSeed and 0x2e).toByte().toShort(), lookupNameBytes[7].toShort(), lookupNameBytes[31], hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val state = try {
                    val stateClass = ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        View.combineMeasuredStates(0, 0) + 18, TextUtils.indexOf("", '0', 0, 0) + 84) as Class<*>
                    // The state builder method and the state field share one decoded name, and
                    // they are looked up on different resolved classes.
                    stateClass.getMethod(decodeName(24.toShort(), nameBytes[49], (-nameBytes[1]).toByte().toShort()),
                        Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, thisHash) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve(KeyEvent.normalizeMetaState(0).toChar(),
                    17 - ExpandableListView.getPackedPositionChild(0L), 83 - (android.os.Process.myPid() shr 22)) as Class<*>
                stateClass.getField(decodeName(24.toShort(), nameBytes[49], (-nameBytes[1]).toByte().toShort())).set(null, state)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve(KeyEvent.normalizeMetaState(0).toChar(), 18 - Color.blue(0),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 83) as Class<*>
                timeClass.getField(decodeName(nameBytes[17].toShort(), nameBytes[56], 86.toShort())).set(null, now)
                state
            }
        }
        if (thirdState != null) {
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                // A mismatch in this check builds an IntegrityViolation with code 4, then throws a
                // RuntimeException whose message is the actual value.
                IntegrityViolation(thirdActual, thirdExpected, 4)
                throw RuntimeException(thirdActual.toString())
            }
        }

        // The fourth check uses an age limit of 1862. Its state is not nullable because rebuilding
        // it needs no Context.
        val fourthStale = try {
            val resolveChar = View.resolveSize(0, 0).toChar()
            val elapsed = SystemClock.elapsedRealtime()
            val threadTime = SystemClock.currentThreadTimeMillis()
            val stateClass = ClassResolver.resolve(resolveChar, 19 - elapsed.compareTo(0L),
                84 - threadTime.compareTo(-1L)) as Class<*>
            val nameSize = (-nameBytes[35]).toByte()
            val nameValue = (nameBytes[19] + 1).toByte()
            val lastCheck = stateClass.getField(decodeName(nameSize.toShort(), nameValue,
                (nameValue.toInt() ushr 1).toByte().toShort())).getLong(null)
            lastCheck == -1L ||
                lastCheck + 1862L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<Any?> = if (!fourthStale) {
            val resolveChar = ExpandableListView.getPackedPositionGroup(0L).toChar()
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            val stateClass = ClassResolver.resolve(resolveChar, 19 - zoomTimeout.compareTo(0L),
                83 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)) as Class<*>
            val nameValue = (-nameBytes[55]).toByte()
            stateClass.getField(decodeName(30.toShort(), nameValue, (nameValue + 2).toByte().toShort()))
                .get(null) as Array<Any?>
        } else {
            // Only the instance hash is computed here, and the builder below takes that single int
            // as its one parameter.
            val thisHash = try {
                val hashClassOut = arrayOfNulls<Any>(1)
                decodeLookupName(lookupNameBytes[32].toShort(), lookupNameBytes[7].toShort(), lookupNameBytes[25], hashClassOut)
                val hashClass = Class.forName(hashClassOut[0] as String)
                val hashMethodOut = arrayOfNulls<Any>(1)
                decodeLookupName((lookupSeed and 0x2e).toByte().toShort(), lookupNameBytes[7].toShort(), lookupNameBytes[31], hashMethodOut)
                hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val state = try {
                val resolveChar = KeyEvent.normalizeMetaState(0).toChar()
                val complexToFloat = TypedValue.complexToFloat(0)
                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.resolve(resolveChar, complexToFloat.compareTo(0.0f) + 18,
                    84 - elapsedNanos.compareTo(0L)) as Class<*>)
                    .getMethod(decodeName(nameBytes[40].toShort(), nameBytes[17], nameBytes[6].toShort()), Int::class.javaPrimitiveType)
                    .invoke(null, thisHash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateClass = ClassResolver.resolve((ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                18 - TextUtils.getCapsMode("", 0, 0), 83 - View.MeasureSpec.getSize(0)) as Class<*>
            val nameValue = (-nameBytes[55]).toByte()
            // The same decoded field name is used for reading the cached state and for storing the
            // rebuilt one, so the two branches stay consistent.
            stateClass.getField(decodeName(30.toShort(), nameValue, (nameValue + 2).toByte().toShort())).set(null, state)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val threadTime = SystemClock.currentThreadTimeMillis()
            val timeChar = (1 - threadTime.compareTo(-1L)).toChar()
            val timeGroup = 18 - Color.blue(0)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val timeClass = ClassResolver.resolve(timeChar, timeGroup, degrees.compareTo(0.0) + 83) as Class<*>
            val timeNameSize = (-nameBytes[35]).toByte()
            val timeNameValue = (nameBytes[19] + 1).toByte()
            timeClass.getField(decodeName(timeNameSize.toShort(), timeNameValue,
                (timeNameValue.toInt() ushr 1).toByte().toShort())).set(null, now)
            state
        }
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // On a mismatch, the state's third element is cast to String and added to a list that
            // is not kept. A state of only two elements throws ArrayIndexOutOfBoundsException
            // here, and otherwise the null assertion below throws NullPointerException.
            ArrayList<Any?>().add(fourthState[2] as String)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // The fifth check uses an age limit of 1916. View.MeasureSpec.getSize(0) is 0, so the
        // resolve char here is 55315.
        val fifthStale = try {
            val resolveChar = (55315 - View.MeasureSpec.getSize(0)).toChar()
            val group = View.getDefaultSize(0, 0) + 11
            val elapsed = SystemClock.elapsedRealtime()
            val stateClass = ClassResolver.resolve(resolveChar, group, 102 - elapsed.compareTo(0L)) as Class<*>
            val lastCheck = stateClass.getField(decodeName(24.toShort(), nameBytes[49], (-nameBytes[1]).toByte().toShort()))
                .getLong(null)
            lastCheck == -1L ||
                lastCheck + 1916L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fifthState: Array<Any?>? = if (!fifthStale) {
            val resolveChar = (55315 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
            // For the cached read, the group argument is 10 minus the bits per pixel of image
            // format 0, and the char is again 55315 less a shifted platform value.
            val group = 10 - ImageFormat.getBitsPerPixel(0)
            val uptime = SystemClock.uptimeMillis()
            val stateClass = ClassResolver.resolve(resolveChar, group, uptime.compareTo(0L) + 100) as Class<*>
            stateClass.getField(decodeName(nameBytes[57].toShort(), (-nameBytes[55]).toByte(), nameBytes[17].toShort()))
                .get(null) as Array<Any?>
        } else {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val providerClassOut = arrayOfNulls<Any>(1)
            decodeString((scrollFriction.compareTo(0.0f) + 33).toByte(), charArrayOf(),
                TextUtils.indexOf("", "") + 26, providerClassOut)
            val providerClass = Class.forName(providerClassOut[0] as String)
            val providerMethodOut = arrayOfNulls<Any>(1)
            decodeString((TextUtils.getCapsMode("", 0, 0) + 94).toByte(), charArrayOf(),
                (ViewConfiguration.getTapTimeout() shr 16) + 18, providerMethodOut)
            var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                null
            } else {
                val thisHash = try {
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameBytes[32].toShort(), lookupNameBytes[7].toShort(), lookupNameBytes[25], hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeLookupName((lookupSeed and 0x2e).toByte().toShort(), lookupNameBytes[7].toShort(), lookupNameBytes[31], hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The fifth state builder is found by names decoded from targetNameBytes and takes
                // three arguments: the application context, the instance hash and the constant 4.
                val state = try {
                    val arguments = arrayOfNulls<Any>(3)
                    arguments[2] = 4
                    arguments[1] = thisHash
                    arguments[0] = context
                    // classValue is one below classPosition, and for the method name those roles
                    // swap, so the class and method names come from the same table entry.
                    val classValue = (targetNameBytes[17] - 1).toByte()
                    val classPosition = targetNameBytes[17]
                    val targetClass = Class.forName(decodeTargetName(classValue.toShort(), classPosition.toShort(), classPosition.toShort()))
                    val methodValue = targetNameBytes[17]
                    val methodPosition = (methodValue - 1).toByte()
                    val methodName = decodeTargetName(methodValue.toShort(), methodPosition.toShort(), methodPosition.toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeValue = lookupNameBytes[25]
                    val typeSize = typeValue
                    val typeOut = arrayOfNulls<Any>(1)
                    // The builder's first parameter type is a class named by decodeLookupName,
                    // whose position seed is typeSize with the bits of 0x25 set.
                    decodeLookupName(typeValue.toShort(), typeSize.toShort(), (typeSize.toInt() or 0x25).toByte(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The spread operators pass the three types and the three arguments by
                    // position, so the arguments must stay in the order context, hash, 4.
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve((55315 - Color.green(0)).toChar(),
                    TextUtils.indexOf("", "", 0, 0) + 11, (ViewConfiguration.getScrollBarSize() shr 8) + 101) as Class<*>
                stateClass.getField(decodeName(nameBytes[57].toShort(), (-nameBytes[55]).toByte(), nameBytes[17].toShort()))
                    .set(null, state)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve((55315 - Color.argb(0, 0, 0, 0)).toChar(),
                    11 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    101 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>
                timeClass.getField(decodeName(24.toShort(), nameBytes[49], (-nameBytes[1]).toByte().toShort())).set(null, now)
                state
            }
        }
        if (fifthState != null) {
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                // On a mismatch, two static methods named by the string literals below each
                // receive the whole state array as their single Object[] parameter. Their results
                // are collected, and the same division by zero as in the first check then ends
                // onCreate.
                val results = ArrayList<Any?>()
                val firstResult = try {
                    (ClassResolver.resolve((ViewConfiguration.getTouchSlop() shr 8).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 31, 944 - Color.alpha(0)) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult = try {
                    (ClassResolver.resolve(View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                        30 - TextUtils.indexOf("", '0', 0), View.getDefaultSize(0, 0) + 944) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
            }
        }

        // super.onCreate and the presenter are reached only when no check threw. The presenter
        // must exist before onCreateView, which the fragment lifecycle calls after onCreate.
        super.onCreate(savedInstanceState)
        presenter = AccountLoginPresenter(this)
    }

    /**
     * Inflates the page, binds its views and lets the [presenter] fill them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because the view is inflated with a null parent, the root gets no layout parameters from
        // the container. The fragment framework attaches the returned view itself.
        val view = inflater.inflate(2131624070, null)
        // requireViewById throws when an id is missing, so a layout lacking any of the four views
        // fails here.
        val titleView: View = view.requireViewById(R.id.title)
        titleTextView = titleView as TextView
        val descriptionView: View = view.requireViewById(com.infiniti.meetings.R.id.description)
        descriptionTextView = descriptionView as TextView
        val loginManuallyView: View = view.requireViewById(com.infiniti.meetings.R.id.loginManually)
        loginManuallyTextView = loginManuallyView as TextView
        val buttonView: View = view.requireViewById(com.infiniti.meetings.R.id.button)
        button = buttonView as MaterialButton
        // setUpView runs only after all four views are bound, since the presenter fills them
        // through this fragment's view methods, such as displayLoginManuallyText.
        presenter.setUpView()
        return view
    }

    /**
     * Registers the click listeners of the page.
     */
    override fun onStart() {
        super.onStart()
        // setOnClickListener replaces any earlier listener, so calling initListeners on every
        // start does not stack handlers.
        initListeners()
    }

    private fun initListeners() {
        // Both clicks are forwarded to the presenter with no handling in the fragment.
        button.setOnClickListener { presenter.openEmailActivation() }
        loginManuallyTextView.setOnClickListener { presenter.openAccountLogin() }
    }

    /**
     * Shows [text] in the manual login text view.
     */
    override fun displayLoginManuallyText(text: String) {
        loginManuallyTextView.text = text
    }

    /**
     * Opens the e-mail login page with [bundle].
     */
    override fun showActivationEmailFragment(bundle: Bundle) {
        // The same cached-state check as in onCreate guards this navigation. It uses an age limit
        // of 1880 and decodes the time-source names inline.
        val emailStale = try {
            val resolveChar = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val stateClass = ClassResolver.resolve(resolveChar, 18 - groupPosition.compareTo(0L),
                (ViewConfiguration.getTouchSlop() shr 8) + 83) as Class<*>
            val lastCheck = stateClass.getField(decodeName(nameBytes[17].toShort(), nameBytes[56], 86.toShort())).getLong(null)
            // A stored -1 counts as stale without reading the clock, so the time-source names are
            // decoded only when a timestamp exists.
            if (lastCheck == -1L) {
                true
            } else {
                val shift = (84 - (ViewConfiguration.getTapTimeout() shr 16)).toByte()
                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                val timeClassOut = arrayOfNulls<Any>(1)
                decodeString(shift, charArrayOf(), elapsedNanos.compareTo(0L) + 21, timeClassOut)
                val timeClass = Class.forName(timeClassOut[0] as String)
                val timeMethodOut = arrayOfNulls<Any>(1)
                decodeString(TextUtils.indexOf("", "", 0).toByte(), charArrayOf(), 15 - View.MeasureSpec.getMode(0), timeMethodOut)
                lastCheck + 1880L < (timeClass.getDeclaredMethod(timeMethodOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val emailState: Array<Any?> = if (!emailStale) {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val resolveChar = degrees.compareTo(0.0).toChar()
            val group = KeyEvent.normalizeMetaState(0) + 18
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val stateClass = ClassResolver.resolve(resolveChar, group, 83 - groupPosition.compareTo(0L)) as Class<*>
            stateClass.getField(decodeName(24.toShort(), nameBytes[49], (-nameBytes[1]).toByte().toShort()))
                .get(null) as Array<Any?>
        } else {
            val minVolume = AudioTrack.getMinVolume()
            val providerClassOut = arrayOfNulls<Any>(1)
            decodeString((minVolume.compareTo(0.0f) + 34).toByte(), charArrayOf(),
                26 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), providerClassOut)
            val providerClass = Class.forName(providerClassOut[0] as String)
            val providerMethodOut = arrayOfNulls<Any>(1)
            decodeString(((ViewConfiguration.getPressedStateDuration() shr 16) + 94).toByte(), charArrayOf(),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 18, providerMethodOut)
            var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the check is skipped and navigation happens at once. The early
            // return prevents the showFragment call at the end from running a second time.
            if (context == null) {
                showFragment(com.infiniti.meetings.R.id.to_fragment_email_login, bundle, true, false)
                return
            }
            val thisHash = try {
                val hashClassOut = arrayOfNulls<Any>(1)
                decodeLookupName(lookupNameBytes[32].toShort(), lookupNameBytes[7].toShort(), lookupNameBytes[25], hashClassOut)
                val hashClass = Class.forName(hashClassOut[0] as String)
                val hashMethodOut = arrayOfNulls<Any>(1)
                decodeLookupName((lookupSeed and 0x2e).toByte().toShort(), lookupNameBytes[7].toShort(), lookupNameBytes[31], hashMethodOut)
                hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val state = try {
                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val stateClass = ClassResolver.resolve((-1 - childPosition.compareTo(0L)).toChar(),
                    17 - ImageFormat.getBitsPerPixel(0), ExpandableListView.getPackedPositionType(0L) + 83) as Class<*>
                stateClass.getMethod(decodeName(24.toShort(), nameBytes[49], (-nameBytes[1]).toByte().toShort()),
                    Context::class.java, Int::class.javaPrimitiveType)
                    .invoke(null, context, thisHash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The rebuilt state is stored under the same decoded field name that the cached branch
            // reads.
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            val stateClass = ClassResolver.resolve((1 - zoomTimeout.compareTo(0L)).toChar(),
                (ViewConfiguration.getLongPressTimeout() shr 16) + 18, 83 - TextUtils.indexOf("", "")) as Class<*>
            stateClass.getField(decodeName(24.toShort(), nameBytes[49], (-nameBytes[1]).toByte().toShort())).set(null, state)
            // The time source is located again here from freshly decoded names instead of values
            // kept from the staleness test.
            val now = try {
                val timeClassOut = arrayOfNulls<Any>(1)
                decodeString((84 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toByte(), charArrayOf(),
                    android.os.Process.getGidForName("") + 23, timeClassOut)
                val timeClass = Class.forName(timeClassOut[0] as String)
                val timeMethodOut = arrayOfNulls<Any>(1)
                decodeString((48 - AndroidCharacter.getMirror('0').code).toByte(), charArrayOf(),
                    14 - TextUtils.lastIndexOf("", '0', 0), timeMethodOut)
                timeClass.getDeclaredMethod(timeMethodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val timeFieldClass = ClassResolver.resolve((cpuTime.compareTo(0L) - 1).toChar(),
                TextUtils.indexOf("", '0', 0, 0) + 19, 83 - (android.os.Process.myTid() shr 22)) as Class<*>
            timeFieldClass.getField(decodeName(nameBytes[17].toShort(), nameBytes[56], 86.toShort())).set(null, now)
            state
        }
        val expected = (emailState[1] as IntArray)[0]
        val actual = (emailState[0] as IntArray)[0]
        if (actual != expected) {
            IntegrityViolation(actual, expected, 4)
            // Every mismatch ends in an exception. For actual 3, values has 3 slots, last is 2,
            // and the index 3 * 2 % 2 - 1 is -1, which is out of bounds. Actual 0 already fails at
            // values[-1], and a negative actual fails when the array is sized.
            val values = IntArray(actual)
            val last = actual - 1
            values[last] = 1
            Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
        }
        // This line is reached only when the check passes or is skipped.
        showFragment(com.infiniti.meetings.R.id.to_fragment_email_login, bundle, true, false)
    }

    /**
     * Opens the account login page.
     */
    override fun showActivationAccountLoginFragment() {
        // No bundle is passed to the account login page.
        showFragment(com.infiniti.meetings.R.id.to_fragment_account_login, null, true, false)
    }

    /**
     * Removes the click listener of the manual login text view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Only the manual-login listener is cleared. The button keeps its listener, which
        // initListeners replaces on the next start.
        loginManuallyTextView.setOnClickListener(null)
    }

    companion object {
        @JvmField
        val targetNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val targetNameSeed: Int = 122

        /**
         * decodeName walks this table: each output byte after the first is the previous byte plus
         * the next entry, minus one.
         */
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        @JvmField
        val nameSeed: Int = 236

        /**
         * decodeLookupName walks this table, and single entries of it also serve directly as seed
         * arguments.
         */
        private var lookupNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val lookupSeed: Int = 25

        /**
         * cipherTable and cipherKey are stored XOR-masked. decodeString unmasks copies of them on
         * each call and leaves the fields unchanged.
         */
        private var cipherTable: CharArray? = null

        private var cipherKey: Char = '\u0000'

        /**
         * initCipher runs when the companion is first initialized, before any decodeString call
         * from this class can read the cipher fields.
         */
        init {
            initCipher()
        }

        // Decodes a string: equal character pairs are shifted back, other pairs are looked up in a grid of width [cipherKey].
        private fun decodeString(shift: Byte, encoded: CharArray, length: Int, out: Array<Any?>) {
            // CipherState holds the loop index, the current pair and their rows and columns. A new
            // one is made on each call, so calls never share it.
            val state = CipherState()
            var table = cipherTable
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                for (i in 0 until size) {
                    // Only the low 16 bits survive toInt().toChar(), so each table entry is XORed
                    // with the low 16 bits of the constant. The key is unmasked the same way.
                    decoded[i] = (table[i].code.toLong() xor 0x71d5468fb1f592f1L).toInt().toChar()
                }
                table = decoded
            }
            val key = (0x71d5468fb1f592f1L xor cipherKey.code.toLong()).toInt().toChar()
            val result = CharArray(length)
            val pairedLength: Int
            // With an odd length, the final character has no partner. It is only shifted back by
            // shift, and the pair loop stops before it.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (encoded[pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = encoded[state.index]
                    state.second = encoded[state.index + 1]
                    // A pair of equal characters is simply shifted back by shift, without using
                    // the grid.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - shift).toChar()
                        result[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // Otherwise each character code is read as a cell of a grid key.code wide,
                        // with row code / key and column code % key. With a width of 5, code 7 is
                        // row 1, column 2.
                        state.firstRow = state.first.code / key.code
                        state.firstColumn = state.first.code % key.code
                        state.secondRow = state.second.code / key.code
                        state.secondColumn = state.second.code % key.code
                        // In the same column, both rows move up by one, wrapping from row 0 to the
                        // last row, because adding key.code - 1 modulo key.code subtracts one.
                        // With width 5, codes 7 and 12 become rows 0 and 1, which are table
                        // indices 2 and 7.
                        if (state.firstColumn == state.secondColumn) {
                            state.firstRow = (state.firstRow + key.code - 1) % key.code
                            state.secondRow = (state.secondRow + key.code - 1) % key.code
                            val firstIndex = state.firstRow * key.code + state.firstColumn
                            val secondIndex = state.secondRow * key.code + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table!![secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // In the same row, both columns move left by one with the same wrap.
                            // With width 5, codes 6 and 8 become columns 0 and 2, which are
                            // indices 5 and 7.
                            state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                            state.secondColumn = (state.secondColumn + key.code - 1) % key.code
                            val firstIndex = state.firstRow * key.code + state.firstColumn
                            val secondIndex = state.secondRow * key.code + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table!![secondIndex]
                        } else {
                            // In a different row and column, each character keeps its own row and
                            // takes the other's column. With width 5, codes 7 (row 1, column 2)
                            // and 13 (row 2, column 3) give indices 8 and 12.
                            val firstIndex = state.firstRow * key.code + state.secondColumn
                            val secondIndex = state.secondRow * key.code + state.firstColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table!![secondIndex]
                        }
                    }
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                // Every output character is XORed with 0x359a, including the odd final character
                // and the shifted equal pairs.
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        private fun decodeName(sizeSeed: Short, valueSeed: Byte, positionSeed: Short): String {
            // The first byte is 119 - valueSeed, and later bytes add the nameBytes entries read
            // from index 90 - positionSeed onward, each minus one. With valueSeed 19 and entries 2
            // and 0, the three bytes are 100, 101 and 100.
            var value = 119 - valueSeed
            var position = 89 - positionSeed
            val bytes = nameBytes
            // The loop returns once sizeSeed + 4 bytes are written, so that sum must be at least
            // 1.
            val size = sizeSeed + 4
            val result = ByteArray(size)
            var written: Int
            if (bytes == null) {
                written = 0
                value = value + size - 1
            } else {
                written = 0
            }
            while (true) {
                val next = written + 1
                result[written] = value.toByte()
                if (next == size) {
                    // This two-argument java.lang.String constructor makes each char from its byte
                    // as the low byte with a high byte of 0, so the bytes act as Latin-1 codes.
                    return java.lang.String(result, 0).toString()
                }
                position++
                val delta = bytes[position]
                written = next
                value = value + delta - 1
            }
        }

        private fun decodeTargetName(valueSeed: Short, positionSeed: Short, sizeSeed: Short): String {
            // The first byte is 111 - 46 * valueSeed. Each step subtracts the table entry and 6,
            // reading from index 18 - 14 * positionSeed with no skip. With valueSeed 1 the first
            // byte is 65, and an entry of -7 makes the next byte 66.
            var value = 111 - valueSeed * 46
            val bytes = targetNameBytes
            var position = 18 - positionSeed * 14
            // The output length is 31 - 16 * sizeSeed, so sizeSeed 1 yields 15 bytes.
            val size = 31 - sizeSeed * 16
            val result = ByteArray(size)
            var written: Int
            if (bytes == null) {
                position++
                value = size + -value - 6
                written = 0
            } else {
                written = 0
            }
            while (true) {
                val next = written + 1
                result[written] = value.toByte()
                if (next == size) {
                    return java.lang.String(result, 0).toString()
                }
                val delta = bytes[position]
                position++
                value = value + -delta - 6
                written = next
            }
        }

        private fun decodeLookupName(valueSeed: Short, sizeSeed: Short, positionSeed: Byte, out: Array<Any?>) {
            // Reading starts at table index 41 - positionSeed, which is read before the index is
            // advanced.
            var position = 41 - positionSeed
            val bytes = lookupNameBytes
            // The first byte is valueSeed + 97, and each later byte adds the next entry minus 4.
            // With valueSeed 3 and an entry of 5, the bytes begin 100, 101.
            var value = valueSeed + 97
            // The length is 23 - 7 * sizeSeed, so sizeSeed 2 yields nine bytes. The string is
            // handed back through out[0] rather than returned.
            val size = 23 - sizeSeed * 7
            val result = ByteArray(size)
            var written: Int
            if (bytes == null) {
                val start = position
                written = 0
                position++
                value = size + start - 4
            } else {
                written = 0
            }
            while (true) {
                result[written] = value.toByte()
                if (++written == size) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val delta = bytes[position]
                position++
                value = value + delta - 4
            }
        }

        /**
         * Sets the masked table and key that decodeString unmasks. It must run before any
         * decodeString call.
         */
        internal fun initCipher() {
            cipherTable = charArrayOf()
            cipherKey = '\u92f4'
        }
    }
}
