/*
 * Builds the activation page as a Fragment and serves as the view for an ActivationPageContract
 * presenter, which onCreate creates last and which then drives text, button state, colors, dialogs
 * and navigation through the overrides below. Before that, onCreate runs a chain of checks, and
 * createTextLabel runs one more. Each check either reuses a result array and timestamp cached in
 * static fields found by reflection or computes and stores fresh ones, then compares an actual int
 * with an expected int and throws if they differ. The companion's decode helpers produce the
 * class, method and field names those reflective calls use, and decodeChars depends on writeKey,
 * which the companion's init sets. onStart saves the soft input mode and locks non-tablets to
 * portrait, and onStop undoes both, so the two must stay paired.
 */
package com.prirero.android.activation.activationpage

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.navdoc.WebViewNavDoc
import common.ActivationInputEditText
import app.ActivationPageContract
import app.ActivationPagePresenter
import o.ActivationSpinnerAdapter as ActivationSpinnerDataAdapter
import o.AppLogger
import o.ClassResolver
import o.DecoderState
import common.DeviceInfo
import o.ErrorDialogLauncher
import o.Localizer as I18n
import internal.IntegrityViolation
import common.KeyboardUtils
import shared.ViewNameProvider

/**
 * Implements the presenter's view contract, receives policy checkbox clicks from
 * PrireRoPolicyCreator, and reports a fixed view name.
 */
