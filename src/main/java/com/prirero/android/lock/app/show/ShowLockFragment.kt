/*
 * Shows a full-screen, non-cancelable lock dialog that takes a code, animates a dial and passes
 * each entered code to a presenter. Before that, onCreate runs five reflective checks. Each builds
 * or reuses a state array whose first two slots hold a value and a reference, and ends in a thrown
 * exception when the two differ. The presenter drives the view through the LockView overrides:
 * texts, errors, menu items and dismissal. The fragment itself owns the animations, the activity's
 * soft-input mode (saved in onCreateView, restored on dismissal) and the child dialogs for
 * editing, resetting and fingerprint entry. The companion's decode helpers rebuild the class and
 * member names used by the checks at runtime.
 */
package com.prirero.android.lock.app.show

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.renderscript.RenderScript
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputLayout
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.lock.app.reset.ResetLockDialog

import java.util.ArrayList
import java.util.Random

import kotlin.jvm.JvmStatic

import o.AppContextHolder
import common.BlurHelper
import o.ClassResolver
import o.DecryptionCursor
import common.FingerprintContract
import internal.IntegrityViolation as IntegrityFailure
import common.LockUtils
import common.PasswordEditText
import common.ResourceDrawables
import common.RoundedDrawable
import common.RoundedDrawableFactory
import common.ShowLockContract
import o.LockPresenter as ShowLockPresenter

/**
 * Acts as the LockView half of ShowLockContract. It forwards user input to the presenter and runs
 * whatever UI changes the presenter requests back through the overridden view methods.
 */
class ShowLockFragment : DialogFragment(), ShowLockContract.LockView {

    /**
     * Root of the inflated layout. It takes focus in onStart so the password field doesn't start
     * focused.
     */
    private lateinit var coordinator: FrameLayout
    private lateinit var toolbar: Toolbar
    private lateinit var alert: TextView
    /**
     * Holds the field's hint and error text. showError and clearError toggle its error state.
     */
    private lateinit var passwordTextInputLayout: TextInputLayout
    private lateinit var passwordTextInputEditText: PasswordEditText
    /**
     * Tapping this view submits the current code. disableTouchListener and onDestroyView detach
     * its listener.
     */
    private lateinit var lockDialBackground: View
    private lateinit var dial: View
    /**
     * Rotated by spinCircle on every text change. Its angle persists between spins through
     * fromDegrees.
     */
    private lateinit var knob: View
    private lateinit var top: View
    private lateinit var bottom: View
    private lateinit var circle: View
    /**
     * Overlay that flashes green before dismissal and red on an error. It is visible only while
     * one of those animations runs.
     */
    private lateinit var blink: View

    /**
     * These three menu references are reassigned each time initToolbar inflates the menu. They
     * keep pointing at their items even after an item is removed from the menu.
     */
    private lateinit var editCodeItem: MenuItem
    private lateinit var forgotPasswordItem: MenuItem
    private lateinit var fingerprintItem: MenuItem

    /**
     * Created once in onCreate and kept if already set. All calls go through ?. so input before
     * creation is ignored.
     */
    private var presenter: ShowLockContract.Presenter? = null
    /**
     * True from the start to the end of a knob rotation. While true, further text changes don't
     * start a new spin.
     */
    private var isSpinning = false
    /**
     * Angle where the next knob rotation begins. spinCircle updates it as soon as an animation is
     * scheduled, not when it ends.
     */
    private var fromDegrees = 0
    /**
     * Set by the presenter. When true, onResume opens the fingerprint dialog after refreshing the
     * texts and states.
     */
    private var showFingerprintDialogOnResume = false
    /**
     * The activity's soft-input mode captured before this dialog overrides it.
     * restoreSoftInputMode writes it back on dismissal.
     */
    private var currentSoftInputMode = 0

    /**
     * Remembers the last fingerprint dialog shown, so the dismissal path can hide it.
     */
    private var fingerprintView: FingerprintContract.FingerprintView? = null

