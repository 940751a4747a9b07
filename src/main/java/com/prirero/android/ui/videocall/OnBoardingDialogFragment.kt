/*
 * Shows a pre-join dialog for a video call: a front-camera preview, microphone and camera toggle
 * buttons, a close button and a join button that passes the chosen toggle states to the call
 * coordinator and navigates to the call screen. Before reading its arguments, onCreate runs five
 * reflective checks. Each check reuses or rebuilds a state array and a timestamp kept in static
 * fields of resolved classes, then compares two ints from that array. On start the dialog requests
 * camera and audio permissions, and the result drives the button selection and, when the camera is
 * allowed, the setupCamera to bindPreview chain. The view binding and camera future are valid only
 * between onViewCreated and onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.infiniti.meetings.R
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.impl.utils.Threads
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.os.bundleOf
import com.google.common.util.concurrent.ListenableFuture
import common.EventRepository
import common.ViewUtils
import o.AppComponents
import o.CipherState
import androidx.core.content.ContextCompat
import o.ClassResolver
import common.DeviceInfo
import internal.IntegrityViolation
import o.PermissionUtils
import o.ServiceLocator
import o.detectLongTask
import o.hide
import o.setShownOrGone
import o.show

/**
 * The default arguments fetch the event repository and the current call task at construction time,
 * so each new instance picks up whatever those lookups return at that moment.
 */
