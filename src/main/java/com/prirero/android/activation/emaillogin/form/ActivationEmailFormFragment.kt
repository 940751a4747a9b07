/*
 * Shows an email activation form whose fields are added at runtime and, before the base class's
 * onCreate, runs five cached consistency checks. Each check reads a Long stamp from a static field
 * of a class located through ClassResolver, reuses a cached state array while that stamp plus a
 * fixed window is at least the Long returned by a static method named by decryptChars, and
 * otherwise rebuilds the array, stores it and then writes a new stamp. In every state array the
 * first two slots are one-element IntArrays compared as actual and expected values. After the
 * checks onCreate builds the presenter; onCreateView binds the views and calls populateForm, and
 * field values are read back through the same tag ids the inputs were created with. Companion
 * helpers turn the companion byte tables and CipherState output into the class, method and field
 * names the checks use.
 */
package com.prirero.android.activation.emaillogin.form

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast

import com.infiniti.meetings.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.models.ActivationInfo

import java.util.ArrayList

import o.ClassResolver
import o.ActivationEmailFormContract
import o.EmailActivationPresenter
import o.CipherState
import common.ActivationInputEditText as FormEditText
import internal.IntegrityViolation as IntegrityReport

/**
 * Implements the View side of the contract: the presenter decides what happens, and this fragment
 * creates views, forwards edits and clicks, and reads values back by tag.
 */
class ActivationEmailFormFragment : ActivationPageFragment(), ActivationEmailFormContract.View {