    /**
     * Runs the five checks in order, then the normal fragment setup. Each check reads a long
     * timestamp from a static field and treats its cached state as valid unless the field holds -1
     * or the stamp plus a window falls behind the current time. Valid state is read back from a
     * static Array field. Otherwise the state is recomputed and stored, and the current time is
     * written as the new stamp. Reflection failures while reading the stamp become a bare
     * RuntimeException. Failures inside invoked methods are rethrown as their cause.
     */
    @Suppress("ComplexMethod", "UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runtime integrity checks; each result is cached in a reflected field together with a timestamp
        val timeClassOut = arrayOfNulls<Any>(1)
        // Both names are produced through one-slot out arrays. The class and method they name
        // supply the clock value that every check compares against.
        decryptString((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 22, charArrayOf(), timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val timeMethodOut = arrayOfNulls<Any>(1)
        decryptString((ViewConfiguration.getEdgeSlop() shr 16) + 15, charArrayOf(), timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String

        // For this check, the state is built locally from an Int returned by a resolved checker.
        // Slot 0 holds 0 and slot 1 holds that result.
        val firstState: Array<Any?>
        val firstCached = try {
            val timestamp = (ClassResolver.resolve(
                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                TextUtils.getTrimmedLength("") + 3,
                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 72,
            ) as Class<*>).getField(
                decodeMemberName(memberNameData[17].toShort(), memberNameData[57].toShort(), memberNameData[17].toShort()),
            ).getLong(null)
            // Worked case with this window of 1910: a stored stamp of 1000 stays valid while the
            // clock reads up to 2910. At 3000 the state is recomputed. A stamp of -1 always forces
            // recomputation.
            timestamp != -1L &&
                timestamp + 1910L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The cached branch reuses the array stored by an earlier run. The other branch builds and
        // stores it.
        if (firstCached) {
            val stateClass = ClassResolver.resolve(
                (android.os.Process.myPid() shr 22).toChar(),
                Drawable.resolveOpacity(0, 0) + 3,
                71 - View.MeasureSpec.getSize(0),
            ) as Class<*>
            val bs = memberNameData
            firstState = stateClass.getField(
                decodeMemberName((-bs[55]).toByte().toShort(), bs[40].toShort(), bs[6].toShort()),
            ).get(null) as Array<Any?>
        } else {
            // Calls the checker's no-argument constructor. The instance is then passed to a static
            // method of a second resolved class, which returns the Int reference value.
            val checker = try {
                (ClassResolver.resolve(
                    (18229 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                    6 - Color.alpha(0),
                    113 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Invocation wraps target exceptions. Rethrowing the cause surfaces the checker's
                // own exception rather than the wrapper.
                throw e.cause ?: e
            }
            val checkResult = try {
                val checkerClass = ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0).toChar(),
                    3 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 70,
                ) as Class<*>
                val b = memberNameData[29]
                val b1 = (-memberNameData[35]).toByte()
                checkerClass.getMethod(
                    decodeMemberName(b.toShort(), b1.toShort(), (b1.toInt() or 7).toByte().toShort()),
                    ClassResolver.resolve(
                        Color.argb(0, 0, 0, 0).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 9,
                        73 - android.os.Process.getGidForName(""),
                    ) as Class<*>,
                ).invoke(null, checker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Two one-element IntArrays: the fixed expected value 0 and the checker's result. The
            // comparison below passes only when the checker returns 0.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = checkResult
            // Publishes the array so later runs inside the time window skip the checker.
            val stateClass = ClassResolver.resolve(
                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                4 - SystemClock.elapsedRealtime().compareTo(0L),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 71,
            ) as Class<*>
            val bs = memberNameData
            stateClass.getField(
                decodeMemberName((-bs[55]).toByte().toShort(), bs[40].toShort(), bs[6].toShort()),
            ).set(null, firstState)
            // Taken after the state is stored, so the window counts from the end of the
            // recomputation.
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassResolver.resolve(
                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                4 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                71 - (ViewConfiguration.getLongPressTimeout() shr 16),
            ) as Class<*>
            val bs1 = memberNameData
            timeClass.getField(
                decodeMemberName(bs1[17].toShort(), bs1[57].toShort(), bs1[17].toShort()),
            ).set(null, now)
        }
        // Slot 1 is the reference and slot 0 the value in every check. Each mismatch path builds
        // an IntegrityFailure with both numbers and a distinct code, then throws.
        val firstReference = (firstState[1] as IntArray)[0]
        val firstValue = (firstState[0] as IntArray)[0]
        if (firstValue != firstReference) {
            IntegrityFailure(firstValue, firstReference, 4096)
            // Always divides by zero: (n - 1) * n is even
            Toast.makeText(null, firstValue / ((firstValue - 1) * firstValue % 2), 0).show()
        }

        // Each labelled block lets a missing Context end only that check through its return@
        // label. The rest of onCreate still runs.
        run secondCheck@{
            val secondState: Array<Any?>
            val secondCached = try {
                val timestamp = (ClassResolver.resolve(
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    18 - Color.red(0),
                    83 - View.resolveSizeAndState(0, 0, 0),
                ) as Class<*>).getField(
                    decodeMemberName(memberNameData[17].toShort(), memberNameData[57].toShort(), memberNameData[17].toShort()),
                ).getLong(null)
                // This check uses a window of 2020 with the same rule: stamp not -1, and stamp
                // plus window at or above the clock.
                timestamp != -1L &&
                    timestamp + 2020L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (secondCached) {
                val stateClass = ClassResolver.resolve(
                    (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                    18 - Color.blue(0),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 83,
                ) as Class<*>
                val bs = memberNameData
                secondState = stateClass.getField(
                    decodeMemberName((-bs[55]).toByte().toShort(), bs[40].toShort(), bs[6].toShort()),
                ).get(null) as Array<Any?>
            } else {
                // The application context is obtained reflectively from a static getter. If the
                // getter returns null, the whole check is skipped, including the comparison.
                val holderOut = arrayOfNulls<Any>(1)
                decryptString(TextUtils.getOffsetBefore("", 0) + 26, charArrayOf(), holderOut)
                val holderClass = Class.forName(holderOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decryptString(17 - TextUtils.indexOf("", '0', 0, 0), charArrayOf(), getterOut)
                var context = holderClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // A static method receives this fragment and returns an Int. That Int is passed as
                // the second argument to the method that builds the state array.
                val selfCheck = try {
                    val b = reflectionNameData[25]
                    val b1 = b
                    val classOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(b.toShort(), b1.toShort(), b1.toInt(), classOut)
                    val checkClass = Class.forName(classOut[0] as String)
                    val b2 = (-reflectionNameData[31]).toByte()
                    val b3 = reflectionNameData[9]
                    val b4 = reflectionNameData[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(b2.toShort(), b3.toShort(), b4.toInt(), methodOut)
                    checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Here the state array comes from a method taking (Context, int), rather than
                // being built locally as in the first check.
                secondState = try {
                    val checkerClass = ClassResolver.resolve(
                        View.combineMeasuredStates(0, 0).toChar(),
                        View.resolveSize(0, 0) + 18,
                        83 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    ) as Class<*>
                    val b = (-memberNameData[1]).toByte()
                    val b1 = memberNameData[17]
                    checkerClass.getMethod(
                        decodeMemberName(b.toShort(), b1.toShort(), (b1.toInt() or 0x56).toByte().toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType,
                    ).invoke(null, context, selfCheck) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve(
                    (android.os.Process.myPid() shr 22).toChar(),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 18,
                    AndroidCharacter.getMirror('0').code + 35,
                ) as Class<*>
                val bs = memberNameData
                stateClass.getField(
                    decodeMemberName((-bs[55]).toByte().toShort(), bs[40].toShort(), bs[6].toShort()),
                ).set(null, secondState)
                // As in the first check, the stamp is written only after the new state has been
                // stored.
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve(
                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                    -16777198 - Color.rgb(0, 0, 0),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 83,
                ) as Class<*>
                val bs1 = memberNameData
                timeClass.getField(
                    decodeMemberName(bs1[17].toShort(), bs1[57].toShort(), bs1[17].toShort()),
                ).set(null, now)
            }
            val secondReference = (secondState[1] as IntArray)[0]
            val secondValue = (secondState[0] as IntArray)[0]
            if (secondValue != secondReference) {
                IntegrityFailure(secondValue, secondReference, 512)
                // The !! on a null Int throws a NullPointerException before makeText is reached,
                // so a mismatch in this check always ends onCreate.
                Toast.makeText(null, secondValue + (null as Int?)!!, 1).show()
            }
        }

        // Follows the same pattern as the second check, with a window of 1968. On a mismatch it
        // throws a RuntimeException carrying the value as its message.
        run thirdCheck@{
            val thirdState: Array<Any?>
            val thirdCached = try {
                val timestampClass = ClassResolver.resolve(
                    Color.argb(0, 0, 0, 0).toChar(),
                    18 - View.resolveSizeAndState(0, 0, 0),
                    View.getDefaultSize(0, 0) + 83,
                ) as Class<*>
                val b = (-memberNameData[1]).toByte()
                val b1 = memberNameData[17]
                val timestamp = timestampClass.getField(
                    decodeMemberName(b.toShort(), b1.toShort(), (b1.toInt() or 0x56).toByte().toShort()),
                ).getLong(null)
                // Example: with a stamp of 5000, the cached state is reused while the clock reads
                // at most 6968.
                timestamp != -1L &&
                    timestamp + 1968L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (thirdCached) {
                thirdState = (ClassResolver.resolve(
                    TextUtils.indexOf("", "").toChar(),
                    TextUtils.indexOf("", '0') + 19,
                    TextUtils.getCapsMode("", 0, 0) + 83,
                ) as Class<*>).getField(
                    decodeMemberName((memberNameData[14] - 1).toByte().toShort(), 24.toShort(), 83.toShort()),
                ).get(null) as Array<Any?>
            } else {
                // A null context ends this check early through return@thirdCheck, the same way as
                // in the second check.
                val holderOut = arrayOfNulls<Any>(1)
                decryptString(26 - TypedValue.complexToFloat(0).compareTo(0.0f), charArrayOf(), holderOut)
                val holderClass = Class.forName(holderOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decryptString(KeyEvent.normalizeMetaState(0) + 18, charArrayOf(), getterOut)
                var context = holderClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val selfCheck = try {
                    val b = reflectionNameData[25]
                    val b1 = b
                    val classOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(b.toShort(), b1.toShort(), b1.toInt(), classOut)
                    val checkClass = Class.forName(classOut[0] as String)
                    val b2 = (-reflectionNameData[31]).toByte()
                    val b3 = reflectionNameData[9]
                    val b4 = reflectionNameData[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(b2.toShort(), b3.toShort(), b4.toInt(), methodOut)
                    checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state comes from a static (Context, int) method of another resolved class,
                // fed the self-check result.
                thirdState = try {
                    val checkerClass = ClassResolver.resolve(
                        (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                        19 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                        83 - TextUtils.indexOf("", "", 0, 0),
                    ) as Class<*>
                    val b2 = (memberNameData[14] - 1).toByte()
                    checkerClass.getMethod(
                        decodeMemberName(b2.toShort(), 24.toShort(), 83.toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType,
                    ).invoke(null, context, selfCheck) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    18 - (ViewConfiguration.getScrollBarSize() shr 8),
                    83 - ExpandableListView.getPackedPositionGroup(0L),
                ) as Class<*>).getField(
                    decodeMemberName((memberNameData[14] - 1).toByte().toShort(), 24.toShort(), 83.toShort()),
                ).set(null, thirdState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve(
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 18,
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 83,
                ) as Class<*>
                val bs = memberNameData
                val b2 = (-bs[1]).toByte()
                val b3 = bs[17]
                timeClass.getField(
                    decodeMemberName(b2.toShort(), b3.toShort(), (b3.toInt() or 0x56).toByte().toShort()),
                ).set(null, now)
            }
            val thirdReference = (thirdState[1] as IntArray)[0]
            val thirdValue = (thirdState[0] as IntArray)[0]
            // Unlike the other checks, this one signals the mismatch with an explicit throw.
            if (thirdValue != thirdReference) {
                IntegrityFailure(thirdValue, thirdReference, 4)
                throw RuntimeException(thirdValue.toString())
            }
        }

        // Runs outside any labelled block because it needs no Context. Its state comes from a
        // static method taking only the self-check Int.
        val fourthState: Array<Any?>
        val fourthCached = try {
            val timestampClass = ClassResolver.resolve(
                (SystemClock.elapsedRealtime().compareTo(0L) - 1).toChar(),
                18 - (android.os.Process.myPid() shr 22),
                83 - (ViewConfiguration.getPressedStateDuration() shr 16),
            ) as Class<*>
            val b = memberNameData[29]
            val b1 = (-memberNameData[35]).toByte()
            val timestamp = timestampClass.getField(
                decodeMemberName(b.toShort(), b1.toShort(), (b1.toInt() or 7).toByte().toShort()),
            ).getLong(null)
            // Window of 1904. For example, a stamp of 100 stays valid up to a clock reading of
            // 2004.
            timestamp != -1L &&
                timestamp + 1904L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthCached) {
            val stateClass = ClassResolver.resolve(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                18 - TextUtils.getCapsMode("", 0, 0),
                84 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
            ) as Class<*>
            val b = memberNameData[17]
            fourthState = stateClass.getField(
                decodeMemberName(b.toShort(), (b.toInt() or 0x1e).toByte().toShort(), 56.toShort()),
            ).get(null) as Array<Any?>
        } else {
            // The self-check result is computed again here rather than reused from an earlier
            // check, since each check's values are local to it.
            val selfCheck = try {
                val b = reflectionNameData[25]
                val b1 = b
                val classOut = arrayOfNulls<Any>(1)
                decodeReflectionName(b.toShort(), b1.toShort(), b1.toInt(), classOut)
                val checkClass = Class.forName(classOut[0] as String)
                val b2 = (-reflectionNameData[31]).toByte()
                val b3 = reflectionNameData[9]
                val b4 = reflectionNameData[25]
                val methodOut = arrayOfNulls<Any>(1)
                decodeReflectionName(b2.toShort(), b3.toShort(), b4.toInt(), methodOut)
                checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fourthState = try {
                (ClassResolver.resolve(
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                    TextUtils.getTrimmedLength("") + 18,
                    83 - ExpandableListView.getPackedPositionGroup(0L),
                ) as Class<*>).getMethod(
                    decodeMemberName(
                        (-memberNameData[55]).toByte().toShort(),
                        memberNameData[40].toShort(),
                        memberNameData[6].toShort(),
                    ),
                    Int::class.javaPrimitiveType,
                ).invoke(null, selfCheck) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateClass = ClassResolver.resolve(
                Color.argb(0, 0, 0, 0).toChar(),
                View.resolveSizeAndState(0, 0, 0) + 18,
                Color.blue(0) + 83,
            ) as Class<*>
            val b = memberNameData[17]
            stateClass.getField(
                decodeMemberName(b.toShort(), (b.toInt() or 0x1e).toByte().toShort(), 56.toShort()),
            ).set(null, fourthState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassResolver.resolve(
                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                19 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                83 - Color.argb(0, 0, 0, 0),
            ) as Class<*>
            val bs = memberNameData
            val b1 = bs[29]
            val b2 = (-bs[35]).toByte()
            timeClass.getField(
                decodeMemberName(b1.toShort(), b2.toShort(), (b2.toInt() or 7).toByte().toShort()),
            ).set(null, now)
        }
        val fourthReference = (fourthState[1] as IntArray)[0]
        val fourthValue = (fourthState[0] as IntArray)[0]
        if (fourthValue != fourthReference) {
            // This path expects a third slot in the state array holding a String. The cast throws
            // a ClassCastException if that slot holds anything else.
            ArrayList<String>().add(fourthState[2] as String)
            // The forced null unwrap throws a NullPointerException, so a mismatch here stops
            // onCreate.
            Toast.makeText(null, fourthValue + (null as Int?)!!, 1).show()
        }

        // The fifth check, with a window of 1887. Its state comes from a three-argument method
        // found through decodeLookupName.
        run fifthCheck@{
            val fifthState: Array<Any?>
            val fifthCached = try {
                val timestampClass = ClassResolver.resolve(
                    (55314 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    AudioTrack.getMinVolume().compareTo(0.0f) + 11,
                    KeyEvent.keyCodeFromString("") + 101,
                ) as Class<*>
                val b2 = (memberNameData[14] - 1).toByte()
                val timestamp = timestampClass.getField(
                    decodeMemberName(b2.toShort(), 24.toShort(), 83.toShort()),
                ).getLong(null)
                timestamp != -1L &&
                    timestamp + 1887L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fifthCached) {
                val stateClass = ClassResolver.resolve(
                    (KeyEvent.keyCodeFromString("") + 55315).toChar(),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 11,
                    View.combineMeasuredStates(0, 0) + 101,
                ) as Class<*>
                val bs = memberNameData
                fifthState = stateClass.getField(
                    decodeMemberName(bs[17].toShort(), bs[57].toShort(), bs[17].toShort()),
                ).get(null) as Array<Any?>
            } else {
                // Without a context, this block returns at once and the fragment setup continues.
                val holderOut = arrayOfNulls<Any>(1)
                decryptString(PointF.length(0.0f, 0.0f).compareTo(0.0f) + 26, charArrayOf(), holderOut)
                val holderClass = Class.forName(holderOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decryptString(18 - Color.red(0), charArrayOf(), getterOut)
                var context = holderClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val selfCheck = try {
                    val b2 = reflectionNameData[25]
                    val b3 = b2
                    val classOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(b2.toShort(), b3.toShort(), b3.toInt(), classOut)
                    val checkClass = Class.forName(classOut[0] as String)
                    val b4 = (-reflectionNameData[31]).toByte()
                    val b5 = reflectionNameData[9]
                    val b6 = reflectionNameData[25]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(b4.toShort(), b5.toShort(), b6.toInt(), methodOut)
                    checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The arguments are the context, the self-check result and the constant 4. The
                // parameter types are rebuilt to match: a decoded class name, then two primitive
                // ints.
                fifthState = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = selfCheck
                    args[0] = context
                    val b2 = lookupNameData[12]
                    val b3 = b2
                    // The class name and method name both come from decodeLookupName with
                    // arguments derived from the same table entry.
                    val checkerClass = Class.forName(decodeLookupName(b2, b3, (b3 - 1).toByte().toInt()))
                    val b4 = (lookupNameData[12] - 1).toByte()
                    val methodName = decodeLookupName(b4, b4, lookupNameData[12].toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val b5 = (-reflectionNameData[32]).toByte()
                    val b6 = reflectionNameData[9]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeReflectionName(37.toShort(), b5.toShort(), b6.toInt(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The spread operators pass the three arguments and the three parameter types
                    // as varargs.
                    checkerClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve(
                    (55315 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 11,
                    101 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                ) as Class<*>
                val bs = memberNameData
                stateClass.getField(
                    decodeMemberName(bs[17].toShort(), bs[57].toShort(), bs[17].toShort()),
                ).set(null, fifthState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 55314).toChar(),
                    KeyEvent.keyCodeFromString("") + 11,
                    ExpandableListView.getPackedPositionGroup(0L) + 101,
                ) as Class<*>).getField(
                    decodeMemberName((memberNameData[14] - 1).toByte().toShort(), 24.toShort(), 83.toShort()),
                ).set(null, now)
            }
            val fifthReference = (fifthState[1] as IntArray)[0]
            val fifthValue = (fifthState[0] as IntArray)[0]
            // On a mismatch, the state array is handed to two static methods named by literal
            // strings. Their results are collected before the division below throws
            // ArithmeticException.
            if (fifthValue != fifthReference) {
                val list = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(fifthState)
                    (ClassResolver.resolve(
                        (1 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toChar(),
                        31 - View.resolveSizeAndState(0, 0, 0),
                        android.os.Process.getGidForName("") + 945,
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(fifthState)
                    (ClassResolver.resolve(
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        Color.alpha(0) + 31,
                        944 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                Toast.makeText(null, fifthValue / ((fifthValue - 1) * fifthValue % 2), 0).show()
            }
        }

        // Runs only after every check has passed or been skipped for lack of a context.
        super.onCreate(savedInstanceState)
        // Must be called before the dialog is created. setStyle has no effect once the dialog
        // already exists.
        setDialogFullScreen()
        // The null check keeps an existing presenter instead of replacing it.
        if (presenter == null) {
            presenter = ShowLockPresenter(this)
        }
    }

    /**
     * Uses a frameless style with the full-screen theme so the lock covers the whole activity.
     */
    private fun setDialogFullScreen() {
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    /**
     * Binds every lateinit view first, because initToolbar, initListeners and setLockCircleImages
     * all touch those fields. requireViewById throws if an id is missing from the layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_lock, container, true)
        coordinator = view.requireViewById<View>(R.id.coordinator) as FrameLayout
        toolbar = view.requireViewById(R.id.header_layout)
        alert = view.requireViewById<View>(R.id.alert) as TextView
        passwordTextInputLayout = view.requireViewById(R.id.passwordTextInputLayout)
        passwordTextInputEditText = view.requireViewById<View>(R.id.password) as PasswordEditText
        lockDialBackground = view.requireViewById(R.id.dialBackground)
        dial = view.requireViewById(R.id.dial)
        knob = view.requireViewById(R.id.knob)
        top = view.requireViewById(R.id.top)
        bottom = view.requireViewById(R.id.bottom)
        circle = view.requireViewById(R.id.lockCircle)
        blink = view.requireViewById(R.id.blink)
        initToolbar()
        initListeners()
        setLockCircleImages()
        // Saving comes before setting, so currentSoftInputMode holds the activity's original mode
        // rather than the one this dialog applies.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
        // Back presses and outside touches can't close the lock. Only the dismiss(listener) path
        // closes it.
        isCancelable = false
        return view
    }

    /**
     * Lazily creates the shared BlurHelper with a RenderScript built from the application context.
     * It then blurs the activity's main layout into the coordinator background.
     */
    private fun initBlurredBackground() {
        try {
            val context = AppContextHolder.instance() as Context
            if (BlurHelper.instance == null)
                BlurHelper.instance = BlurHelper().apply {
                    renderScript = RenderScript.create(context)
                }
            // Reads the instance back so a null can still end in an explicit exception rather than
            // a later null access.
            val blurHelper = BlurHelper.instance ?: throw RuntimeException("BlurKit not initialized!")
            val bitmap = blurHelper.blur(requireActivity().findViewById(R.id.main_constraint_layout))
            coordinator.background = BitmapDrawable(resources, bitmap)
        } catch (e: IllegalArgumentException) {
            // Fall back to a plain gray background when blurring fails
            coordinator.background = ColorDrawable(android.graphics.Color.GRAY)
        }
    }

    /**
     * Both images are decoded from resources and wrapped as circular rounded drawables. That makes
     * the square bitmaps draw as discs behind the dial and the knob.
     */
    private fun setLockCircleImages() {
        val dialBitmap = BitmapFactory.decodeResource(resources, R.drawable.dial)
        val dialDrawable: RoundedDrawable = RoundedDrawableFactory.create(resources, dialBitmap)
        dialDrawable.setCircular(true)
        dial.background = dialDrawable
        val knobBitmap = BitmapFactory.decodeResource(resources, R.drawable.knob)
        val knobDrawable: RoundedDrawable = RoundedDrawableFactory.create(resources, knobBitmap)
        knobDrawable.setCircular(true)
        knob.background = knobDrawable
    }

    /**
     * Clearing first prevents duplicate items when the view is recreated and the menu is inflated
     * again.
     */
    private fun initToolbar() {
        toolbar.menu.clear()

        toolbar.inflateMenu(R.menu.menu_lock_authentication)
        editCodeItem = toolbar.menu.findItem(R.id.edit_menu)
        forgotPasswordItem = toolbar.menu.findItem(R.id.forgotten_password_menu)
        fingerprintItem = toolbar.menu.findItem(R.id.fingerprint_menu)

        // Hide the fingerprint item when fingerprint authentication isn't available
        if (!LockUtils.isFingerprintAvailable(activity))
            // Only the fingerprint item can be removed here. The presenter may later remove
            // further items through disableFingerprintAuth, disableRecoverPassword or
            // setToolbarMenuResetMode.
            toolbar.menu.removeItem(R.id.fingerprint_menu)

        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.edit_menu -> showEditDialog()
                R.id.forgotten_password_menu -> showForgottenPasswordDialog()
                R.id.fingerprint_menu -> showFingerprintDialog()
            }
            // Returning false reports the click as not consumed, so any other handler can still
            // see it.
            return@setOnMenuItemClickListener false
        }
    }

    /**
     * Both the dial tap and the keyboard action read the field's current text and send it to the
     * presenter. The presenter decides on success or error.
     */
    private fun initListeners() {
        lockDialBackground.setOnClickListener {
            val code = passwordTextInputEditText.text.toString()
            presenter?.onCodeEntered(code)
        }

        // Since && binds tighter than ||, this fires on a non-null Enter key event or on an IME
        // done action. A null event with another action is ignored.
        passwordTextInputEditText.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                val code = passwordTextInputEditText.text.toString()
                presenter?.onCodeEntered(code)
            }
            // Returning false lets the default editor-action handling run as well.
            false
        }

        passwordTextInputEditText.addTextChangedListener(textWatcher)
        passwordTextInputEditText.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) dismissSoftKeyboard() }
    }

    /**
     * A property initialized at construction, so it already exists when initListeners attaches it.
     * onDestroyView removes the same instance.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Every insertion or deletion requests a knob spin. spinCircle drops the request while a
        // spin is running.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            spinCircle()
        }
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = requireActivity().window.attributes.softInputMode
    }

    /**
     * Hidden state keeps the keyboard closed on open, and adjust-pan shifts the window instead of
     * resizing it when the keyboard appears.
     */
    private fun setSoftKeyboardInputMode() {
        requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
        )
    }

    override fun onStart() {
        super.onStart()
        // Focusing the coordinator instead of the password field, together with clearing the
        // field, means each start shows an empty, unfocused input.
        requestFocus()
        clearPasswordField()
    }

    private fun requestFocus() {
        coordinator.requestFocus()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Refreshes texts, fingerprint state and lock state through the presenter on every resume. The
     * presenter can then open the fingerprint dialog through the flag set by
     * showFingerprintDialogOnResume.
     */
    override fun onResume() {
        super.onResume()
        presenter?.updateTexts()
        presenter?.updateFingerprintState()
        presenter?.updateLockState()
        if (showFingerprintDialogOnResume) {
            showFingerprintDialog()
        }
        slideInTopWithBottom()
        // Closes any keyboard the resume may have brought up.
        dismissSoftKeyboard()
    }

    /**
     * The circle and bottom animations are started from the top animation's start callback, so all
     * three pieces enter together.
     */
    private fun slideInTopWithBottom() {
        val slideInTop = AnimationUtils.loadAnimation(context, R.anim.slide_in_top)
        slideInTop.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                slideInLockCircle()
                slideInBottom()
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        top.startAnimation(slideInTop)
    }

    private fun slideInLockCircle() {
        val slideInCircle = AnimationUtils.loadAnimation(context, R.anim.scale_in_center)
        circle.startAnimation(slideInCircle)
    }

    private fun slideInBottom() {
        val slideInBottom = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        bottom.startAnimation(slideInBottom)
    }

    /**
     * Rotates the knob about its centre by a random multiple of STEP_DEGREES in a random
     * direction.
     */
    private fun spinCircle() {
        if (!isSpinning) {
            val rand = Random()
            // With MIN_RAND 1 and MAX_RAND 10, nextInt receives 10 and returns 0 to 9, so randNum
            // ranges from -1 to 8.
            val randNum = rand.nextInt(MAX_RAND - MIN_RAND + MIN_RAND) - MIN_RAND
            // Example: fromDegrees 0 and randNum 3 give 108 when the boolean is true and -108
            // otherwise.
            val toDegrees = if (rand.nextBoolean()) fromDegrees + randNum * STEP_DEGREES else fromDegrees - randNum * STEP_DEGREES
            val anim = RotateAnimation(fromDegrees.toFloat(), toDegrees.toFloat(), RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            anim.duration = 500
            anim.interpolator = AccelerateDecelerateInterpolator()
            // fillAfter holds the knob at the end angle. Without it the knob would jump back to
            // its layout angle after each spin.
            anim.fillAfter = true
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isSpinning = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isSpinning = false
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            // Updated before the animation starts, so the next spin begins from this end angle.
            fromDegrees = toDegrees
            knob.startAnimation(anim)
        }
    }

    /**
     * Dismissal runs in stages: a green blink, then the slide-out, then the activity-side cleanup
     * and the actual dismiss. The parameter's listener is told last, after the dialog has been
     * dismissed.
     */
    override fun dismiss(ShowLockFragmentDestroyedListener: ShowLockContract.LockView.DestroyedListener) {
        // Captured when dismissal starts. If it is null, the animations still play but no cleanup,
        // dismissal or listener call follows.
        val activity = super.getActivity() as PrireRoActivity?
        blinkGreenOneTime(object : ShowLockContract.LockView.AnimationCallback {
            override fun onFinished() {
                slideOutTopWithBottom(object : ShowLockContract.LockView.AnimationCallback {
                    override fun onFinished() {
                        if (activity != null) {
                            // Restoring the saved mode undoes the hidden and adjust-pan mode set
                            // in onCreateView.
                            restoreSoftInputMode(activity)
                            hideFingerprintIfPresent()
                            hideKeyboard()
                            activity.onLockDismissed()
                            // The qualified call reaches DialogFragment's own no-argument dismiss
                            // rather than this override.
                            this@ShowLockFragment.dismiss()
                            ShowLockFragmentDestroyedListener.onDestroyed(activity)
                        }
                    }
                })
            }
        })
    }

    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity) {
        prireRoActivity.window.setSoftInputMode(currentSoftInputMode)
    }

    /**
     * Sets a circle drawable tinted with a fixed ARGB colour and shows the overlay. The overlay is
     * hidden again before the callback continues the chain.
     */
    private fun blinkGreenOneTime(callback: ShowLockContract.LockView.AnimationCallback) {
        blink.background = ResourceDrawables.getDrawable(resources, R.drawable.circle, null)
        blink.backgroundTintList = ColorStateList.valueOf(-11740828)
        blink.visibility = View.VISIBLE
        val blinkGreenOneTime = AnimationUtils.loadAnimation(context, R.anim.blink_green_one_time)
        blinkGreenOneTime.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                blink.visibility = View.GONE
                callback.onFinished()
            }
        })
        blink.startAnimation(blinkGreenOneTime)
    }

    /**
     * Starts the top slide-out and, from its start callback, the circle and bottom animations. The
     * callback runs when the top animation ends.
     */
    private fun slideOutTopWithBottom(callback: ShowLockContract.LockView.AnimationCallback) {
        val slideOutTop = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
        slideOutTop.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                slideOutLockCircle()
                slideOutBottom()
            }

            // The slide-out animations don't fill after, so the views are set to GONE to keep them
            // from reappearing at their layout positions.
            override fun onAnimationEnd(animation: Animation) {
                top.visibility = View.GONE
                bottom.visibility = View.GONE
                circle.visibility = View.GONE
                callback.onFinished()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        top.startAnimation(slideOutTop)
    }

    private fun slideOutLockCircle() {
        val slideOutCircle = AnimationUtils.loadAnimation(context, R.anim.scale_out_center)
        circle.startAnimation(slideOutCircle)
    }

    private fun slideOutBottom() {
        val slideOutBottom = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
        bottom.startAnimation(slideOutBottom)
    }

    /**
     * Enabling the error state before setting the text makes the layout reserve space for the
     * message. The red blink follows.
     */
    override fun showError(errorMessage: String) {
        passwordTextInputLayout.isErrorEnabled = true
        passwordTextInputLayout.error = errorMessage
        blinkRedThreeTimes()
    }

    /**
     * Turns off the error state and blanks the message, collapsing the error area.
     */
    override fun clearError() {
        passwordTextInputLayout.isErrorEnabled = false
        passwordTextInputLayout.error = ""
    }

    /**
     * Shows the overlay for the red animation and hides it when the animation ends. No callback is
     * chained here.
     */
    private fun blinkRedThreeTimes() {
        blink.setVisibility(View.VISIBLE)
        val blinkRedThreeTimes = AnimationUtils.loadAnimation(context, R.anim.blink_red_three_times)
        blinkRedThreeTimes.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                blink.visibility = View.GONE
            }
        })
        blink.startAnimation(blinkRedThreeTimes)
    }

    /**
     * Only stores the flag. The dialog opens on the next onResume.
     */
    override fun showFingerprintDialogOnResume(showDialogOnResume: Boolean) {
        showFingerprintDialogOnResume = showDialogOnResume
    }

    /**
     * Menu removals are permanent until initToolbar inflates the menu again on the next
     * onCreateView.
     */
    override fun disableFingerprintAuth() {
        toolbar.menu.removeItem(R.id.fingerprint_menu)
    }

    override fun disableRecoverPassword() {
        toolbar.menu.removeItem(R.id.forgotten_password_menu)
    }

    private fun hideKeyboard() {
        LockUtils.hideKeyboard(getActivity(), getView())
    }

    /**
     * Posting to the view's queue runs the toast on the UI thread. Nothing is shown when the view
     * is already gone.
     */
    override fun showToastMessage(message: String) {
        if (view != null)
            requireView().post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    override fun showAlertText(text: String) {
        alert.visibility = View.VISIBLE
        alert.text = text
    }

    override fun showForgotPasswordText(text: String) {
        forgotPasswordItem.title = text
    }

    override fun showFingerprintText(text: String) {
        fingerprintItem.title = text
    }

    override fun showPasswordHint(text: String) {
        passwordTextInputLayout.hint = text
    }

    override fun showEditCodeText(text: String) {
        editCodeItem.title = text
    }

    /**
     * Hides the whole input layout, including its hint and error text.
     */
    override fun hidePasswordField() {
        passwordTextInputLayout.visibility = View.GONE
    }

    /**
     * Clears only the dial tap. Submitting through the keyboard action still reaches the
     * presenter.
     */
    override fun disableTouchListener() {
        lockDialBackground.setOnClickListener(null)
    }

    /**
     * Leaves only the forgotten-password entry, unless the presenter has removed it too.
     */
    override fun setToolbarMenuResetMode() {
        toolbar.menu.removeItem(R.id.fingerprint_menu)
        toolbar.menu.removeItem(R.id.edit_menu)
    }

    /**
     * Asks the presenter to send the reset email, passing false.
     */
    fun sendResetEmailTap() {
        presenter?.onSendResetEmail(false)
    }

    private fun showForgottenPasswordDialog() {
        LockUtils.hideKeyboard(getActivity(), getView())
        ResetLockDialog.newInstance().show(childFragmentManager, "app_lock_forgotten_dialog")
    }

    /**
     * The tag lookup keeps a second fingerprint dialog from opening while one is already showing
     * as a child fragment.
     */
    private fun showFingerprintDialog() {
        if (!isFingerprintDialogDisplayed) {
            LockUtils.hideKeyboard(getActivity(), getView())
            // Kept so hideFingerprintIfPresent can close this dialog during dismissal.
            fingerprintView = FingerprintDialog.newInstance()
            (fingerprintView as FingerprintDialog).show(childFragmentManager)
        }
    }

    /**
     * Computed on each read from the child fragment manager, so it reflects dialogs closed by
     * other code.
     */
    private val isFingerprintDialogDisplayed: Boolean
        get() = childFragmentManager.findFragmentByTag("fingerprint_dialog") != null

    /**
     * Acts only on the last dialog this fragment created. If none was created, nothing happens.
     */
    private fun hideFingerprintIfPresent() {
        if (fingerprintView != null) {
            fingerprintView!!.hide()
        }
    }

    /**
     * The keyboard is hidden before the edit dialog opens. When the dialog closes, the presenter
     * is notified so it can refresh the lock.
     */
    private fun showEditDialog() {
        LockUtils.hideKeyboard(getActivity(), getView())
        EditLockDialog.newInstance().apply {
            this.onDismissListener = DialogInterface.OnDismissListener {
                presenter?.onEditDialogDismissed()
            }
        }.show(childFragmentManager, "app_lock_settings")
    }

    /**
     * Setting the text to empty also fires the text watcher, which may start a knob spin.
     */
    private fun clearPasswordField() {
        passwordTextInputEditText.setText("")
    }

    private fun dismissSoftKeyboard() {
        LockUtils.hideKeyboard(getActivity(), getView())
    }

    /**
     * Detaches every listener that initListeners attached, so the destroyed view holds no
     * callbacks into this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lockDialBackground.setOnClickListener(null)
        passwordTextInputEditText.setOnEditorActionListener(null)
        passwordTextInputEditText.removeTextChangedListener(textWatcher)
        passwordTextInputEditText.setOnFocusChangeListener(null)
        // Clears the field so any code typed into it isn't left in the destroyed view.
        passwordTextInputEditText.setText(null)
    }

    /**
     * Holds the factory, the UI constants and the helpers that rebuild strings from the static
     * tables and key characters.
     */
    companion object {
        private const val BACKGROUND_COLOR = "background_color"
        private const val TOOL_BAR = "tool_bar"
        private const val BLUR_RADIUS = 25
        private const val BLUR_DOWNSCALE_FACTOR = 0.3f
        /**
         * Bounds for the random step count in spinCircle. Each step turns the knob by
         * STEP_DEGREES.
         */
        private const val MIN_RAND = 1
        private const val MAX_RAND = 10
        private const val STEP_DEGREES = 36

        /**
         * Four key characters read by decryptString. They are filled in by initKeyChars from the
         * companion init block.
         */
        private var keyCharA = '\u0000'
        private var keyCharB = '\u0000'
        private var keyCharC = '\u0000'
        private var keyCharD = '\u0000'

        /**
         * These tables and keys are public JVM fields. decodeLookupName, decodeMemberName and
         * decodeReflectionName each read one table.
         */
        @JvmField
        val lookupNameData = byteArrayOf()

        @JvmField
        val lookupNameKey = 25

        @JvmField
        val memberNameData = byteArrayOf()

        @JvmField
        val memberNameKey = 44

        private var reflectionNameData = byteArrayOf()

        @JvmField
        val reflectionNameKey = 216

        /**
         * Runs when the companion is first loaded, after the property initializers above. The key
         * characters are therefore set before decryptString can be called.
         */
        init {
            initKeyChars()
        }

        /**
         * Plain factory with no arguments. All setup happens in the lifecycle methods.
         */
        @JvmStatic
        fun newInstance(): ShowLockFragment {
            return ShowLockFragment()
        }

        /**
         * Decrypts the input two characters at a time, writing each pair to the same positions in
         * the output. It then returns the first length characters through out[0].
         */
        @JvmStatic
        private fun decryptString(length: Int, encrypted: CharArray, out: Array<Any?>) {
            // The cursor only carries the block index through the loop.
            val cursor = DecryptionCursor()
            val decrypted = CharArray(encrypted.size)
            cursor.index = 0
            val block = CharArray(2)
            // Reads index and index + 1 together, so the input length must be even. An odd length
            // would read past the end.
            while (cursor.index < encrypted.size) {
                block[0] = encrypted[cursor.index]
                block[1] = encrypted[cursor.index + 1]
                // Each block starts from the same initial sum. The sum drops by a fixed step after
                // each of the 16 rounds.
                var sum = 58224
                for (round in 0 until 16) {
                    // Each round updates one half from the other. It combines the other half plus
                    // the sum, its left shift by 4 and its right shift by 5, each shift offset by
                    // a key-derived char.
                    block[1] = (block[1].code - (
                        (block[0].code + sum) xor
                            ((block[0].code shl 4) + (keyCharD.code.toLong() xor 0x2F507DFA80615DEL).toInt().toChar().code) xor
                            ((block[0].code ushr 5) + (keyCharB.code.toLong() xor 0x2F507DFA80615DEL).toInt().toChar().code)
                        )).toChar()
                    block[0] = (block[0].code - (
                        (block[1].code + sum) xor
                            ((block[1].code shl 4) + (keyCharC.code.toLong() xor 0x2F507DFA80615DEL).toInt().toChar().code) xor
                            ((block[1].code ushr 5) + (keyCharA.code.toLong() xor 0x2F507DFA80615DEL).toInt().toChar().code)
                        )).toChar()
                    // Decreasing the sum undoes the round sequence in reverse order.
                    sum -= 40503
                }
                decrypted[cursor.index] = block[0]
                decrypted[cursor.index + 1] = block[1]
                cursor.index += 2
            }
            // Throws if length exceeds the number of decrypted characters.
            out[0] = String(decrypted, 0, length)
        }

        /**
         * Rebuilds a Latin-1 string of s1 + 4 bytes. Each byte is the previous one plus the next
         * table byte minus 1, starting from s + 65. Example: s2 of 89 sets the start index to 0.
         * The index is incremented before the first read, so the first table byte used is
         * memberNameData[1].
         */
        @JvmStatic
        private fun decodeMemberName(s: Short, s1: Short, s2: Short): String {
            var index = 89 - s2
            val length = s1 + 4
            var value = s + 65
            val data = memberNameData
            val result = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (data == null) {
                value = value + last - 1
                pos = 0
            } else {
                pos = 0
            }
            // A byte is written on every pass. The string is returned as soon as position last is
            // filled, so no table byte is read after the final character.
            while (true) {
                index++
                result[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + data[index] - 1
                pos = next
            }
        }

        /**
         * Works like decodeMemberName but with other offsets. The length is 67 - i * 47 (i = 1
         * gives 20), the start index is 70 - b * 66, and each later byte subtracts the table byte
         * plus 6.
         */
        @JvmStatic
        private fun decodeLookupName(b: Byte, b1: Byte, i: Int): String {
            var value = b1 * 26 + 73
            var index = 70 - b * 66
            val length = 67 - i * 47
            val data = lookupNameData
            val result = ByteArray(length)
            var pos: Int
            if (data == null) {
                value = index + -length - 6
                index++
                pos = 0
            } else {
                pos = 0
            }
            // Unlike decodeMemberName, the index advances after each read, so the first byte used
            // is lookupNameData at the computed start.
            while (true) {
                val next = pos + 1
                result[pos] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = data[index]
                index++
                pos = next
                value = value + -delta - 6
            }
        }

        /**
         * Assigns fixed values to the four key characters that decryptString reads.
         */
        @JvmStatic
        private fun initKeyChars() {
            keyCharA = '\uc604'
            keyCharB = '\u6685'
            keyCharC = '\ufb19'
            keyCharD = '\u18df'
        }

        /**
         * Rebuilds a Latin-1 string of i * 7 + 16 bytes (i = 2 gives 30), starting from 106 - s1
         * and reading the table from index 41 - s. The result comes back through out[0].
         */
        @JvmStatic
        private fun decodeReflectionName(s: Short, s1: Short, i: Int, out: Array<Any?>) {
            val length = i * 7 + 16
            var index = 41 - s
            val data = reflectionNameData
            var value = 106 - s1
            val result = ByteArray(length)
            val last = length - 1
            var pos = 0
            if (data == null) {
                value = index++ - value - 4
            }
            // Each byte after the first is the previous byte minus the current table byte minus 4,
            // wrapped to a signed byte on storage.
            while (true) {
                result[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                pos++
                val delta = data[index]
                index++
                value = value - delta - 4
            }
        }
    }
}