class OnBoardingDialogFragment(
    private val repository: EventRepository = ServiceLocator.eventRepository(),
    private val videoCallCoordinator: detectLongTask = common.CallSession.currentTask()
) : DialogFragment(R.layout.dialog_video_call_onboarding) {

    /**
     * Backing field for the view binding; set in onViewCreated and cleared in onDestroyView.
     */
    private var _binding: DialogVideoCallOnboardingBinding? = null
    /**
     * Throws NullPointerException if read outside the onViewCreated to onDestroyView window.
     */
    private val binding get() = _binding!!

    /**
     * Set by setupCamera and cleared in onDestroyView; the camera listener reads this backing
     * field directly so it can detect that the view was destroyed.
     */
    private var _cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private val cameraProviderFuture get() = _cameraProviderFuture!!

    /**
     * Registered inside onViewCreated and unregistered in onDestroyView, so permissionsRequest is
     * only usable while a view exists.
     */
    private var _permissionsRequest: ActivityResultLauncher<Array<String>>? = null
    private val permissionsRequest get() = _permissionsRequest!!

    /**
     * May stay null when neither saved state nor arguments carry a session id; it is passed to
     * joinVideoCall as is.
     */
    private var sessionId: String? = null

    /**
     * Assigned at the end of onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var conversationId: String

    /**
     * All five checks run before super.onCreate, so any exception they throw stops creation before
     * the ids are read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runtime integrity checks: each stored check result is reused until its timestamp
        // is older than the given interval, then it is computed and stored again.
        val timeClassResult = arrayOfNulls<Any>(1)
        // decipher writes its string into slot 0 of the passed array. This name and the one below
        // are the class and static method whose return value every block reads as the current
        // time.
        decipher(22 - View.resolveSizeAndState(0, 0, 0), charArrayOf(), timeClassResult)
        val timeClassName = timeClassResult[0] as String
        val timeMethodResult = arrayOfNulls<Any>(1)
        decipher((ViewConfiguration.getEdgeSlop() shr 16) + 15, charArrayOf(), timeMethodResult)
        val timeMethodName = timeMethodResult[0] as String
        // Index seed passed to decodeMemberName wherever the field name built from
        // memberNameData[55] and memberNameData[9] is needed, both when reading and when writing.
        val timestampKey: Byte = 86

        // The first block's stored result counts as fresh only when its stamp is set, meaning not
        // -1, and has not aged past 1865 units of the time method.
        val firstCached: Boolean
        try {
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 4,
                71 - TextUtils.getTrimmedLength("")
            ) as Class<*>
            val stamp = holder.getField(
                decodeMemberName((-memberNameData[55]).toByte(), timestampKey, memberNameData[9])
            ).getLong(null)
            // Example: with a stored stamp of 1000 and a current time of 2500, 1000 + 1865 = 2865
            // >= 2500, so the stored state is reused. At 3000 the comparison fails and the state
            // is rebuilt.
            firstCached = stamp != -1L && stamp + 1865L >=
                (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure, including a missing field or method, becomes a
            // RuntimeException with no message and no cause.
            throw RuntimeException()
        }
        val firstState: Array<Any?>
        // Fresh case: reuse the array already stored in the static field, with no recomputation.
        if (firstCached) {
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                3 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                70 - Process.getGidForName("")
            ) as Class<*>
            val data = memberNameData
            val seed = data[17]
            firstState = holder.getField(
                decodeMemberName(seed, (seed.toInt() or 0x52).toByte(), (-data[1]).toByte())
            ).get(null) as Array<Any?>
        } else {
            // Rebuild case: a resolved class is created through its no-argument constructor and
            // then handed to the check method below.
            val instance = try {
                (ClassResolver.resolve(
                    (TextUtils.indexOf("", '0') + 18229).toChar(),
                    ImageFormat.getBitsPerPixel(0) + 7,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 112
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the called code, so the cause is rethrown
                // to surface the original exception.
                throw e.cause ?: e
            }
            // The check value is the Int returned by a static method of a resolved class, given
            // the instance created above.
            val checkValue = try {
                val length = PointF.length(0.0f, 0.0f)
                val holder = ClassResolver.resolve(
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    3 - TextUtils.indexOf("", ""),
                    71 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                ) as Class<*>
                val seed = (memberNameData[19] + 1).toByte()
                holder.getMethod(
                    decodeMemberName(seed, (seed.toInt() or 0x11).toByte(), memberNameData[33]),
                    ClassResolver.resolve(
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        TextUtils.indexOf("", '0') + 10,
                        74 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    ) as Class<*>
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 holds the actual value, fixed at 0, and slot 1 the expected value, so this
            // block passes only when the check method returned 0.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = checkValue
            val stateHolder = ClassResolver.resolve(
                Color.red(0).toChar(),
                3 - TextUtils.getOffsetBefore("", 0),
                (Process.myTid() shr 22) + 71
            ) as Class<*>
            val data = memberNameData
            val seed = data[17]
            // The state array is stored before the timestamp, so a new timestamp is written only
            // after its matching state is in place.
            stateHolder.getField(
                decodeMemberName(seed, (seed.toInt() or 0x52).toByte(), (-data[1]).toByte())
            ).set(null, firstState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassResolver.resolve(
                (Process.myPid() shr 22).toChar(),
                View.resolveSize(0, 0) + 3,
                Process.getElapsedCpuTime().compareTo(0L) + 70
            ) as Class<*>
            timeHolder.getField(
                decodeMemberName((-memberNameData[55]).toByte(), timestampKey, memberNameData[9])
            ).set(null, now)
        }
        // Both paths leave an array of two single-element IntArrays, and the comparison below
        // reads element 0 of each.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // The result of this constructor call is discarded; only its side effects, if any,
            // matter.
            IntegrityViolation(firstActual, firstExpected, 4096)
            // (n - 1) * n is a product of two consecutive integers and is always even, so the
            // divisor is 0. For example, n = 3 gives 2 * 3 % 2 = 0, and the division throws
            // ArithmeticException before makeText runs.
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), Toast.LENGTH_SHORT).show()
        }

        // Second block: same freshness rule, but with an interval of 1965.
        val secondCached: Boolean
        try {
            val stamp = (ClassResolver.resolve(
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                18 - View.resolveSize(0, 0),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 83
            ) as Class<*>).getField(
                decodeMemberName((-memberNameData[55]).toByte(), timestampKey, memberNameData[9])
            ).getLong(null)
            secondCached = stamp != -1L && stamp + 1965L >=
                (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Unlike the first block, this one can produce null, and in that case the comparison is
        // skipped.
        val secondState: Array<Any?>? = if (secondCached) {
            val holder = ClassResolver.resolve(
                View.MeasureSpec.getMode(0).toChar(),
                17 - Process.getGidForName(""),
                83 - (ViewConfiguration.getPressedStateDuration() shr 16)
            ) as Class<*>
            val data = memberNameData
            val seed = data[17]
            holder.getField(
                decodeMemberName(seed, (seed.toInt() or 0x52).toByte(), (-data[1]).toByte())
            ).get(null) as Array<Any?>
        } else {
            // The Context comes from a static method of a class named by decipher. Its
            // applicationContext is used, and a null return ends this block with a null state.
            val contextClassResult = arrayOfNulls<Any>(1)
            decipher((KeyEvent.getMaxKeyCode() shr 16) + 26, charArrayOf(), contextClassResult)
            val contextClass = Class.forName(contextClassResult[0] as String)
            val contextMethodResult = arrayOfNulls<Any>(1)
            decipher(TextUtils.indexOf("", '0', 0) + 19, charArrayOf(), contextMethodResult)
            val context = (contextClass.getMethod(contextMethodResult[0] as String)
                .invoke(null) as Context?)?.applicationContext
            if (context == null) {
                null
            } else {
                // The check value comes from a static method that takes an Object; this fragment
                // itself is passed in.
                val checkValue = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    val classSeed = checkNameData[25]
                    decodeCheckName(classSeed, classSeed, classSeed, classNameResult)
                    val checkClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeCheckName(checkNameData[31], checkNameData[7], checkNameData[25], methodNameResult)
                    checkClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A resolved static method builds the state array from the application context and
                // the check value; its layout is read below as actual at slot 0 and expected at
                // slot 1.
                val state = try {
                    val holder = ClassResolver.resolve(
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        (ViewConfiguration.getTouchSlop() shr 8) + 18,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 83
                    ) as Class<*>
                    val seed = memberNameData[17]
                    holder.getMethod(
                        decodeMemberName(memberNameData[56], seed, (seed.toInt() or 0x1e).toByte()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checkValue) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // As in the first block, the state is stored before the timestamp field is
                // updated.
                val stateHolder = ClassResolver.resolve(
                    (1 - SystemClock.uptimeMillis().compareTo(0L)).toChar(),
                    18 - (ViewConfiguration.getScrollBarSize() shr 8),
                    View.getDefaultSize(0, 0) + 83
                ) as Class<*>
                val data = memberNameData
                val seed = data[17]
                stateHolder.getField(
                    decodeMemberName(seed, (seed.toInt() or 0x52).toByte(), (-data[1]).toByte())
                ).set(null, state)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolve(
                    Color.green(0).toChar(),
                    18 - Gravity.getAbsoluteGravity(0, 0),
                    83 - Color.argb(0, 0, 0, 0)
                ) as Class<*>
                timeHolder.getField(
                    decodeMemberName((-memberNameData[55]).toByte(), timestampKey, memberNameData[9])
                ).set(null, now)
                // The last expression of the else branch becomes secondState.
                state
            }
        }
        // A null state means no Context was available, so there is nothing to compare.
        if (secondState != null) {
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityViolation(secondActual, secondExpected, 512)
                // The !! on a null Int throws NullPointerException while the arguments are
                // evaluated, so no Toast is shown.
                Toast.makeText(null, secondActual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // Third block: interval 1857. Its timestamp field name comes from seeds memberNameData[56]
        // and memberNameData[17], the same pair the second block used as a method name.
        val thirdCached: Boolean
        try {
            val holder = ClassResolver.resolve(
                TextUtils.getTrimmedLength("").toChar(),
                17 - TextUtils.indexOf("", '0'),
                Drawable.resolveOpacity(0, 0) + 83
            ) as Class<*>
            val seed = memberNameData[17]
            val stamp = holder.getField(
                decodeMemberName(memberNameData[56], seed, (seed.toInt() or 0x1e).toByte())
            ).getLong(null)
            thirdCached = stamp != -1L && stamp + 1857L >=
                (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The cached array is read from the field named by memberNameData[49], [9] and [10].
        val thirdState: Array<Any?>? = if (thirdCached) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val holder = ClassResolver.resolve(
                (Process.myTid() shr 22).toChar(),
                18 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                84 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            ) as Class<*>
            val data = memberNameData
            holder.getField(decodeMemberName(data[49], data[9], data[10])).get(null) as Array<Any?>
        } else {
            // As in the second block, a null Context yields a null state and skips the comparison.
            val contextClassResult = arrayOfNulls<Any>(1)
            decipher(25 - KeyEvent.getModifierMetaStateMask().toByte(), charArrayOf(), contextClassResult)
            val contextClass = Class.forName(contextClassResult[0] as String)
            val contextMethodResult = arrayOfNulls<Any>(1)
            decipher(18 - Drawable.resolveOpacity(0, 0), charArrayOf(), contextMethodResult)
            val context = (contextClass.getMethod(contextMethodResult[0] as String)
                .invoke(null) as Context?)?.applicationContext
            if (context == null) {
                null
            } else {
                val checkValue = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    val classSeed = checkNameData[25]
                    decodeCheckName(classSeed, classSeed, classSeed, classNameResult)
                    val checkClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeCheckName(checkNameData[31], checkNameData[7], checkNameData[25], methodNameResult)
                    checkClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The same name used for the cached field also names the static method that builds
                // the state from Context and check value.
                val state = try {
                    (ClassResolver.resolve(
                        (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 19,
                        TextUtils.indexOf("", '0', 0) + 84
                    ) as Class<*>).getMethod(
                        decodeMemberName(memberNameData[49], memberNameData[9], memberNameData[10]),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checkValue) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateHolder = ClassResolver.resolve(
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    19 - SystemClock.elapsedRealtime().compareTo(0L),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 83
                ) as Class<*>
                val data = memberNameData
                stateHolder.getField(decodeMemberName(data[49], data[9], data[10])).set(null, state)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val length = PointF.length(0.0f, 0.0f)
                val timeHolder = ClassResolver.resolve(
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    18 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 83
                ) as Class<*>
                val seed = memberNameData[17]
                timeHolder.getField(
                    decodeMemberName(memberNameData[56], seed, (seed.toInt() or 0x1e).toByte())
                ).set(null, now)
                state
            }
        }
        // The arrays keep the same two-slot layout: actual at 0 and expected at 1.
        if (thirdState != null) {
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                IntegrityViolation(thirdActual, thirdExpected, 4)
                // On mismatch this block throws directly, with the actual value as the exception
                // message.
                throw RuntimeException(thirdActual.toString())
            }
        }

        // Fourth block: interval 2017. It needs no Context, so its state is never null.
        val fourthCached: Boolean
        try {
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                18 - KeyEvent.keyCodeFromString(""),
                83 - Gravity.getAbsoluteGravity(0, 0)
            ) as Class<*>
            val seed = (memberNameData[19] + 1).toByte()
            val stamp = holder.getField(
                decodeMemberName(seed, (seed.toInt() or 0x11).toByte(), memberNameData[33])
            ).getLong(null)
            fourthCached = stamp != -1L && stamp + 2017L >=
                (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The cached array lives in the field named with the fixed index seed 30.
        val fourthState: Array<Any?> = if (fourthCached) {
            val holder = ClassResolver.resolve(
                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 83
            ) as Class<*>
            val data = memberNameData
            holder.getField(decodeMemberName((-data[55]).toByte(), 30, data[17])).get(null) as Array<Any?>
        } else {
            // The check value is computed the same way as in the blocks that use a Context.
            val checkValue = try {
                val classNameResult = arrayOfNulls<Any>(1)
                val classSeed = checkNameData[25]
                decodeCheckName(classSeed, classSeed, classSeed, classNameResult)
                val checkClass = Class.forName(classNameResult[0] as String)
                val methodNameResult = arrayOfNulls<Any>(1)
                decodeCheckName(checkNameData[31], checkNameData[7], checkNameData[25], methodNameResult)
                checkClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state is built from the check value alone, through a static method taking one
            // int.
            val state = try {
                val holder = ClassResolver.resolve(
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 17,
                    82 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
                ) as Class<*>
                val seed = memberNameData[17]
                holder.getMethod(
                    decodeMemberName(seed, (seed.toInt() or 0x52).toByte(), (-memberNameData[1]).toByte()),
                    Int::class.javaPrimitiveType
                ).invoke(null, checkValue) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateHolder = ClassResolver.resolve(
                KeyEvent.keyCodeFromString("").toChar(),
                18 - View.getDefaultSize(0, 0),
                82 - MotionEvent.axisFromString("")
            ) as Class<*>
            val data = memberNameData
            stateHolder.getField(decodeMemberName((-data[55]).toByte(), 30, data[17])).set(null, state)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassResolver.resolve(
                (MotionEvent.axisFromString("") + 1).toChar(),
                View.resolveSizeAndState(0, 0, 0) + 18,
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 83
            ) as Class<*>
            val seed = (memberNameData[19] + 1).toByte()
            timeHolder.getField(
                decodeMemberName(seed, (seed.toInt() or 0x11).toByte(), memberNameData[33])
            ).set(null, now)
            state
        }
        // The fourth array also has a third slot, read below.
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // The cast requires slot 2 to hold a String or null; the list is created and then
            // dropped.
            ArrayList<String?>().add(fourthState[2] as String?)
            // As in the second block, the !! on null throws NullPointerException before makeText
            // is called.
            Toast.makeText(null, fourthActual + (null as Int?)!!, Toast.LENGTH_LONG).show()
        }

        // Fifth block: interval 1961. Its timestamp field shares the name used for the third
        // block's state.
        val fifthCached: Boolean
        try {
            val stamp = (ClassResolver.resolve(
                (55315 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                Color.rgb(0, 0, 0) + 16777227,
                KeyEvent.getDeadChar(0, 0) + 101
            ) as Class<*>).getField(
                decodeMemberName(memberNameData[49], memberNameData[9], memberNameData[10])
            ).getLong(null)
            fifthCached = stamp != -1L && stamp + 1961L >=
                (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The cached array is read from the field named with timestampKey.
        val fifthState: Array<Any?>? = if (fifthCached) {
            val holder = ClassResolver.resolve(
                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 55315).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) + 11,
                AndroidCharacter.getMirror('0').code + 53
            ) as Class<*>
            val data = memberNameData
            holder.getField(decodeMemberName((-data[55]).toByte(), timestampKey, data[9])).get(null) as Array<Any?>
        } else {
            // A null Context again yields a null state.
            val contextClassResult = arrayOfNulls<Any>(1)
            decipher(26 - TextUtils.getCapsMode("", 0, 0), charArrayOf(), contextClassResult)
            val contextClass = Class.forName(contextClassResult[0] as String)
            val contextMethodResult = arrayOfNulls<Any>(1)
            decipher(KeyEvent.keyCodeFromString("") + 18, charArrayOf(), contextMethodResult)
            val context = (contextClass.getMethod(contextMethodResult[0] as String)
                .invoke(null) as Context?)?.applicationContext
            if (context == null) {
                null
            } else {
                val checkValue = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    val classSeed = checkNameData[25]
                    decodeCheckName(classSeed, classSeed, classSeed, classNameResult)
                    val checkClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeCheckName(checkNameData[31], checkNameData[7], checkNameData[25], methodNameResult)
                    checkClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The class and method names both come from decodeLookupName, with every seed
                // taken from one byte of lookupNameData; the method name uses that byte minus one.
                val state = try {
                    val classSeed = lookupNameData[22]
                    val stateClass = Class.forName(decodeLookupName(classSeed, classSeed, classSeed))
                    val methodSeed = (lookupNameData[22] - 1).toByte()
                    val methodName = decodeLookupName(methodSeed, methodSeed, methodSeed)
                    val paramNameResult = arrayOfNulls<Any>(1)
                    // An index seed of 37 makes decodeCheckName start reading checkNameData at
                    // index 41 - 37 = 4. The resulting name is loaded as the first parameter type.
                    decodeCheckName(37, checkNameData[32], checkNameData[7], paramNameResult)
                    stateClass.getMethod(
                        methodName,
                        Class.forName(paramNameResult[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checkValue, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateHolder = ClassResolver.resolve(
                    (55314 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                    11 - Color.green(0),
                    102 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
                ) as Class<*>
                val data = memberNameData
                stateHolder.getField(decodeMemberName((-data[55]).toByte(), timestampKey, data[9])).set(null, state)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val length = PointF.length(0.0f, 0.0f)
                val timeHolder = ClassResolver.resolve(
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 55315).toChar(),
                    11 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    ((Process.getThreadPriority(0) + 20) shr 6) + 101
                ) as Class<*>
                timeHolder.getField(
                    decodeMemberName(memberNameData[49], memberNameData[9], memberNameData[10])
                ).set(null, now)
                state
            }
        }
        // On mismatch, the whole state array is passed to two static methods before the block
        // fails.
        if (fifthState != null) {
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                // The results list collects both return values, but it is never read afterwards.
                val results = ArrayList<Any?>()
                // The spread wraps fifthState as the single element of the Object[] vararg, so the
                // method receives the state array itself.
                val firstResult = try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassResolver.resolve(
                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        32 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        View.resolveSize(0, 0) + 944
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(fifthState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult = try {
                    val minVolume = AudioTrack.getMinVolume()
                    (ClassResolver.resolve(
                        Color.green(0).toChar(),
                        31 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        944 - (ViewConfiguration.getEdgeSlop() shr 16)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(fifthState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                // Same always-zero divisor as the first block: ArithmeticException is thrown
                // before the Toast.
                Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Saved state takes priority over arguments, so the ids survive recreation through
        // onSaveInstanceState.
        super.onCreate(savedInstanceState)
        sessionId =
            savedInstanceState?.getString("VideoCallActivity.SESSION_ID_KEY")
                ?: arguments?.getString("VideoCallActivity.SESSION_ID_KEY")
        // Throws NullPointerException when neither saved state nor arguments carry a conversation
        // id; dialogArgs always supplies it.
        conversationId =
            savedInstanceState?.getString("VideoCallActivity.CONVERSATION_ID_KEY")
                ?: arguments!!.getString("VideoCallActivity.CONVERSATION_ID_KEY")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallOnboardingBinding.bind(view).apply binding@{
            // The callback ignores the result map and queries the current permissions again. With
            // camera and audio both granted it starts the preview, with audio only it enables the
            // mic, and otherwise it disables both.
            _permissionsRequest =
                registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions()
                ) { _ ->
                    if (PermissionUtils.hasPermissions(*PermissionUtils.getCameraAndAudioPermissions())) {
                        // Camera selected means camera on and mute selected means audio on; the
                        // join listener forwards exactly these flags.
                        noVideoPlaceholder.hide()
                        fabDisableCamera.isSelected = true
                        fabMute.isSelected = true
                        setupCamera()
                    } else if (PermissionUtils.hasPermissions(*PermissionUtils.getAudioPermissions())) {
                        noVideoPlaceholder.show()
                        fabMute.isSelected = true
                        fabDisableCamera.isSelected = false
                    } else {
                        noVideoPlaceholder.show()
                        fabDisableCamera.isSelected = false
                        fabMute.isSelected = false
                    }
                }

            // All visible texts come from localization keys rather than layout resources.
            val translations = AppComponents.localizer()
            title.text = translations.translate("video_calls.onboard.title")
            subtitle.text = translations.translate("video_calls.onboard.intro")
            join.text = translations.translate("video_calls.actions.join")

            close.setOnClickListener {
                // Finishes the hosting activity, not just this dialog.
                activity?.finishAfterTransition()
            }

            join.setOnClickListener {
                // joinVideoCall gets a callback that receives an argument Bundle. The toggle
                // states are read when that callback runs, not when join is tapped.
                videoCallCoordinator.joinVideoCall(sessionId, conversationId) { args ->
                    args.putBoolean(
                        "VideoCallFragment.START_WITH_VIDEO", fabDisableCamera.isSelected
                    )
                    args.putBoolean("VideoCallFragment.START_WITH_AUDIO", fabMute.isSelected)
                    findNavController().navigate(
                        R.id.to_fragment_video_call, args,
                        null
                    )
                }
            }

            fabMute.setOnClickListener {
                // With audio permission the button just flips; without it the microphone launcher
                // asks, and its callback selects the button when granted.
                if (PermissionUtils.hasPermissions(*PermissionUtils.getAudioPermissions())) {
                    it.toggleButton()
                } else {
                    microphonePermissionRequest.launch(PermissionUtils.getAudioPermissions(), null)
                }
            }

            fabDisableCamera.setOnClickListener {
                // Camera toggling requires both camera and audio permission. The placeholder shows
                // when the camera button is not selected.
                if (PermissionUtils.hasPermissions(*PermissionUtils.getCameraAndAudioPermissions())) {
                    it.toggleButton()
                    noVideoPlaceholder.setShownOrGone(!it.isSelected)
                } else {
                    cameraPermissionRequest.launch(PermissionUtils.getCameraAndAudioPermissions(), null)
                }
            }

            // The initials are set only when an event is loaded, because reading currentEvent
            // otherwise is avoided.
            if (repository.isCurrentEventInitialized()) {
                val prireRoEvent = repository.currentEvent
                // Example: first name Ana and last name Diaz give "Ana Diaz", which
                // ViewUtils.initials turns into the placeholder text.
                val fullName = with(prireRoEvent) { "$userFirstName $userLastName" }
                noVideoPlaceholder.text = ViewUtils.initials(fullName)
            }
        }
    }

    /**
     * The request runs on every start, so returning to the dialog re-evaluates permissions and
     * button states.
     */
    override fun onStart() {
        super.onStart()
        // Tablets keep the default dialog window; other devices get a transparent, full-screen
        // window.
        dialog?.takeIf { !DeviceInfo.getInstance().isTablet() }?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        permissionsRequest.launch(PermissionUtils.getCameraAndAudioPermissions(), null)
    }

    /**
     * Writes the same keys that onCreate reads first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("VideoCallActivity.SESSION_ID_KEY", sessionId)
        outState.putString("VideoCallActivity.CONVERSATION_ID_KEY", conversationId)
    }

    /**
     * The binding is still set after super.onDestroyView, which lets the listeners be cleared here
     * before it is nulled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.let {
            it.close.setOnClickListener(null)
            it.join.setOnClickListener(null)
            it.fabDisableCamera.setOnClickListener(null)
            it.fabMute.setOnClickListener(null)
        }
        _binding = null
        // Nulling the future makes a pending camera listener return early instead of binding to a
        // destroyed view.
        _cameraProviderFuture = null
        // Unregistered so that a later onViewCreated can register a fresh launcher without keeping
        // the old one.
        permissionsRequest.unregister()
        _permissionsRequest = null
    }

    /**
     * Builds a Preview use case, points its surface at the layout's preview view and binds it with
     * the front camera to this fragment's lifecycle.
     */
    fun bindPreview(cameraProvider: ProcessCameraProvider) {
        Preview.Builder().build().also {
            // Selects the front-facing lens
            val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
            val cameraPreview = binding.cameraPreview
            // Asserts that the caller is on the main thread; setupCamera meets this by running its
            // listener on the main executor.
            Threads.checkMainThread()
            it.setSurfaceProvider(cameraPreview.surfaceProvider)
            cameraProvider.bindToLifecycle(this, cameraSelector, it)
        }
    }

    /**
     * Gets the process camera provider asynchronously and binds the preview once it is available.
     */
    private fun setupCamera() {
        _cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            {
                // Reads the backing field, not the throwing getter, so the listener returns
                // quietly if onDestroyView ran first.
                val cameraProvider = _cameraProviderFuture?.get() ?: return@addListener
                bindPreview(cameraProvider)
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Registered in a field initializer, which runs during construction, before the fragment is
     * created.
     */
    private val cameraPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.isEmpty() || permissions.values.all { it == true }) {
            binding.noVideoPlaceholder.hide()
            binding.fabDisableCamera.isSelected = true
            binding.fabMute.isSelected = true
            setupCamera()
        } else {
            Toast.makeText(
                requireActivity(),
                AppComponents.localizer().translate("general.camera_no_access.error_message"),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Only the mute button changes here; camera state is left as it was.
     */
    private val microphonePermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.isEmpty() || permissions.values.all { it == true }) {
            binding.fabMute.isSelected = true
        } else {
            Toast.makeText(
                requireActivity(),
                AppComponents.localizer().translate("general.microphone_no_access.error_message"),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun View.toggleButton() {
        // Selection is the on/off state that the join listener forwards.
        isSelected = !isSelected
    }

    companion object {
        /**
         * These keys start empty and are filled by initCipherKey when the companion is
         * initialized; decipher reads them.
         */
        private var cipherKey0: Char = '\u0000'
        private var cipherKey1: Char = '\u0000'
        private var cipherKey2: Char = '\u0000'
        private var cipherKey3: Char = '\u0000'

        @JvmField
        val lookupNameData = byteArrayOf()
        const val LOOKUP_NAME_SEED = 243

        @JvmField
        val memberNameData = byteArrayOf()
        const val MEMBER_NAME_SEED = 114

        /**
         * Read by decodeCheckName.
         */
        private var checkNameData = byteArrayOf()
        const val CHECK_NAME_SEED = 121

        init {
            // This runs when the companion class is initialized, before any decipher call from
            // onCreate.
            initCipherKey()
        }

        /**
         * Builds the argument Bundle with the same keys that onCreate reads; the session id may be
         * null.
         */
        @JvmStatic
        fun dialogArgs(
            sessionId: String?,
            conversationId: String
        ) = bundleOf(
            "VideoCallActivity.SESSION_ID_KEY" to sessionId,
            "VideoCallActivity.CONVERSATION_ID_KEY" to conversationId
        )

        /**
         * Sets the four keys that decipher combines with its per-round sum.
         */
        internal fun initCipherKey() {
            cipherKey0 = '\u1a99'
            cipherKey1 = '\u800c'
            cipherKey2 = '\u978f'
            cipherKey3 = '\ue094'
        }

        // Block decipher over pairs of chars, 16 rounds per pair
        private fun decipher(length: Int, data: CharArray, result: Array<Any?>) {
            // CipherState only carries the read position, which advances two chars per block.
            val state = CipherState()
            val output = CharArray(data.size)
            state.position = 0
            // Chars are read in pairs, so data must have an even length; an odd length reads past
            // the end.
            val block = CharArray(2)
            while (state.position < data.size) {
                block[0] = data[state.position]
                block[1] = data[state.position + 1]
                // The running sum starts at 58224 and drops by 40503 each round, so after the
                // first round it is 58224 - 40503 = 17721. It is a plain Int, and only toChar()
                // cuts each result to 16 bits.
                var sum = 58224
                for (round in 0 until 16) {
                    block[1] = (block[1].code - ((block[0].code + sum) xor
                        ((block[0].code shl 4) + (cipherKey3.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code) xor
                        ((block[0].code ushr 5) + (cipherKey1.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum) xor
                        ((block[1].code shl 4) + (cipherKey2.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code) xor
                        ((block[1].code ushr 5) + (cipherKey0.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                output[state.position] = block[0]
                output[state.position + 1] = block[1]
                state.position += 2
            }
            // Only the first length chars of the output become the result, written to slot 0 of
            // the caller's array.
            result[0] = String(output, 0, length)
        }

        /**
         * Builds a byte string: the first byte is 119 - valueSeed, and each following byte adds
         * data[index] - 1 to the previous value, with index starting at indexSeed + 4.
         */
        private fun decodeMemberName(valueSeed: Byte, indexSeed: Byte, sizeSeed: Byte): String {
            var index = indexSeed + 4
            // Example: a sizeSeed of 30 gives 34 - 30 = 4 bytes. The size must be at least 1,
            // because out[0] is written before the length check.
            val size = 34 - sizeSeed
            val data = memberNameData
            var value = 119 - valueSeed
            val out = ByteArray(size)
            var position = 0
            if (data == null) {
                value = value + index - 1
                index++
            }
            while (true) {
                val next = position + 1
                // toByte keeps only the low 8 bits, so the running value wraps modulo 256.
                out[position] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string has size chars.
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + data[index] - 1
                index++
                position = next
            }
        }

        /**
         * Same running-sum scheme with a step of data[index] - 6. Example: all seeds 0 give index
         * 70, a first byte of 73 and 20 bytes in total.
         */
        private fun decodeLookupName(sizeSeed: Byte, valueSeed: Byte, indexSeed: Byte): String {
            var index = 70 - indexSeed * 66
            var value = valueSeed * 26 + 73
            val data = lookupNameData
            val size = sizeSeed * 47 + 20
            val out = ByteArray(size)
            var position = 0
            if (data == null) {
                value = value + index - 6
                index++
            }
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                if (next == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + data[index] - 6
                index++
                position = next
            }
        }

        /**
         * Same scheme with a step of data[index] - 4. Index starts at 41 - indexSeed, the first
         * byte is 106 - valueSeed and the size is sizeSeed * 7 + 16. The string goes to slot 0 of
         * result.
         */
        private fun decodeCheckName(indexSeed: Byte, valueSeed: Byte, sizeSeed: Byte, result: Array<Any?>) {
            var index = 41 - indexSeed
            val data = checkNameData
            var value = 106 - valueSeed
            val size = sizeSeed * 7 + 16
            val out = ByteArray(size)
            val last = size - 1
            var position = 0
            if (data == null) {
                value = last + index - 4
                index++
            }
            while (true) {
                out[position] = value.toByte()
                val next = position + 1
                // Stops after writing the byte at the last position, so exactly size bytes are
                // produced. The delta is read only when another byte follows.
                if (position == last) {
                    result[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                val delta = data[index]
                index++
                position = next
                value = value + delta - 4
            }
        }
    }
}