open class ActivationPageFragment : CoreFragment(), ActivationPageContract.View,
    PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener, ViewNameProvider {

    /**
     * Maps each spinner tag to the adapter built for it in createSpinnerInputField, so subclasses
     * can read a spinner's values back by tag. Reusing a tag replaces the earlier adapter.
     */
    protected var activationSpinnerDataAdapters = HashMap<String, ActivationSpinnerDataAdapter>()
    protected lateinit var titleTextView: TextView
    protected lateinit var descriptionTextView: TextView
    protected lateinit var button: MaterialButton
    protected lateinit var progressBar: ProgressBar
    /**
     * Mirrors button.isEnabled as last set by enableButton or disableButton. Only this class and
     * its subclasses can change it.
     */
    var isButtonEnabled = false
        protected set
    /**
     * Holds the enabled-state tint color. It starts as the default resource color in onCreate and
     * is replaced by setButtonColor.
     */
    var buttonBackgroundColor = 0
    var buttonFontTextColor = 0
    /**
     * Holds the window's soft input mode as it was before onStart changed it, so that onStop can
     * put it back.
     */
    private var currentSoftInputMode = 0
    /**
     * Gives the button one color when enabled and the unavailable color otherwise. It is built in
     * onCreate and rebuilt by setButtonColor.
     */
    lateinit var tintColorStateList: ColorStateList

    /**
     * Created and started at the end of onCreate. The dialog callbacks and onDestroyView use it,
     * so they rely on onCreate having finished.
     */
    private lateinit var presenter: ActivationPageContract.Presenter

    companion object {
        /**
         * Stays zero until the init block calls initWriteKey. decodeChars subtracts an amount
         * derived from it from every character, so it must be set before any decode runs.
         */
        private var writeKey = 0
        @JvmField
        val encodedTableM = byteArrayOf()
        @JvmField
        val encodedN = 195
        @JvmField
        val encodedTableD = byteArrayOf()
        @JvmField
        val encodedE = 122
        /**
         * The table decodeLookupName reads its running-sum steps from.
         */
        private var readTable = byteArrayOf()
        @JvmField
        val readKey4 = 117

        /**
         * Companion property initializers and this block run in textual order, so writeKey is
         * assigned after the tables and before any method outside the companion can call
         * decodeChars.
         */
        init {
            initWriteKey()
        }

        // Decodes a character table into a string: shifts every char, rotates by the given amount and optionally reverses it.
        private fun decodeChars(offset: Int, length: Int, source: CharArray, rotation: Int, reverse: Boolean, out: Array<Any?>) {
            // DecoderState only carries the loop index, the current character and the rotation
            // amount between the steps below.
            val state = DecoderState()
            var chars = CharArray(length)
            state.index = 0
            // Each output character is the source character plus offset, minus the fixed amount
            // from writeKey, wrapped to 16 bits by toChar. The source array must hold at least
            // length characters.
            while (state.index < length) {
                state.current = source[state.index]
                chars[state.index] = (state.current.code + offset).toChar()
                chars[state.index] = (chars[state.index].code - (writeKey.toLong() xor 0x7814cd3adcd6188aL).toInt()).toChar()
                state.index++
            }
            // These copies rotate left by rotation places. For example, ABCDE with rotation 2
            // becomes CDEAB, and with reverse also set the result is BAEDC. A rotation larger than
            // length makes arraycopy throw, and a rotation of 0 skips this step.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            // The result goes back through the one-slot array. Callers allocate it with
            // arrayOfNulls(1) and cast slot 0 to String.
            out[0] = String(chars)
        }

        // Builds a name from running sums over encodedTableD.
        private fun decodeFieldName(seed: Int, length: Short, offset: Byte): String {
            // The result has length + 4 bytes. The first byte is seed + 65, and each later byte is
            // the previous byte plus table[90 - offset + k] - 1. For example, seed 0 with 2 and 3
            // at the first two table positions gives bytes 65, 66, 68. ISO-8859-1 then maps each
            // byte to one character.
            val table = encodedTableD
            val size = length + 4
            var value = seed + 65
            var index = 89 - offset
            val bytes = ByteArray(size)
            val last = size - 1
            var pos: Int
            if (table == null) {
                value = value + index - 1
                pos = -1
            } else {
                pos = -1
            }
            // index is advanced before the table is read, so the first step comes from position 90
            // - offset. The loop returns as soon as the last slot is written, so it reads size - 1
            // table entries in all.
            while (true) {
                pos++
                index++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + table[index] - 1
            }
        }

        // Builds a name from running sums over encodedTableM.
        private fun decodeClassName(length: Short, offset: Int, seed: Short): String {
            // The result has length + 28 bytes. Byte 0 is 111 - seed, and byte k is byte k - 1
            // plus table[offset + 3 + k] - 1. Byte values wrap at 256 when stored, and ISO-8859-1
            // turns each byte into one character.
            var index = offset + 4
            var value = 111 - seed
            val table = encodedTableM
            val size = length + 28
            val bytes = ByteArray(size)
            run decode@{
                var step: Int
                var pos: Int
                if (table == null) {
                    step = index
                    pos = 0
                } else {
                    bytes[0] = value.toByte()
                    pos = 1
                    // The only way to leave after one byte is a size of 1, which needs length -27.
                    if (pos == size) {
                        return@decode
                    }
                    step = table[index].toInt()
                }
                // step is read one position ahead of where it is used. Byte 1 uses table[offset +
                // 4], and the next step comes from table[offset + 5].
                while (true) {
                    index++
                    value = value + step - 1
                    bytes[pos++] = value.toByte()
                    if (pos == size) {
                        break
                    }
                    step = table[index].toInt()
                }
            }
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Resets writeKey to its fixed value. The companion init calls it, and every later
         * decodeChars result depends on it.
         */
        internal fun initWriteKey() {
            writeKey = -589948850
        }

        // Builds a name from running sums over readTable.
        private fun decodeLookupName(seed: Short, offset: Byte, lengthFactor: Byte, out: Array<Any?>) {
            // The result has lengthFactor * 7 + 16 bytes, so a factor of 0 gives 16 and a factor
            // of 2 gives 30. The first byte is 106 - seed, and each later byte adds table[41 -
            // offset + k] - 4 to the one before.
            var index = 40 - offset
            val size = lengthFactor * 7 + 16
            val table = readTable
            var value = 106 - seed
            val bytes = ByteArray(size)
            var pos: Int
            if (table == null) {
                value = value + size - 4
                pos = 0
            } else {
                pos = 0
            }
            // next is computed before the store so the end test can run right after writing the
            // current slot. This keeps the loop from reading one table entry more than it needs.
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                index++
                if (next == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value + table[index] - 4
                pos = next
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Decodes the names of a class and a static no-argument method. Every check below invokes
        // that method reflectively and casts its result to Long, treating it as the current time
        // to compare stamps against.
        val timeClassOut = arrayOfNulls<Any>(1)
        decodeChars(294 - TextUtils.indexOf("", '0', 0, 0), TextUtils.lastIndexOf("", '0', 0) + 23, charArrayOf(),
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 13, true, timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val maxVolume = AudioTrack.getMaxVolume()
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeChars((if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 298, 14 - TextUtils.indexOf("", '0', 0),
            charArrayOf(), 10 - View.MeasureSpec.getSize(0), true, timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String

        // Integrity checks: each compares a stored value with a freshly computed one; results are
        // kept together with a timestamp in static fields reached through reflection.
        val firstCached = try {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val stamp = (ClassResolver.resolve((1 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1)).toChar(),
                TextUtils.lastIndexOf("", '0') + 4, (ViewConfiguration.getScrollBarSize() shr 8) + 71) as Class<*>)
                .getField(decodeFieldName(encodedTableD[17].toInt(), encodedTableD[57].toShort(), encodedTableD[17])).getLong(null)
            // The cached result counts only if a stamp is recorded (-1 marks none) and stamp +
            // 1875 is not below the current time. For example, stamp 10000 stays usable while the
            // current value is at most 11875.
            stamp != -1L && stamp + 1875L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any failure while reading the stamp or the time becomes a RuntimeException with no
            // cause or message.
            throw RuntimeException()
        }
        val firstState: Array<Any?>
        // On a cache hit, the stored state array is read back and nothing is recomputed.
        if (firstCached) {
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val holder = ClassResolver.resolve((actionKeyTimeout.compareTo(0L) - 1).toChar(),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 3, View.combineMeasuredStates(0, 0) + 71) as Class<*>
            firstState = holder.getField(decodeFieldName((-encodedTableD[55]).toByte().toInt(), encodedTableD[40].toShort(),
                encodedTableD[6])).get(null) as Array<Any?>
        } else {
            // Reflective constructors and invokes wrap errors in InvocationTargetException, so
            // rethrowing the cause surfaces the underlying exception. When there is no cause, the
            // wrapper itself is rethrown.
            val instance = try {
                val edgeChar = ((ViewConfiguration.getEdgeSlop() shr 16) + 18228).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(edgeChar, 7 - elapsedRealtime.compareTo(0L), TextUtils.getCapsMode("", 0, 0) + 112) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A static method takes the freshly built instance and returns an Int, which becomes
            // this check's expected value.
            val checksum = try {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val holder = ClassResolver.resolve((packedPosition.compareTo(0L) + 1).toChar(),
                    2 - Process.getGidForName(""), 71 - View.MeasureSpec.getSize(0)) as Class<*>
                val nameSeed = encodedTableD[29]
                val nameLength = (-encodedTableD[35]).toByte()
                holder.getMethod(decodeFieldName(nameSeed.toInt(), nameLength.toShort(), (nameLength.toInt() or 7).toByte()),
                    ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        TextUtils.indexOf("", '0', 0, 0) + 10, 74 - ((Process.getThreadPriority(0) + 20) shr 6)) as Class<*>)
                    .invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state layout shared by every check is slot 0 holding the actual int and slot 1
            // holding the expected int, each in an IntArray(1). Here the actual is fixed at 0, so
            // the check passes only when checksum is 0.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = checksum
            (ClassResolver.resolve((KeyEvent.getMaxKeyCode() shr 16).toChar(), (ViewConfiguration.getTapTimeout() shr 16) + 3,
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 71) as Class<*>)
                .getField(decodeFieldName((-encodedTableD[55]).toByte().toInt(), encodedTableD[40].toShort(), encodedTableD[6]))
                .set(null, firstState)
            // The state array was stored just before this, and the timestamp is written after it.
            // A later cache hit within the window therefore finds the state that goes with that
            // stamp.
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val maxVolume1 = AudioTrack.getMaxVolume()
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            (ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                (if (maxVolume1 > 0f) 1 else if (maxVolume1 == 0f) 0 else -1) + 2, actionKeyTimeout.compareTo(0L) + 70) as Class<*>)
                .getField(decodeFieldName(encodedTableD[17].toInt(), encodedTableD[57].toShort(), encodedTableD[17])).set(null, now)
        }
        // On a cache hit these values come from a state array stored earlier, possibly by another
        // instance of this fragment.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // Only the constructor runs, and the resulting object is discarded.
            IntegrityViolation(firstActual, firstExpected, 4096)
            // (x - 1) * x is a product of consecutive integers and is even even after Int
            // overflow, so % 2 gives 0. Division by zero throws ArithmeticException before
            // makeText runs, whatever x is.
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // The labelled run block lets return@secondCheck skip the rest of this check only, so the
        // later checks and super.onCreate still run.
        run secondCheck@{
            val secondCached = try {
                val stamp = (ClassResolver.resolve((ViewConfiguration.getTouchSlop() shr 8).toChar(), 18 - Color.argb(0, 0, 0, 0),
                    83 - Color.red(0)) as Class<*>)
                    .getField(decodeFieldName(encodedTableD[17].toInt(), encodedTableD[57].toShort(), encodedTableD[17])).getLong(null)
                stamp != -1L && stamp + 1875L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondState: Array<Any?>
            if (secondCached) {
                val keyRepeatChar = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val elapsedRealtime1 = SystemClock.elapsedRealtime()
                secondState = (ClassResolver.resolve(keyRepeatChar, elapsedRealtime.compareTo(0L) + 17,
                    elapsedRealtime1.compareTo(0L) + 82) as Class<*>)
                    .getField(decodeFieldName((-encodedTableD[55]).toByte().toInt(), encodedTableD[40].toShort(), encodedTableD[6]))
                    .get(null) as Array<Any?>
            } else {
                // Decodes a class and a static no-argument method and invokes it to obtain a
                // Context, then switches to its application context.
                val uptimeMillis = SystemClock.uptimeMillis()
                val contextClassStart = 296 - uptimeMillis.compareTo(0L)
                val uptimeMillis1 = SystemClock.uptimeMillis()
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(contextClassStart, uptimeMillis1.compareTo(0L) + 25, charArrayOf(), Color.argb(0, 0, 0, 0) + 9, true,
                    contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(302 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), -16777198 - Color.rgb(0, 0, 0), charArrayOf(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 8, false, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context, this check is skipped entirely: nothing is compared, and no
                // state or stamp is stored.
                if (context == null) {
                    return@secondCheck
                }
                // A static method decoded from readTable takes this fragment and returns an Int.
                // That Int is passed on to the method that builds the state.
                val instanceCode = try {
                    val hashClassOut = arrayOfNulls<Any>(1)
                    val seed = readTable[25]
                    decodeLookupName(seed.toShort(), seed, seed, hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeLookupName(readTable[7].toShort(), readTable[31], readTable[25], hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state comes from a static method taking the application context and the code
                // above. The method must return an array in the slot-0 actual, slot-1 expected
                // layout.
                secondState = try {
                    (ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        18 - View.MeasureSpec.makeMeasureSpec(0, 0), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 83) as Class<*>)
                        .getMethod(decodeFieldName((encodedTableD[53] + 1).toByte().toInt(), encodedTableD[17].toShort(),
                            (encodedTableD[17].toInt() or 0x56).toByte()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, instanceCode) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // As in the first check, the state is stored first and the stamp second.
                val currentThreadTime = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve((ViewConfiguration.getEdgeSlop() shr 16).toChar(), 18 - TextUtils.indexOf("", "", 0, 0),
                    84 - currentThreadTime.compareTo(-1L)) as Class<*>)
                    .getField(decodeFieldName((-encodedTableD[55]).toByte().toInt(), encodedTableD[40].toShort(), encodedTableD[6]))
                    .set(null, secondState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val uptimeMillis2 = SystemClock.uptimeMillis()
                (ClassResolver.resolve(Color.green(0).toChar(), 19 - uptimeMillis2.compareTo(0L), TextUtils.indexOf("", '0') + 84) as Class<*>)
                    .getField(decodeFieldName(encodedTableD[17].toInt(), encodedTableD[57].toShort(), encodedTableD[17])).set(null, now)
            }
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            // Reaching this branch always throws.
            if (secondActual != secondExpected) {
                IntegrityViolation(secondActual, secondExpected, 512)
                // The forced unwrap of a null Int throws NullPointerException, so the addition and
                // the toast never happen.
                Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
            }
        }

        // Same flow as the second check, but with a window of 2042 on the stamp.
        run thirdCheck@{
            val thirdCached = try {
                val scrollBarChar = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val stamp = (ClassResolver.resolve(scrollBarChar, 17 - packedPosition.compareTo(0L),
                    82 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>)
                    .getField(decodeFieldName((encodedTableD[53] + 1).toByte().toInt(), encodedTableD[17].toShort(),
                        (encodedTableD[17].toInt() or 0x56).toByte())).getLong(null)
                // The window here is 2042. For example, stamp 10000 is accepted while the current
                // value is at most 12042.
                stamp != -1L && stamp + 2042L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdState: Array<Any?>
            if (thirdCached) {
                val opacityChar = Drawable.resolveOpacity(0, 0).toChar()
                val elapsedCpuTime = Process.getElapsedCpuTime()
                thirdState = (ClassResolver.resolve(opacityChar, 19 - elapsedCpuTime.compareTo(0L), 83 - View.MeasureSpec.getMode(0)) as Class<*>)
                    .getField(decodeFieldName((encodedTableD[14] - 1).toByte().toInt(), (encodedE and 0x1c).toByte().toShort(), 83.toByte()))
                    .get(null) as Array<Any?>
            } else {
                val contextClassStart = View.combineMeasuredStates(0, 0) + 295
                val contextClassLength = View.resolveSizeAndState(0, 0, 0) + 26
                val complexToFloat = TypedValue.complexToFloat(0)
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(contextClassStart, contextClassLength, charArrayOf(),
                    9 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1), true, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars((ViewConfiguration.getEdgeSlop() shr 16) + 302, 18 - (Process.myPid() shr 22), charArrayOf(),
                    7 - ExpandableListView.getPackedPositionChild(0L), false, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val instanceCode = try {
                    val hashClassOut = arrayOfNulls<Any>(1)
                    val seed = readTable[25]
                    decodeLookupName(seed.toShort(), seed, seed, hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeLookupName(readTable[7].toShort(), readTable[31], readTable[25], hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                thirdState = try {
                    val offsetChar = TextUtils.getOffsetBefore("", 0).toChar()
                    val holderLength = KeyEvent.getDeadChar(0, 0) + 18
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.resolve(offsetChar, holderLength, packedPosition.compareTo(0L) + 84) as Class<*>)
                        .getMethod(decodeFieldName((encodedTableD[14] - 1).toByte().toInt(), (encodedE and 0x1c).toByte().toShort(),
                            83.toByte()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, instanceCode) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val offsetChar = TextUtils.getOffsetBefore("", 0).toChar()
                val holderLength = 18 - View.resolveSizeAndState(0, 0, 0)
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassResolver.resolve(offsetChar, holderLength, uptimeMillis.compareTo(0L) + 82) as Class<*>)
                    .getField(decodeFieldName((encodedTableD[14] - 1).toByte().toInt(), (encodedE and 0x1c).toByte().toShort(), 83.toByte()))
                    .set(null, thirdState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val maxVolume1 = AudioTrack.getMaxVolume()
                (ClassResolver.resolve((elapsedRealtime.compareTo(0L) - 1).toChar(),
                    (if (maxVolume1 > 0f) 1 else if (maxVolume1 == 0f) 0 else -1) + 17, View.resolveSize(0, 0) + 83) as Class<*>)
                    .getField(decodeFieldName((encodedTableD[53] + 1).toByte().toInt(), encodedTableD[17].toShort(),
                        (encodedTableD[17].toInt() or 0x56).toByte())).set(null, now)
            }
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            // Unlike the other checks, this one fails with a RuntimeException whose message is the
            // actual value. IntegrityViolation is still constructed first and discarded.
            if (thirdActual != thirdExpected) {
                IntegrityViolation(thirdActual, thirdExpected, 4)
                throw RuntimeException(thirdActual.toString())
            }
        }

        // The fourth check uses a 1897 window and needs no Context. Its state comes from a static
        // method taking only the code derived from this fragment.
        val fourthCached = try {
            val flingChar = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
            val holderLength = 66 - AndroidCharacter.getMirror('0').code
            val currentThreadTime = SystemClock.currentThreadTimeMillis()
            val holder = ClassResolver.resolve(flingChar, holderLength, 84 - currentThreadTime.compareTo(-1L)) as Class<*>
            val nameSeed = encodedTableD[29]
            val nameLength = (-encodedTableD[35]).toByte()
            val stamp = holder.getField(decodeFieldName(nameSeed.toInt(), nameLength.toShort(), (nameLength.toInt() or 7).toByte()))
                .getLong(null)
            stamp != -1L && stamp + 1897L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<Any?>
        if (fourthCached) {
            val holder = ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                17 - TextUtils.lastIndexOf("", '0', 0), 82 - MotionEvent.axisFromString("")) as Class<*>
            val nameSeed = encodedTableD[17]
            fourthState = holder.getField(decodeFieldName(nameSeed.toInt(), (nameSeed.toInt() or 0x1e).toByte().toShort(),
                (encodedE and 0xbc).toByte())).get(null) as Array<Any?>
        } else {
            val instanceCode = try {
                val hashClassOut = arrayOfNulls<Any>(1)
                val seed = readTable[25]
                decodeLookupName(seed.toShort(), seed, seed, hashClassOut)
                val hashClass = Class.forName(hashClassOut[0] as String)
                val hashMethodOut = arrayOfNulls<Any>(1)
                decodeLookupName(readTable[7].toShort(), readTable[31], readTable[25], hashMethodOut)
                hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state builder here takes only the Int code, with no Context.
            fourthState = try {
                val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val pointLength = PointF.length(0f, 0f)
                (ClassResolver.resolve((if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1).toChar(),
                    18 - (if (pointLength > 0f) 1 else if (pointLength == 0f) 0 else -1), TextUtils.indexOf("", "") + 83) as Class<*>)
                    .getMethod(decodeFieldName((-encodedTableD[55]).toByte().toInt(), encodedTableD[40].toShort(), encodedTableD[6]),
                        Int::class.javaPrimitiveType)
                    .invoke(null, instanceCode) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val opacityChar = Drawable.resolveOpacity(0, 0).toChar()
            val holderLength = 18 - (KeyEvent.getMaxKeyCode() shr 16)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val holder = ClassResolver.resolve(opacityChar, holderLength, 84 - zoomControlsTimeout.compareTo(0L)) as Class<*>
            val nameSeed = encodedTableD[17]
            holder.getField(decodeFieldName(nameSeed.toInt(), (nameSeed.toInt() or 0x1e).toByte().toShort(), (encodedE and 0xbc).toByte()))
                .set(null, fourthState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
            val stampHolder = ClassResolver.resolve((if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1).toChar(),
                Color.blue(0) + 18, MotionEvent.axisFromString("") + 84) as Class<*>
            val stampSeed = encodedTableD[29]
            val stampLength = (-encodedTableD[35]).toByte()
            stampHolder.getField(decodeFieldName(stampSeed.toInt(), stampLength.toShort(), (stampLength.toInt() or 7).toByte())).set(null, now)
        }
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // On mismatch, slot 2 is read as a String, so the array must have a third element.
            // Without one, this line throws IndexOutOfBounds or ClassCastException. Otherwise the
            // forced null unwrap on the next line throws NullPointerException.
            ArrayList<String>().add(fourthState[2] as String)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // The fifth check uses a 1865 window, and its stamp and state live in fields named by
        // other decodeFieldName arguments than the earlier checks.
        run fifthCheck@{
            val fifthCached = try {
                val positionChar = (ExpandableListView.getPackedPositionChild(0L) + 55316).toChar()
                val holderLength = View.resolveSize(0, 0) + 11
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val stamp = (ClassResolver.resolve(positionChar, holderLength,
                    102 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1)) as Class<*>)
                    .getField(decodeFieldName((encodedTableD[14] - 1).toByte().toInt(), (encodedE and 0x1c).toByte().toShort(), 83.toByte()))
                    .getLong(null)
                stamp != -1L && stamp + 1865L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthState: Array<Any?>
            if (fifthCached) {
                fifthState = (ClassResolver.resolve(((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 55315).toChar(),
                    11 - (ViewConfiguration.getEdgeSlop() shr 16), (ViewConfiguration.getTapTimeout() shr 16) + 101) as Class<*>)
                    .getField(decodeFieldName(encodedTableD[17].toInt(), encodedTableD[57].toShort(), encodedTableD[17]))
                    .get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 295, View.resolveSize(0, 0) + 26, charArrayOf(),
                    9 - TextUtils.getOffsetAfter("", 0), true, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars((ViewConfiguration.getScrollDefaultDelay() shr 16) + 302, (ViewConfiguration.getTapTimeout() shr 16) + 18,
                    charArrayOf(), View.MeasureSpec.getMode(0) + 8, false, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val instanceCode = try {
                    val hashClassOut = arrayOfNulls<Any>(1)
                    val seed = readTable[25]
                    decodeLookupName(seed.toShort(), seed, seed, hashClassOut)
                    val hashClass = Class.forName(hashClassOut[0] as String)
                    val hashMethodOut = arrayOfNulls<Any>(1)
                    decodeLookupName(readTable[7].toShort(), readTable[31], readTable[25], hashMethodOut)
                    hashClass.getMethod(hashMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                fifthState = try {
                    // The class and method names come from decodeClassName over encodedTableM. The
                    // parameter type name comes from decodeLookupName, and the call passes the
                    // context, the code and the constant 4.
                    val checkClass = Class.forName(decodeClassName(encodedTableM[58].toShort(), 81, encodedTableM[9].toShort()))
                    val checkMethodName = decodeClassName(encodedTableM[45].toShort(), (-encodedTableM[94]).toShort().toInt(),
                        encodedTableM[3].toShort())
                    val paramClassOut = arrayOfNulls<Any>(1)
                    decodeLookupName(readTable[32].toShort(), (readKey4 and 0xaf).toByte(), readTable[7], paramClassOut)
                    checkClass.getMethod(checkMethodName, Class.forName(paramClassOut[0] as String), Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType)
                        .invoke(null, context, instanceCode, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve((55314 - TextUtils.indexOf("", '0')).toChar(), 11 - TextUtils.indexOf("", "", 0, 0),
                    100 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                    .getField(decodeFieldName(encodedTableD[17].toInt(), encodedTableD[57].toShort(), encodedTableD[17]))
                    .set(null, fifthState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve((55315 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 11, ImageFormat.getBitsPerPixel(0) + 102) as Class<*>)
                    .getField(decodeFieldName((encodedTableD[14] - 1).toByte().toInt(), (encodedE and 0x1c).toByte().toShort(), 83.toByte()))
                    .set(null, now)
            }
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                // Both report methods receive the whole state array, and any exception they raise
                // is unwrapped and rethrown. If both return, the division below throws
                // ArithmeticException exactly as in the first check.
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    val stateChar = View.combineMeasuredStates(0, 0).toChar()
                    val holderLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 31
                    val minVolume = AudioTrack.getMinVolume()
                    (ClassResolver.resolve(stateChar, holderLength, 944 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1)) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve((TextUtils.indexOf("", '0', 0, 0) + 1).toChar(), 30 - TextUtils.lastIndexOf("", '0', 0),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 944) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
            }
        }

        // The platform onCreate runs only after every check. A check that throws stops creation
        // before the colors and the presenter exist.
        super.onCreate(savedInstanceState)
        buttonBackgroundColor = ContextCompat.getColor(requireContext(), R.color.button_background_default)
        buttonFontTextColor = ContextCompat.getColor(requireContext(), android.R.color.white)
        // ColorStateList picks the first matching entry, and the empty state set matches anything.
        // state_enabled must therefore come first, or the unavailable color would always win.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val colors = intArrayOf(buttonBackgroundColor, ContextCompat.getColor(requireContext(), R.color.button_internet_unavailable))
        tintColorStateList = ColorStateList(states, colors)
        // The presenter is created and started last. If start calls back into view methods such as
        // setButtonColor, the colors and tint list are already set up.
        presenter = ActivationPagePresenter(this).also { it.start() }
    }

    /**
     * Marking the root view clickable keeps touches from passing through to views underneath.
     */
    override fun onStart() {
        super.onStart()
        view?.isClickable = true
        // Saving must come before setting. Otherwise the mode restored in onStop would be this
        // fragment's own.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
        enableLockScreenInPortrait()
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        // Without an activity or window, SOFT_INPUT_STATE_UNSPECIFIED is stored and later
        // restored.
        currentSoftInputMode = activity
            ?.window
            ?.attributes
            ?.softInputMode ?: WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
    }

    /**
     * Keeps the keyboard hidden on entry, and pans rather than resizes the window when the
     * keyboard does appear.
     */
    private fun setSoftKeyboardInputMode() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Only non-tablets are locked to portrait, and tablets keep whatever orientation they had. It
     * is open so subclasses can change this.
     */
    open fun enableLockScreenInPortrait() {
        if (!DeviceInfo.getInstance().isTablet()) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Hides the keyboard, releases the orientation lock and restores the saved soft input mode,
     * undoing onStart.
     */
    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideKeyboard(requireContext(), view)
        disableLockScreenInPortrait()
        // The host activity must be non-null and of the cast type, or this line throws.
        restoreSoftInputMode(activity!! as PrireRoActivity)
    }

    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity?) {
        prireRoActivity?.window?.setSoftInputMode(currentSoftInputMode)
    }

    /**
     * Resets a non-tablet to an unspecified orientation, not to whatever it had before onStart.
     */
    open fun disableLockScreenInPortrait() {
        if (!DeviceInfo.getInstance().isTablet()) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun displayTitleText(title: String) {
        titleTextView.text = title
    }

    override fun displayDescriptionText(description: String) {
        descriptionTextView.text = description
    }

    /**
     * The content description repeats the label so accessibility services read the same text.
     */
    override fun displayButtonText(text: String) {
        button.text = text
        button.contentDescription = text
    }

    /**
     * The tint list is reassigned so that a list rebuilt by setButtonColor takes effect. The
     * enabled entry selects buttonBackgroundColor.
     */
    override fun enableButton() {
        isButtonEnabled = true
        button.isEnabled = true
        button.backgroundTintList = tintColorStateList
    }

    /**
     * The disabled button matches only the empty state set, so it shows the unavailable color from
     * the tint list.
     */
    override fun disableButton() {
        isButtonEnabled = false
        button.isEnabled = false
        button.backgroundTintList = tintColorStateList
    }

    override fun showButton() {
        button.visibility = View.VISIBLE
    }

    override fun hideButton() {
        button.visibility = View.GONE
    }

    /**
     * Rebuilds the tint list with the new enabled color, but the button keeps its old list until
     * enableButton or disableButton runs next.
     */
    override fun setButtonColor(buttonColor: Int) {
        buttonBackgroundColor = buttonColor
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val colors = intArrayOf(buttonColor, ContextCompat.getColor(requireContext(), R.color.button_internet_unavailable))
        tintColorStateList = ColorStateList(states, colors)
    }

    /**
     * Only stored here; no view is recolored.
     */
    override fun setButtonFontColor(buttonFontColor: Int) {
        buttonFontTextColor = buttonFontColor
    }

    override fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    /**
     * Builds the policy view with this fragment as the checkbox listener, so clicks arrive in
     * onPolicyCheckBoxClicked.
     */
    protected fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        return PrireRoPolicyCreator(requireActivity(), this).createPrireRoPolicyView(legalRequirements)
    }

    /**
     * Does nothing here; subclasses can override it to react to checkbox clicks.
     */
    override fun onPolicyCheckBoxClicked() {
    }

    /**
     * Runs one more check keyed on the label's length before building a gray label with fixed
     * margins.
     */
    private fun createTextLabel(label: String?): TextView {
        // Integrity check keyed on the label length; the result is cached with a timestamp in reflected static fields.
        run labelCheck@{
            val labelCached = try {
                val tidChar = (55315 - (Process.myTid() shr 22)).toChar()
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val uptimeMillis = SystemClock.uptimeMillis()
                val stamp = (ClassResolver.resolve(tidChar, packedPosition.compareTo(0L) + 12, 102 - uptimeMillis.compareTo(0L)) as Class<*>)
                    .getField(decodeFieldName((encodedTableD[14] - 1).toByte().toInt(), (encodedE and 0x1c).toByte().toShort(), 83.toByte()))
                    .getLong(null)
                // -1 marks that no stamp has been recorded, so the cache is skipped.
                if (stamp == -1L) {
                    false
                } else {
                    // The window here is 1890, and the time source is decoded again locally
                    // instead of reusing the names from onCreate.
                    val deadline = stamp + 1890L
                    val timeClassOut = arrayOfNulls<Any>(1)
                    decodeChars(294 - TextUtils.lastIndexOf("", '0', 0, 0), 22 - View.getDefaultSize(0, 0), charArrayOf(),
                        12 - TextUtils.lastIndexOf("", '0', 0), true, timeClassOut)
                    val timeClass = Class.forName(timeClassOut[0] as String)
                    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val timeMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(299 - packedGroup.compareTo(0L), 14 - TextUtils.lastIndexOf("", '0'), charArrayOf(),
                        Gravity.getAbsoluteGravity(0, 0) + 10, true, timeMethodOut)
                    deadline >= (timeClass.getDeclaredMethod(timeMethodOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val labelState: Array<Any?>
            if (labelCached) {
                labelState = (ClassResolver.resolve((KeyEvent.normalizeMetaState(0) + 55315).toChar(), 11 - TextUtils.getTrimmedLength(""),
                    101 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>)
                    .getField(decodeFieldName(encodedTableD[17].toInt(), encodedTableD[57].toShort(), encodedTableD[17]))
                    .get(null) as Array<Any?>
            } else {
                val uptimeMillis = SystemClock.uptimeMillis()
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(uptimeMillis.compareTo(0L) + 294, TextUtils.indexOf("", '0') + 27, charArrayOf(),
                    9 - (ViewConfiguration.getTouchSlop() shr 8), true, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val contextMethodStart = elapsedCpuTime.compareTo(0L) + 301
                val contextMethodLength = 18 - ExpandableListView.getPackedPositionType(0L)
                val complexToFloat = TypedValue.complexToFloat(0)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(contextMethodStart, contextMethodLength, charArrayOf(),
                    8 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1), false, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@labelCheck
                }
                // A null label counts as length 0. This length becomes the code passed to the
                // state builder, in place of the per-instance code the onCreate checks use.
                val labelLength = label?.length ?: 0
                labelState = try {
                    val nameLength = encodedTableM[45].toShort()
                    val checkClass = Class.forName(decodeClassName(27, nameLength.toInt(), nameLength.toByte().toShort()))
                    val checkMethodName = decodeClassName(encodedTableM[60].toShort(), (encodedN and 0x3a0).toShort().toInt(),
                        encodedTableM[11].toShort())
                    val paramClassOut = arrayOfNulls<Any>(1)
                    decodeLookupName(readTable[32].toShort(), (readKey4 and 0xaf).toByte(), readTable[7], paramClassOut)
                    // The call passes the application context, the label length and the constant
                    // 4. It must return an array in the shared slot-0 actual, slot-1 expected
                    // layout.
                    checkClass.getMethod(checkMethodName, Class.forName(paramClassOut[0] as String), Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType)
                        .invoke(null, context, labelLength, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve((TextUtils.lastIndexOf("", '0', 0, 0) + 55316).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 11, 101 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>)
                    .getField(decodeFieldName(encodedTableD[17].toInt(), encodedTableD[57].toShort(), encodedTableD[17]))
                    .set(null, labelState)
                val now = try {
                    val timeClassOut = arrayOfNulls<Any>(1)
                    decodeChars(295 - KeyEvent.keyCodeFromString(""), 22 - KeyEvent.normalizeMetaState(0), charArrayOf(),
                        13 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), true, timeClassOut)
                    val timeClass = Class.forName(timeClassOut[0] as String)
                    val timeMethodStart = 299 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val timeMethodLength = Gravity.getAbsoluteGravity(0, 0) + 15
                    val currentThreadTime = SystemClock.currentThreadTimeMillis()
                    val timeMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(timeMethodStart, timeMethodLength, charArrayOf(), currentThreadTime.compareTo(-1L) + 9, true, timeMethodOut)
                    timeClass.getDeclaredMethod(timeMethodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val holderChar = (55314 - TextUtils.indexOf("", '0')).toChar()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(holderChar, zoomControlsTimeout.compareTo(0L) + 10,
                    101 - (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1)) as Class<*>)
                    .getField(decodeFieldName((encodedTableD[14] - 1).toByte().toInt(), (encodedE and 0x1c).toByte().toShort(), 83.toByte()))
                    .set(null, now)
            }
            val labelExpected = (labelState[1] as IntArray)[0]
            val labelActual = (labelState[0] as IntArray)[0]
            if (labelActual != labelExpected) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    (ClassResolver.resolve(View.getDefaultSize(0, 0).toChar(), (ViewConfiguration.getLongPressTimeout() shr 16) + 31,
                        (ViewConfiguration.getTouchSlop() shr 8) + 944) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, labelState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve((TextUtils.indexOf("", '0', 0) + 1).toChar(), 31 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        (Process.myPid() shr 22) + 944) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, labelState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                // Traced outcomes: for 3, the array has size 3, lastIndex is 2, and 3 * 2 % 2 - 1
                // = -1, so reading index -1 throws. For 0, the write at index -1 throws first. A
                // negative value fails when the array is created.
                val values = IntArray(labelActual)
                val lastIndex = labelActual - 1
                values[lastIndex] = 1
                Toast.makeText(null, values[labelActual * lastIndex % 2 - 1], 1).show()
            }
        }
        val textView = TextView(requireActivity())
        val textViewParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Margins are dp values scaled by the system display density and truncated. At density 2.0
        // they come to 70, 40, 70 and 0 pixels for left, top, right and bottom.
        textViewParams.setMargins((35 * Resources.getSystem().displayMetrics.density).toInt(), (20 * Resources.getSystem().displayMetrics.density).toInt(), (35 * Resources.getSystem().displayMetrics.density).toInt(), (0 * Resources.getSystem().displayMetrics.density).toInt())
        textView.layoutParams = textViewParams
        textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.prirero_gray))
        textView.text = label
        return textView
    }

    /**
     * A blank label adds no label view, and the label check in createTextLabel does not run.
     */
    protected fun createTextInputFieldWithLabel(fieldType: ActivationInfo.Field.FieldType, tag: String, label: String, placeholder: String): LinearLayout {
        val verticalLinearLayout = LinearLayout(requireActivity())
        verticalLinearLayout.orientation = LinearLayout.VERTICAL
        verticalLinearLayout.gravity = Gravity.LEFT
        if (!label.isBlank()) {
            verticalLinearLayout.addView(createTextLabel(label))
        }
        verticalLinearLayout.addView(createTextInputField(fieldType, tag, placeholder))
        return verticalLinearLayout
    }

    protected fun createTextInputField(fieldType: ActivationInfo.Field.FieldType, tag: String, placeholder: String): TextInputLayout {
        val textInputLayout = TextInputLayout(requireContext())
        val textInputLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // 30 dp side margins and a 2 dp top margin, converted with the system display density.
        textInputLayoutParams.setMargins((30 * Resources.getSystem().displayMetrics.density).toInt(), (2 * Resources.getSystem().displayMetrics.density).toInt(), (30 * Resources.getSystem().displayMetrics.density).toInt(), 0)
        textInputLayout.layoutParams = textInputLayoutParams
        // The hint is the placeholder passed through I18n.translate rather than the raw text.
        textInputLayout.hint = I18n.translate(placeholder)
        val tib = ActivationInputEditText(textInputLayout.context)
        textInputLayout.addView(tib)
        // A generated id keeps each field distinct for view state saving. The tag lets callers
        // find the field again.
        tib.id = View.generateViewId()
        tib.tag = tag
        tib.setSingleLine(true)
        tib.maxLines = 1
        tib.setTextColor(Color.parseColor(""))
        tib.setHintTextColor(Color.parseColor(""))
        // Number, Password, Email and Textfield each set an input type; Textfield uses the same
        // email-address variation as Email. Any other type keeps the default input type and only
        // logs an error.
        when (fieldType) {
            ActivationInfo.Field.FieldType.Number -> tib.inputType = InputType.TYPE_CLASS_NUMBER
            ActivationInfo.Field.FieldType.Password -> tib.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            ActivationInfo.Field.FieldType.Email -> tib.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            ActivationInfo.Field.FieldType.Textfield -> tib.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> {
                AppLogger.error("Unknown field type")
            }
        }
        return textInputLayout
    }

    /**
     * Builds a vertical container holding an optional label and a spinner whose adapter is
     * registered under the tag.
     */
    protected fun createSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String): View {
        val verticalLinearLayout = LinearLayout(requireActivity())
        verticalLinearLayout.orientation = LinearLayout.VERTICAL

        if (!label.isBlank()) {
            verticalLinearLayout.addView(createTextLabel(label))
        }

        val spinner = Spinner(requireActivity())
        // The id is the tag's hash code, so two tags with equal hashes produce spinners with the
        // same id.
        spinner.id = tag.hashCode()
        spinner.tag = tag
        val spinnerDataAdapter = ActivationSpinnerDataAdapter(requireActivity(), values)
        activationSpinnerDataAdapters[tag] = spinnerDataAdapter
        spinner.adapter = spinnerDataAdapter

        val spinnerParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // With a label, the spinner gets 30 dp side margins and a 15 dp top margin. Without one,
        // it gets a 30 dp left and 50 dp top margin and no right margin.
        if (!label.isBlank()) {
            spinnerParams.setMargins((30 * Resources.getSystem().displayMetrics.density).toInt(), (15 * Resources.getSystem().displayMetrics.density).toInt(), (30 * Resources.getSystem().displayMetrics.density).toInt(), 0)
        } else {
            spinnerParams.setMargins((30 * Resources.getSystem().displayMetrics.density).toInt(), (50 * Resources.getSystem().displayMetrics.density).toInt(), 0, 0)
        }
        spinner.layoutParams = spinnerParams
        verticalLinearLayout.addView(spinner)
        return verticalLinearLayout
    }

    /**
     * clearBackStack takes precedence and pops the whole nav graph. Otherwise, addToBackStack
     * false pops up to and including the target id, so it replaces an existing copy of it. For
     * example, clearBackStack true with addToBackStack false still clears the graph.
     */
    override fun showFragment(id: Int, bundle: Bundle?, addToBackStack: Boolean, clearBackStack: Boolean) {
        val options: NavOptions? = if (clearBackStack) {
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build()
        } else if (!addToBackStack) {
            NavOptions.Builder().setPopUpTo(id, true, false).build()
        } else {
            null
        }
        NavHostFragment.findNavController(this).navigate(id, bundle, options, null)
    }

    /**
     * Nothing is shown when the fragment has no context, for example after detaching.
     */
    override fun showToastMessage(message: String) {
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showActivationPublicLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_public_login, null, null, null)
    }

    override fun showActivationEmailLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_email_login, null, null, null)
    }

    override fun showActivationThirdPartyLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_third_party, null, null, null)
    }

    override fun showActivationSsoFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_sso, null, null, null)
    }

    override fun showActivationEventLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_event_login, null, null, null)
    }

    override fun showActivationAccountLoginLandingFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_account_login_landing, null, null, null)
    }

    override fun showActivationUniversalLoginFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_universal_login, null, null, null)
    }

    /**
     * The scan destination gets a new, empty WebViewNavDoc under the "nav_doc" key.
     */
    override fun showActivationWithScanFragment() {
        val navDoc = WebViewNavDoc()
        val bundle = Bundle()
        bundle.putSerializable("nav_doc", navDoc)
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_activation_scan, bundle, null, null)
    }

    override fun showActivationListPageFragment() {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_activation_list, null, null, null)
    }

    /**
     * Accepting the policy calls back into the presenter with the same activation code. The
     * requirements travel as a Serializable under "legal_requirements".
     */
    override fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>) {
        val eventPolicyDialog = EventPolicyDialog.newInstance { presenter.onEventPolicyAccepted(activationCode) }
        val arguments = Bundle()
        arguments.putSerializable("legal_requirements", legalRequirements)
        eventPolicyDialog.arguments = arguments

        eventPolicyDialog.show(childFragmentManager, "event_policy_dialog")
    }

    /**
     * Puts the email under "new_account" in the arguments of the object newInstance returns, then
     * navigates with options that pop the whole nav graph.
     */
    override fun showEventListFragment(email: String) {
        val navController = NavHostFragment.findNavController(this)
        val finalArgs = EventListFragment.newInstance(false, true)
        finalArgs.arguments.putString("new_account", email)
        navController.navigate(finalArgs, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true, false).build())
    }

    override fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, additionalArg: Any?) {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)

        // An empty label leaves that button out. With both labels empty, the dialog can only be
        // dismissed by back or an outside tap.
        if (positiveButtonLabel.isNotEmpty()) {
            // Only requires the presenter to be set; the button just closes the dialog.
            dialogBuilder.setPositiveButton(positiveButtonLabel) { _, _ ->
                presenter
            }
        }
        if (negativeButtonLabel.isNotEmpty()) {
            dialogBuilder.setNegativeButton(negativeButtonLabel) { _, _ ->
                presenter
            }
        }
        dialogBuilder.create().show()
    }

    override fun showNoInternetDialog() {
        NoInternetDialog().show(childFragmentManager, "no_internet_dialog")
    }

    /**
     * A null i18n key falls back to "general.operation_failed".
     */
    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        ErrorDialogLauncher.showErrorDialog(childFragmentManager, errorCode, i18nKey ?: "general.operation_failed", null, null)
    }

    /**
     * Fragment.getViewLifecycleOwner throws IllegalStateException when the fragment has no view,
     * so the presenter must call this only while a view exists.
     */
    override fun getLifecycleOwner(): LifecycleOwner {
        return this.viewLifecycleOwner
    }

    /**
     * Detaches the presenter when the view goes away, even though the fragment itself may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        // button is lateinit and assigned outside this class, so the check avoids
        // UninitializedPropertyAccessException when it was never set.
        if (::button.isInitialized) {
            button.setOnClickListener(null)
        }
    }

    /**
     * Returns the fixed name "activation" for every instance and subclass that does not override
     * it.
     */
    override fun getViewName(): String {
        return "activation"
    }
}