    /**
     * Assigned at the end of onCreate and used by onCreateView and the listeners, so they rely on
     * onCreate having run first. The fragment lifecycle ensures that order, but if a check throws,
     * this field is never assigned.
     */
    private lateinit var presenter: ActivationEmailFormContract.Presenter
    /**
     * Parent of every dynamically added field; getValueFromViewWithTag searches only inside it, so
     * a field placed elsewhere would read as an empty string.
     */
    private lateinit var formContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each block reads a cached state, refreshes it when it is stale and reacts to a mismatch
        val complexToFloat = TypedValue.complexToFloat(0)
        // Only the sign of the converted value reaches decryptChars, so the index argument here is
        // always -1, 0 or 1.
        val sign = if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1
        val timeClassOut = arrayOfNulls<Any>(1)
        // decryptChars writes its result into slot 0 of the one-element array; the empty char
        // array goes to CipherState.decode together with the index argument.
        decryptChars(sign, charArrayOf(), timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val resolveSize = View.resolveSize(0, 0)
        val timeMethodOut = arrayOfNulls<Any>(1)
        decryptChars(resolveSize, charArrayOf(), timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String
        // The same key byte is passed to decodeName for the first and second checks' stamp fields
        // and for the fifth check's state field, so one decoded name is used as a field on several
        // holder classes.
        val timeFieldKey: Byte = 86

        // Freshness rule shared by all five checks: a stamp of -1 means nothing has been cached
        // yet; otherwise the cache is reused while stamp + window >= the current reading. For
        // example, stamp 10000 with window 1990 stays fresh up to a reading of 11990 and is
        // rebuilt at 11991.
        val firstFresh = try {
            val holder = ClassResolver.resolve((Color.rgb(0, 0, 0) + 16777216).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3,
                70 - ImageFormat.getBitsPerPixel(0)) as Class<*>
            val stamp = holder.getField(decodeName(timeFieldKey, (-stringTable[57]).toByte().toInt(), stringTable[55])).getLong(null)
            stamp != -1L && stamp + 1990L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            // Any failure in the freshness read, such as a missing field or a non-Long result,
            // becomes a bare RuntimeException, and the original cause is not kept.
            throw RuntimeException()
        }
        val firstState: Array<Any?>
        if (firstFresh) {
            val c = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
            val i1 = 3 - TextUtils.indexOf("", "", 0, 0)
            val minVolume = AudioTrack.getMinVolume()
            val holder = ClassResolver.resolve(c, i1, (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 71) as Class<*>
            // Reuses the array an earlier rebuild stored; the cast assumes the field holds an
            // Array<Any?> with the same layout as the else branch writes.
            firstState = holder.getField(decodeName(82, stringTable[20].toInt(), stringTable[17])).get(null) as Array<Any?>
        } else {
            // A new instance of the resolved class is made through its no-argument constructor and
            // passed to the checksum method below.
            val factory = try {
                (ClassResolver.resolve((ExpandableListView.getPackedPositionChild(0L) + 18229).toChar(),
                    6 - KeyEvent.normalizeMetaState(0), 111 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective calls wrap thrown exceptions in InvocationTargetException, so
                // rethrowing the cause surfaces what the called code itself threw.
                throw e.cause ?: e
            }
            // The checksum is the Int returned by a static method, found by decoded name, whose
            // single parameter is another resolved class.
            val checksum = try {
                val c = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                val i1 = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(c, i1,
                    72 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)) as Class<*>)
                    .getMethod(decodeName(63, stringTable[35].toInt(), (stringTable[104] - 1).toByte()),
                        ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            9 - TextUtils.getTrimmedLength(""), ExpandableListView.getPackedPositionChild(0L) + 75) as Class<*>)
                    .invoke(null, factory) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 is the actual value and is fixed at 0, and slot 1 is the expected checksum,
            // so this check matches only when the checksum is 0. A checksum of 7 gives actual 0
            // against expected 7 and takes the mismatch path.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = checksum
            val c = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val holder = ClassResolver.resolve(c,
                (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 2,
                TextUtils.indexOf("", '0') + 72) as Class<*>
            // The state is stored before the reading is taken. If that reading fails, the new
            // state is cached but the stamp keeps its old value, so the next onCreate rebuilds
            // again.
            holder.getField(decodeName(82, stringTable[20].toInt(), stringTable[17])).set(null, firstState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val c2 = View.getDefaultSize(0, 0).toChar()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val timeHolder = ClassResolver.resolve(c2,
                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 2,
                71 - KeyEvent.keyCodeFromString("")) as Class<*>
            // Writing the stamp last marks the cache fresh only after the state is already in
            // place.
            timeHolder.getField(decodeName(timeFieldKey, (-stringTable[57]).toByte().toInt(), stringTable[55])).set(null, now)
        }
        // The comparison reads the same two slots whichever branch produced the array.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            IntegrityReport(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // A labeled run block lets the no-Context case leave only this check through
        // return@secondCheck while the rest of onCreate continues.
        run secondCheck@{
            val secondState: Array<Any?>
            val secondFresh = try {
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val stamp = (ClassResolver.resolve((-1
                    - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                    18 - Color.red(0), 83 - Drawable.resolveOpacity(0, 0)) as Class<*>)
                    .getField(decodeName(timeFieldKey, (-stringTable[57]).toByte().toInt(), stringTable[55])).getLong(null)
                // Same rule as the first check, with a window of 2018 against its own stamp field.
                stamp != -1L && stamp + 2018L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (secondFresh) {
                val c = (TextUtils.indexOf("", '0', 0) + 1).toChar()
                val uptimeMillis = SystemClock.uptimeMillis()
                val holder = ClassResolver.resolve(c, (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 17,
                    83 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>
                // The state field name decoded here is the same one the first check uses, but it
                // is looked up on the holder resolved for this check.
                secondState = holder.getField(decodeName(82, stringTable[20].toInt(), stringTable[17])).get(null) as Array<Any?>
            } else {
                // This rebuild needs a Context. A static no-argument method on a decoded class
                // supplies it, and the result is narrowed to its application context.
                val i3 = MotionEvent.axisFromString("") + 1
                val contextClassOut = arrayOfNulls<Any>(1)
                decryptChars(i3, charArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val absoluteGravity = Gravity.getAbsoluteGravity(0, 0)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptChars(absoluteGravity, charArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Without a Context nothing is computed, compared or cached, and the stamp
                    // stays as it was, so the next onCreate tries this check again.
                    return@secondCheck
                }
                // An Int derived from this fragment by a decoded static method taking Any. The
                // second through fifth checks compute it with identical keys.
                val fragmentHash = try {
                    val b1 = secretBytes[9]
                    val b2 = secretBytes[25]
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decryptBytes(b1.toInt(), b2.toInt(), b2.toInt(), hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val b3 = secretBytes[9]
                    val b4 = (-secretBytes[31]).toByte()
                    val b5 = secretBytes[9]
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decryptBytes(b3.toInt(), b4.toInt(), b5.toInt(), hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The order in args matches the Context, int parameter list given to getMethod;
                // filling index 1 before index 0 makes no difference.
                secondState = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = fragmentHash
                    args[0] = context
                    val holder = ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                        Process.getGidForName("") + 19, TextUtils.indexOf("", '0') + 84) as Class<*>
                    val b1 = stringTable[17]
                    // The method name decoded here is also the name the third check reads its
                    // stamp from, on a different holder class.
                    holder.getMethod(decodeName(b1, b1.toInt(), (-stringTable[56]).toByte()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val c1 = View.resolveSize(0, 0).toChar()
                val i4 = 18 - Color.blue(0)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val stateHolder = ClassResolver.resolve(c1, i4,
                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 83) as Class<*>
                // The state is saved under the first check's state field name, on this check's
                // holder, before the stamp is refreshed, as in the first check.
                stateHolder.getField(decodeName(82, stringTable[20].toInt(), stringTable[17])).set(null, secondState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val c3 = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                val i5 = View.MeasureSpec.getMode(0) + 18
                val packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0)
                val timeHolder = ClassResolver.resolve(c3, i5,
                    (if (packedPositionForGroup1 < 0L) -1 else if (packedPositionForGroup1 == 0L) 0 else 1) + 83) as Class<*>
                timeHolder.getField(decodeName(timeFieldKey, (-stringTable[57]).toByte().toInt(), stringTable[55])).set(null, now)
            }
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityReport(secondActual, secondExpected, 512)
                Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
            }
        }

        run thirdCheck@{
            val thirdState: Array<Any?>
            // Third check: window 1999, with its stamp field named by the same decodeName
            // arguments the second check used for its state-building method.
            val thirdFresh = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val holder = ClassResolver.resolve(((if (scrollFriction > 0f) 1
                    else if (scrollFriction == 0f) 0 else -1) - 1).toChar(), 18 - TextUtils.getCapsMode("", 0, 0),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 84) as Class<*>
                val b1 = stringTable[17]
                val stamp = holder.getField(decodeName(b1, b1.toInt(), (-stringTable[56]).toByte())).getLong(null)
                stamp != -1L && stamp + 1999L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (thirdFresh) {
                val holder = ClassResolver.resolve(Color.blue(0).toChar(), TextUtils.getOffsetAfter("", 0) + 18,
                    83 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
                // The cached state field shares its decoded name with the method that rebuilds it
                // and with the fifth check's stamp field.
                thirdState = holder.getField(decodeName(stringTable[5], 24, (-stringTable[49]).toByte())).get(null) as Array<Any?>
            } else {
                // Obtains the application Context the same way as the second check, and skips the
                // whole check through return@thirdCheck when none is available.
                val i3 = ViewConfiguration.getScrollBarSize() shr 8
                val contextClassOut = arrayOfNulls<Any>(1)
                decryptChars(i3, charArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val alpha = Color.alpha(0)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptChars(alpha, charArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val fragmentHash = try {
                    val b1 = secretBytes[9]
                    val b2 = secretBytes[25]
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decryptBytes(b1.toInt(), b2.toInt(), b2.toInt(), hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val b3 = secretBytes[9]
                    val b4 = (-secretBytes[31]).toByte()
                    val b5 = secretBytes[9]
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decryptBytes(b3.toInt(), b4.toInt(), b5.toInt(), hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                thirdState = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = fragmentHash
                    args[0] = context
                    val holder = ClassResolver.resolve(TextUtils.getTrimmedLength("").toChar(),
                        18 - View.MeasureSpec.makeMeasureSpec(0, 0), 83 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
                    // The rebuild takes the same Context and fragment-derived Int as the second
                    // check but calls a method with a different decoded name.
                    holder.getMethod(decodeName(stringTable[5], 24, (-stringTable[49]).toByte()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val c1 = Drawable.resolveOpacity(0, 0).toChar()
                val i4 = Color.rgb(0, 0, 0) + 16777234
                val uptimeMillis = SystemClock.uptimeMillis()
                val stateHolder = ClassResolver.resolve(c1, i4,
                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 82) as Class<*>
                stateHolder.getField(decodeName(stringTable[5], 24, (-stringTable[49]).toByte())).set(null, thirdState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolve(Color.argb(0, 0, 0, 0).toChar(),
                    18 - (ViewConfiguration.getFadingEdgeLength() shr 16), 83 - TextUtils.getOffsetAfter("", 0)) as Class<*>
                val b2 = stringTable[17]
                timeHolder.getField(decodeName(b2, b2.toInt(), (-stringTable[56]).toByte())).set(null, now)
            }
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                IntegrityReport(thirdActual, thirdExpected, 4)
                // Unlike the other checks, a mismatch here ends onCreate with a RuntimeException
                // whose message is the actual value, so super.onCreate and the presenter setup
                // below never run.
                throw RuntimeException(thirdActual.toString())
            }
        }

        // The fourth check is not wrapped in a labeled block because its rebuild needs no Context
        // and so has no early exit; its window is 1863.
        val fourthFresh = try {
            val holder = ClassResolver.resolve((48 - AndroidCharacter.getMirror('0').code).toChar(),
                TextUtils.indexOf("", '0', 0, 0) + 19,
                83 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>
            // Its stamp field name matches the name of the first check's checksum method.
            val stamp = holder.getField(decodeName(63, stringTable[35].toInt(), (stringTable[104] - 1).toByte())).getLong(null)
            stamp != -1L && stamp + 1863L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<Any?>
        if (fourthFresh) {
            val holder = ClassResolver.resolve((Color.rgb(0, 0, 0) + 16777216).toChar(),
                18 - TextUtils.indexOf("", "", 0), (ViewConfiguration.getFadingEdgeLength() shr 16) + 83) as Class<*>
            val b2 = (stringTable[1] - 1).toByte()
            fourthState = holder.getField(decodeName(b2, b2.toInt(), stringTable[55])).get(null) as Array<Any?>
        } else {
            // Only the fragment-derived Int feeds this rebuild; it is the sole argument of a
            // static method that returns the state array.
            val fragmentHash = try {
                val b2 = secretBytes[9]
                val b3 = secretBytes[25]
                val hashClassOut = arrayOfNulls<Any>(1)
                decryptBytes(b2.toInt(), b3.toInt(), b3.toInt(), hashClassOut)
                val hashClass = Class.forName(hashClassOut[0] as String)
                val b4 = secretBytes[9]
                val b5 = (-secretBytes[31]).toByte()
                val b6 = secretBytes[9]
                val hashMethodOut = arrayOfNulls<Any>(1)
                decryptBytes(b4.toInt(), b5.toInt(), b6.toInt(), hashMethodOut)
                hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fourthState = try {
                val c = Color.argb(0, 0, 0, 0).toChar()
                val i3 = 18 - TextUtils.indexOf("", "", 0)
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(c, i3,
                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 83) as Class<*>)
                    .getMethod(decodeName(82, stringTable[20].toInt(), stringTable[17]), Int::class.javaPrimitiveType)
                    .invoke(null, fragmentHash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateHolder = ClassResolver.resolve(View.resolveSize(0, 0).toChar(),
                ExpandableListView.getPackedPositionChild(0L) + 19, 83 - Color.green(0)) as Class<*>
            val b2 = (stringTable[1] - 1).toByte()
            // The state field name is decoded from stringTable[1] - 1 for both the key and the
            // length argument, exactly as in the fresh branch above.
            stateHolder.getField(decodeName(b2, b2.toInt(), stringTable[55])).set(null, fourthState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassResolver.resolve((-16777216 - Color.rgb(0, 0, 0)).toChar(),
                TextUtils.getTrimmedLength("") + 18, Color.argb(0, 0, 0, 0) + 83) as Class<*>
            timeHolder.getField(decodeName(63, stringTable[35].toInt(), (stringTable[104] - 1).toByte())).set(null, now)
        }
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<String?>().add(fourthState[2] as String?)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        run fifthCheck@{
            val fifthState: Array<Any?>
            // Fifth check: window 2050, with a stamp field named like the third check's state
            // field.
            val fifthFresh = try {
                val holder = ClassResolver.resolve((55315 - TextUtils.indexOf("", "")).toChar(),
                    59 - AndroidCharacter.getMirror('0').code, 100 - TextUtils.indexOf("", '0')) as Class<*>
                val b2 = stringTable[5]
                val stamp = holder.getField(decodeName(b2, 24, (-stringTable[49]).toByte())).getLong(null)
                stamp != -1L && stamp + 2050L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fifthFresh) {
                val holder = ClassResolver.resolve((TextUtils.lastIndexOf("", '0') + 55316).toChar(),
                    11 - Color.green(0), TextUtils.getOffsetAfter("", 0) + 101) as Class<*>
                // The fifth state is read from a field named like the first check's stamp field.
                fifthState = holder.getField(decodeName(timeFieldKey, (-stringTable[57]).toByte().toInt(), stringTable[55])).get(null) as Array<Any?>
            } else {
                val i5 = -1 - TextUtils.indexOf("", '0')
                val contextClassOut = arrayOfNulls<Any>(1)
                decryptChars(i5, charArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val i6 = -1 - TextUtils.lastIndexOf("", '0', 0)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decryptChars(i6, charArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val fragmentHash = try {
                    val b2 = secretBytes[9]
                    val b3 = secretBytes[25]
                    val hashClassOut = arrayOfNulls<Any>(1)
                    decryptBytes(b2.toInt(), b3.toInt(), b3.toInt(), hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val b4 = secretBytes[9]
                    val b5 = (-secretBytes[31]).toByte()
                    val b6 = secretBytes[9]
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decryptBytes(b4.toInt(), b5.toInt(), b6.toInt(), hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Three arguments, the application Context, the fragment-derived Int and the
                // constant 4, match a parameter list whose first type is a decoded class and whose
                // other two are int.
                fifthState = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = fragmentHash
                    args[0] = context
                    val b2 = literalBytes[13]
                    val b3 = b2
                    // The target class and method names come from tableString over literalBytes
                    // rather than from decodeName, and each pair of key arguments uses the same
                    // byte.
                    val targetClass = Class.forName(tableString(b2, b3, b3.toShort()))
                    val b4 = literalBytes[45]
                    val b5 = b4
                    val methodName = tableString(b4, b5, b5.toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val b6 = secretBytes[25]
                    val b7 = (-secretBytes[32]).toByte()
                    val parameterClassOut = arrayOfNulls<Any>(1)
                    // The index key is the length key with bits 0x25 set, then cut to a byte, so
                    // it stays in the signed byte range.
                    decryptBytes(b6.toInt(), (b6.toInt() or 0x25).toByte().toInt(), b7.toInt(), parameterClassOut)
                    parameterTypes[0] = Class.forName(parameterClassOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateHolder = ClassResolver.resolve((ExpandableListView.getPackedPositionGroup(0L) + 55315).toChar(),
                    Color.rgb(0, 0, 0) + 16777227, (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 101) as Class<*>
                // The rebuilt state is stored first and the stamp below is written last, keeping
                // the same ordering as the other checks.
                stateHolder.getField(decodeName(timeFieldKey, (-stringTable[57]).toByte().toInt(), stringTable[55])).set(null, fifthState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolve((55315 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                    TextUtils.indexOf("", '0', 0, 0) + 12, (Process.myTid() shr 22) + 101) as Class<*>
                timeHolder.getField(decodeName(stringTable[5], 24, (-stringTable[49]).toByte())).set(null, now)
            }
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                val list = ArrayList<Any?>()
                // On a mismatch, the state array is passed to two named static methods on resolved
                // classes, and their results are collected in a local list.
                val first = try {
                    (ClassResolver.resolve((ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                        31 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        944 - Drawable.resolveOpacity(0, 0)) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    (ClassResolver.resolve((1
                        - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                        31 - Color.argb(0, 0, 0, 0), View.MeasureSpec.getSize(0) + 944) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
            }
        }

        // The base class's onCreate runs only after all five checks, and the presenter is built
        // last from the fragment's arguments and this view.
        super.onCreate(savedInstanceState)
        // getArguments may return null when none were set, and the presenter receives the value as
        // it is.
        presenter = EmailActivationPresenter(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null root, layout parameters on the layout's root element are not resolved
        // against container; the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_login_email_form_2, null)

        // Bound before populateForm, so any field added through this view during that call already
        // has a container.
        formContainer = view.requireViewById(R.id.formContainer)

        // requireViewById throws if the layout lacks an id, so a missing view fails here instead
        // of later in a listener.
        button = view.requireViewById(R.id.button)
        titleTextView = view.requireViewById(R.id.titleTextView)
        descriptionTextView = view.requireViewById(R.id.descriptionTextView)

        presenter.populateForm()

        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. setOnClickListener replaces the earlier listener, so repeated
        // starts do not stack click handlers.
        initListeners()
    }

    private fun initListeners() {
        // Clicks while isButtonEnabled is false are ignored rather than the view being disabled.
        button.setOnClickListener { if (isButtonEnabled) presenter.submitForm() }
    }

    /**
     * The input inside the created layout carries id as its tag, and getValueFromViewWithTag later
     * finds the field by that tag. With duplicate ids, findViewWithTag in formContainer returns
     * only the first match.
     */
    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        val textInputLayout = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        val editText = textInputLayout.findViewWithTag<FormEditText>(id)
        addTextInputListener(editText)
        formContainer.addView(textInputLayout)
    }

    private fun addTextInputListener(input: FormEditText) {
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every text change notifies the presenter without passing the text itself.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onFieldChanged()
            }
        })
    }

    /**
     * The spinner's values are later resolved through activationSpinnerDataAdapters, keyed by the
     * same id.
     */
    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val spinnerContainer = createSpinnerInputField(id, values, label)
        formContainer.addView(spinnerContainer as View?)
    }

    /**
     * Returns the typed text for an input field or the selected item's identifier for a spinner.
     * An unknown tag, another view type, a missing adapter or a null identifier all give an empty
     * string.
     */
    override fun getValueFromViewWithTag(id: String): String {
        val view = formContainer.findViewWithTag<View>(id)

        var value = ""

        if (view is FormEditText) {
            value = view.text.toString()
        } else if (view is Spinner) {
            val adapter = activationSpinnerDataAdapters[id]
            var identifier: String? = null

            if (adapter != null) {
                val selectedItemPosition = view.selectedItemPosition
                // The selected position indexes the adapter's items; for example, position 2
                // returns items[2].identifier, or null when that item is null.
                identifier = adapter.items[selectedItemPosition]?.identifier
            }
            if (identifier != null) {
                value = identifier
            }
        }

        return value
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

    companion object {
        const val EMAIL_USER_ARG = "email_user_arg"
        const val EMAIL_ACTIVATION_RESPONSE_ARG = "email_activation_response_arg"
        @JvmField
        val literalBytes = byteArrayOf()
        const val saltA = 113
        @JvmField
        val stringTable = byteArrayOf()
        const val saltB = 226
        private val secretBytes = byteArrayOf()
        const val writeCode = 250
        /**
         * seed is used only as seed xor KEY_MASK, which serves as the long key inside
         * decryptChars.
         */
        private var seed: Long = 6304573441416825214L

        // Same bits as 0x891e154097fb106e
        private const val KEY_MASK = -0x76E1EABF6804EF92L

        // Decodes a member name from stringTable
        private fun decodeName(b: Byte, i: Int, b1: Byte): String {
            // The output has i + 4 bytes and starts at 119 - b1; each later byte is the previous
            // one minus the next table byte minus 1, reading from index b + 4. For example, with i
            // = 0, b1 = 19 and table bytes 2, 0, 5, the bytes are 100, 97, 96, 90.
            val length = i + 4
            val start = b + 4
            var value = 119 - b1
            val table = stringTable
            val out = ByteArray(length)
            val last = length - 1
            var pos: Int
            var index: Int
            var step: Int
            if (table == null) {
                pos = 0
                index = start
                step = start
            } else {
                out[0] = value.toByte()
                pos = 1
                // When last is 0 the single byte is returned at once, before any table read.
                if (last == 0) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index = start
                step = table[start].toInt()
            }
            while (true) {
                index++
                val current = pos
                value = value - step - 1
                out[current] = value.toByte()
                pos = current + 1
                if (current == last) {
                    break
                }
                step = table[index].toInt()
            }
            // ISO-8859-1 maps each byte to the char with the same unsigned value, so negative
            // bytes become chars 128 to 255.
            return String(out, Charsets.ISO_8859_1)
        }

        // Decodes a string from literalBytes
        private fun tableString(b: Byte, b1: Byte, s: Short): String {
            // The length is s * 24 + 31 and the first byte is b1 * 46 + 65 cut to a byte; reading
            // starts at 58 - b * 54, and each next byte adds the table byte minus 1. For example,
            // s = 0 gives 31 bytes, b1 = 0 starts at 65, and a table byte of 3 then gives 67.
            val length = s * 24 + 31
            var value = b1 * 46 + 65
            val table = literalBytes
            var index = 58 - b * 54
            val out = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (table == null) {
                index++
                value = value + last - 1
                pos = -1
            } else {
                pos = -1
            }
            while (true) {
                pos++
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = table[index]
                index++
                value = value + step - 1
            }
        }

        /**
         * The first four chars of the decode result act as a rolling key. Each later char is XORed
         * with key char index % 4 and with (index - 4) times the long key, keeping the low 16
         * bits; for example, the char at index 6 uses key char 2 and twice the key. The four key
         * chars are dropped from the returned string.
         */
        private fun decryptChars(i: Int, chars: CharArray, out: Array<Any?>) {
            val state = CipherState()
            val decoded = CipherState.decode(seed xor KEY_MASK, chars, i)
            // state.index and state.offset serve as the loop counters, kept on the CipherState
            // instance.
            state.index = 4
            while (state.index < decoded.size) {
                state.offset = state.index - 4
                decoded[state.index] = (decoded[state.index].code.toLong() xor decoded[state.index % 4].code.toLong()
                    xor (state.offset * (seed xor KEY_MASK))).toInt().toChar()
                state.index++
            }
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Decodes a string from secretBytes
        private fun decryptBytes(lengthKey: Int, indexKey: Int, valueKey: Int, out: Array<Any?>) {
            val table = secretBytes
            var index = 40 - indexKey
            // The length is 23 - lengthKey * 7 and the first byte is 106 - valueKey; reading
            // starts at 41 - indexKey, and each next byte is the previous one minus the table byte
            // minus 4. For example, lengthKey 1 gives 16 bytes, valueKey 6 starts at 100, and a
            // table byte of 2 then gives 94.
            val length = 23 - lengthKey * 7
            var value = 106 - valueKey
            val bytes = ByteArray(length)
            var pos: Int
            if (table == null) {
                value = length - index - 4
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                // The first byte is written before the length test, so a computed length of zero
                // or less throws instead of returning an empty string.
                bytes[pos] = value.toByte()
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value - table[index] - 4
                pos = next
            }
        }
    }
}
