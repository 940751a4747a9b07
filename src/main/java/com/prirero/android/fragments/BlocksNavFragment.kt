/*
 * Shows a navigation screen built from a list of blocks and manages the inputs those blocks
 * collect. onCreate first runs five state checks in turn, any of which can throw, and only then
 * calls super.onCreate and restores the pending URI. onCreateView builds a BlocksFragmentView and
 * either starts loading the block list from the nav doc's source loader or reuses the cached list;
 * setupView then renders it and restores block state. Gallery and camera requests store a
 * callback, ask for permissions through activity-result launchers, and run the callback only when
 * every permission is granted. The companion object holds the keys and byte tables for three
 * string decoders used only by the checks in onCreate.
 */
package com.prirero.android.fragments

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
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
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import com.prirero.android.R
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import com.prirero.android.utils.ReloadTriggers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import o.AsyncFontListLoaderLoadClosure1x1
import o.ClassResolver
import o.DecryptionCursor
import internal.IntegrityViolation
import o.PermissionUtils
import o.VersionChecks

/**
 * Fragment typed on NavDoc as its document and BlocksFragmentView as its view; the block creators,
 * the cached block list and the three result launchers are the state its callbacks share.
 */
class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {
    @JvmField
    var blockCreators: MutableList<BlockCreator<*, *, *>> = mutableListOf()

    /**
     * Holds the last block list from the source loader, null until the first emission; when set,
     * onCreateView renders from it and does not start a new load.
     */
    internal var blocks: List<BlockInfo<*, *>>? = null

    /**
     * Set by requestMediaFromGallery and run once by the document-picker result. If storage
     * permission is denied it stays set until the next request replaces it.
     */
    private var imageCallback: ((Uri?) -> Unit)? = null

    /**
     * Set by requestCameraPermission and run on every full grant; it is never cleared, so the last
     * callback stays reachable.
     */
    private var cameraCallback: (() -> Unit)? = null

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed, as the activity-result API requires. A single denied entry in the result map
     * shows the settings dialog instead of the picker.
     */
    private val storagePermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            if (map.all { entry -> entry.component2() }) {
                // Restricts the picker to image and video MIME types; the chosen document reaches
                // imageCallback through pickMediaRequest.
                pickMediaRequest.launch(arrayOf("image/*", "video/*"), null)
            } else {
                // The dialog's positive button sends the user to this app's system settings page,
                // where denied permissions can be granted by hand.
                val builder = AlertDialog.Builder(requireContext())
                builder
                    .setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ ->
                        PermissionUtils.openAppSettings(requireActivity())
                    }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant access to the storage in order to select a photo")
                    .create().show()
            }
        }

    /**
     * OpenDocument yields the picked document's Uri, or null if the user backs out; both values
     * are passed to the stored callback.
     */
    private val pickMediaRequest =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            imageCallback?.invoke(uri)
            // Cleared after each result so a later pick cannot run a callback meant for an earlier
            // request.
            imageCallback = null
        }

    /**
     * Same flow as the storage request, but a full grant only runs cameraCallback; opening the
     * camera is left to that callback.
     */
    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            if (map.all { entry -> entry.component2() }) {
                // Runs only when every requested permission is granted; a null callback is skipped
                // silently.
                cameraCallback?.invoke()
            } else {
                val builder = AlertDialog.Builder(requireContext())
                builder
                    .setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ ->
                        PermissionUtils.openAppSettings(requireActivity())
                    }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant permissions in order to take a photo")
                    .create().show()
            }
        }

    /**
     * Saved under URI_KEY in onSaveInstanceState and read back in onCreate; the empty string means
     * nothing is pending.
     */
    private var pendingImageUri = ""

    /**
     * Runs five checks, each with its own cache window: 1864, 1917, 1950, 2003 and 1918 clock
     * units. Each reads a cached timestamp from a static field. If the timestamp is -1 or outside
     * the window, the check rebuilds its state array and stores both the array and the new time.
     * Otherwise it reuses the cached array. Checks two, three and five can be skipped when no
     * application context is found. super.onCreate runs only after all checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each one compares a cached pair of values and aborts on a mismatch.
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // decryptString writes its result into element 0, so a one-element array works as an
        // out-parameter; this pair yields the class and method names used to read the clock by
        // reflection.
        val clockClassResult = arrayOfNulls<Any>(1)
        // The length arguments here and below are built from platform calls on fixed inputs.
        decryptString(currentThreadTimeMillis.compareTo(-1L) + 21, charArrayOf(), clockClassResult)
        val clockClassName = clockClassResult[0] as String
        val clockMethodResult = arrayOfNulls<Any>(1)
        decryptString(TextUtils.getCapsMode("", 0, 0) + 15, charArrayOf(), clockMethodResult)
        val clockMethodName = clockMethodResult[0] as String

        val firstState: Array<Any?>
        // Staleness test. With a cached time of 10000 and a clock reading of 11000, 10000 + 1864 =
        // 11864 is not below 11000, so the cached array is reused. A reading of 12000 marks it
        // stale. A cached -1 always forces a rebuild.
        val firstStateStale = try {
            val timestamp = (ClassResolver.resolve(
                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 3,
                71 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            ) as Class<*>)
                .getField(decodeFieldName(fieldNameData[17].toInt(), (-fieldNameData[57]).toByte().toInt(), fieldNameData[55].toInt()))
                .getLong(null)
            timestamp == -1L ||
                timestamp + 1864L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure is replaced by a RuntimeException with no message or cause,
            // so the original error is lost.
            throw RuntimeException()
        }
        // Fresh path: the state array already stored in the static field is reused as is.
        if (!firstStateStale) {
            // ClassResolver.resolve returns a class object from three computed arguments, and the
            // field name comes from decodeFieldName over fieldNameData.
            firstState = (ClassResolver.resolve(
                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                TextUtils.getCapsMode("", 0, 0) + 3,
                71 - (KeyEvent.getMaxKeyCode() shr 16)
            ) as Class<*>)
                .getField(decodeFieldName(fieldNameData[86].toInt(), fieldNameData[20].toInt(), fieldNameData[17].toInt()))
                .get(null) as Array<Any?>
        } else {
            // Stale path for the first check: a checker is made with the no-arg constructor of a
            // resolved class.
            val checker = try {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    (-16758988 - Color.rgb(0, 0, 0)).toChar(),
                    6 - View.resolveSize(0, 0),
                    113 - globalActionKeyTimeout.compareTo(0L)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException; rethrowing its
                // cause surfaces the checker's own exception.
                throw e.cause ?: e
            }
            // A static method that takes the checker instance returns the Int to compare against.
            val checkValue = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3,
                    71 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>)
                    .getMethod(
                        decodeFieldName(fieldNameData[1].toInt(), fieldNameData[35].toInt(), (fieldNameData[104] - 1).toByte().toInt()),
                        ClassResolver.resolve(
                            TextUtils.indexOf("", "").toChar(),
                            9 - (ViewConfiguration.getTapTimeout() shr 16),
                            View.MeasureSpec.getMode(0) + 74
                        ) as Class<*>
                    )
                    .invoke(null, checker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The array is built here instead of fetched, with 0 in slot [0] and the check value
            // in slot [1]. A check value of 0 therefore passes, and 7 fails the comparison below.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = checkValue
            // The new array goes into the same static field the fresh path reads, so later
            // onCreate calls inside the window reuse it.
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            (ClassResolver.resolve(
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3,
                elapsedRealtimeNanos.compareTo(0L) + 70
            ) as Class<*>)
                .getField(decodeFieldName(fieldNameData[86].toInt(), fieldNameData[20].toInt(), fieldNameData[17].toInt()))
                .set(null, firstState)
            // The timestamp is written after the state array, so the cache window starts from this
            // rebuild.
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // This static field is the one the staleness test reads at the top of this check.
            val uptimeMillis = SystemClock.uptimeMillis()
            (ClassResolver.resolve(
                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                3 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                uptimeMillis.compareTo(0L) + 70
            ) as Class<*>)
                .getField(decodeFieldName(fieldNameData[17].toInt(), (-fieldNameData[57]).toByte().toInt(), fieldNameData[55].toInt()))
                .set(null, now)
        }
        // Slot [1] is the expected value and slot [0] the actual one; both are single-element
        // IntArrays.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // Constructed with actual value, expected value and 4096; the object is not kept.
            IntegrityViolation(firstActual, firstExpected, 4096)
            // (x - 1) * x is a product of two consecutive integers and so always even, even after
            // Int overflow. The divisor is therefore always 0, and an ArithmeticException is
            // thrown before any Toast is built.
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // Wrapped in run so that return@run can skip this whole check, comparison included, when
        // no application context is found, without leaving onCreate.
        run {
            val secondState: Array<Any?>
            // Same staleness rule as the first check with a 1917 window; the fields are read from
            // a differently resolved class.
            val secondStateStale = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                val timestamp = (ClassResolver.resolve(
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18,
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 83
                ) as Class<*>)
                    .getField(decodeFieldName(fieldNameData[17].toInt(), (-fieldNameData[57]).toByte().toInt(), fieldNameData[55].toInt()))
                    .getLong(null)
                // A cached time of 5000 stays fresh up to a clock reading of 6917.
                timestamp == -1L ||
                    timestamp + 1917L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Fresh path: reuse the cached array from the resolved class's static field.
            if (!secondStateStale) {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val minVolume = AudioTrack.getMinVolume()
                secondState = (ClassResolver.resolve(
                    packedPositionForGroup.compareTo(0L).toChar(),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 18,
                    131 - AndroidCharacter.getMirror('0').code
                ) as Class<*>)
                    .getField(decodeFieldName(fieldNameData[86].toInt(), fieldNameData[20].toInt(), fieldNameData[17].toInt()))
                    .get(null) as Array<Any?>
            } else {
                // The class and static no-arg method that supply a Context are named by
                // decryptString, and the result is reduced to its application context.
                val contextHolderResult = arrayOfNulls<Any>(1)
                decryptString(TextUtils.lastIndexOf("", '0', 0) + 27, charArrayOf(), contextHolderResult)
                val contextHolder = Class.forName(contextHolderResult[0] as String)
                val contextGetterResult = arrayOfNulls<Any>(1)
                decryptString(18 - (ViewConfiguration.getEdgeSlop() shr 16), charArrayOf(), contextGetterResult)
                // A null context, or a null application context, ends the run block here, so this
                // check is skipped.
                val context = (contextHolder.getMethod(contextGetterResult[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return@run
                // The check value comes from a static method with one Object parameter that
                // receives this fragment. Its class and method names come from decodeString, with
                // seeds differing by one.
                val checkValue = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeString(stringData[32], stringData[7].toShort(), stringData[25], classNameResult)
                    val checkerClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeString((stringData[32] - 1).toByte(), stringData[7].toShort(), stringData[31], methodNameResult)
                    checkerClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unlike the first check, this state array comes from a static method taking the
                // application context and the check value.
                secondState = try {
                    (ClassResolver.resolve(
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        18 - (ViewConfiguration.getEdgeSlop() shr 16),
                        View.resolveSize(0, 0) + 83
                    ) as Class<*>)
                        .getMethod(
                            decodeFieldName(86, fieldNameData[17].toInt(), (-fieldNameData[56]).toByte().toInt()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, context, checkValue) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The process id, CPU time and key timeout only feed the resolver arguments for
                // storing the new array.
                val processChar = (android.os.Process.myPid() shr 22).toChar()
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    processChar,
                    19 - elapsedCpuTime.compareTo(0L),
                    globalActionKeyTimeout.compareTo(0L) + 82
                ) as Class<*>)
                    .getField(decodeFieldName(fieldNameData[86].toInt(), fieldNameData[20].toInt(), fieldNameData[17].toInt()))
                    .set(null, secondState)
                // The new clock reading restarts the 1917-unit window for this check.
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val threadTimeMillis = SystemClock.currentThreadTimeMillis()
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                    threadTimeMillis.compareTo(-1L) + 17,
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 82
                ) as Class<*>)
                    .getField(decodeFieldName(fieldNameData[17].toInt(), (-fieldNameData[57]).toByte().toInt(), fieldNameData[55].toInt()))
                    .set(null, now)
            }
            // Same layout as before: slot [1] expected, slot [0] actual.
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                // Built with the two values and 512; the object is discarded.
                IntegrityViolation(secondActual, secondExpected, 512)
                // Unwrapping a null Int? with !! throws NullPointerException before makeText runs.
                Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
            }
        }

        // Third check, with a 1950-unit window; its structure matches the second check, including
        // the skip when no context is found.
        run {
            val thirdState: Array<Any?>
            // Fields for this check are named by decodeFieldName with a literal first argument of
            // 86.
            val thirdStateStale = try {
                val timestamp = (ClassResolver.resolve(
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    18 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (android.os.Process.myTid() shr 22) + 83
                ) as Class<*>)
                    .getField(decodeFieldName(86, fieldNameData[17].toInt(), (-fieldNameData[56]).toByte().toInt()))
                    .getLong(null)
                // For example, a cached time of 3000 and a reading of 4951 give 4950 < 4951, so
                // the check is stale.
                timestamp == -1L ||
                    timestamp + 1950L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Fresh path: reuse the stored array, found by field name with a literal 83 as the
            // index argument.
            if (!thirdStateStale) {
                thirdState = (ClassResolver.resolve(
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    17 - TextUtils.lastIndexOf("", '0', 0, 0),
                    82 - android.os.Process.getGidForName("")
                ) as Class<*>)
                    .getField(decodeFieldName(83, (fieldNameData[1] + 1).toByte().toInt(), (-fieldNameData[49]).toByte().toInt()))
                    .get(null) as Array<Any?>
            } else {
                // The context lookup matches the second check, with its own decryptString length
                // arguments.
                val contextHolderResult = arrayOfNulls<Any>(1)
                decryptString(25 - TextUtils.lastIndexOf("", '0', 0), charArrayOf(), contextHolderResult)
                val contextHolder = Class.forName(contextHolderResult[0] as String)
                val contextGetterResult = arrayOfNulls<Any>(1)
                decryptString(TextUtils.indexOf("", '0', 0) + 19, charArrayOf(), contextGetterResult)
                // A missing context skips this check entirely through return@run.
                val context = (contextHolder.getMethod(contextGetterResult[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return@run
                // Same reflective check-value call as the second check, again passing this
                // fragment.
                val checkValue = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeString(stringData[32], stringData[7].toShort(), stringData[25], classNameResult)
                    val checkerClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeString((stringData[32] - 1).toByte(), stringData[7].toShort(), stringData[31], methodNameResult)
                    checkerClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state array comes from a static (Context, int) method on another resolved
                // class.
                thirdState = try {
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val resolverChar = (globalActionKeyTimeout.compareTo(0L) - 1).toChar()
                    val resolverLength = 18 - View.combineMeasuredStates(0, 0)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassResolver.resolve(resolverChar, resolverLength, 84 - uptimeMillis.compareTo(0L)) as Class<*>)
                        .getMethod(
                            decodeFieldName(83, (fieldNameData[1] + 1).toByte().toInt(), (-fieldNameData[49]).toByte().toInt()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, context, checkValue) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    View.resolveSizeAndState(0, 0, 0).toChar(),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 19,
                    83 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>)
                    .getField(decodeFieldName(83, (fieldNameData[1] + 1).toByte().toInt(), (-fieldNameData[49]).toByte().toInt()))
                    .set(null, thirdState)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    (android.os.Process.myPid() shr 22) + 18,
                    (ViewConfiguration.getTapTimeout() shr 16) + 83
                ) as Class<*>)
                    .getField(decodeFieldName(86, fieldNameData[17].toInt(), (-fieldNameData[56]).toByte().toInt()))
                    .set(null, now)
            }
            // Compared the same way as the earlier checks.
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                // Reports actual value, expected value and 4; the object is not kept.
                IntegrityViolation(thirdActual, thirdExpected, 4)
                // Unlike the other checks, this one fails with a RuntimeException whose message is
                // the actual value.
                throw RuntimeException(thirdActual.toString())
            }
        }

        // Fourth check, with a 2003-unit window. It is not inside run because it needs no Context,
        // so it is never skipped.
        val fourthState: Array<Any?>
        // Its timestamp field is named by the same decodeFieldName arguments as the first check's
        // checker method.
        val fourthStateStale = try {
            val timestamp = (ClassResolver.resolve(
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                17 - MotionEvent.axisFromString(""),
                83 - (ViewConfiguration.getLongPressTimeout() shr 16)
            ) as Class<*>)
                .getField(decodeFieldName(fieldNameData[1].toInt(), fieldNameData[35].toInt(), (fieldNameData[104] - 1).toByte().toInt()))
                .getLong(null)
            timestamp == -1L ||
                timestamp + 2003L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // Fresh path: reuse the array in the field named with the literal arguments 56 and 30.
        if (!fourthStateStale) {
            fourthState = (ClassResolver.resolve(
                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                17 - ImageFormat.getBitsPerPixel(0),
                83 - Gravity.getAbsoluteGravity(0, 0)
            ) as Class<*>)
                .getField(decodeFieldName(56, 30, fieldNameData[55].toInt()))
                .get(null) as Array<Any?>
        } else {
            // The check value comes from the same reflective call as in checks two and three,
            // passing this fragment.
            val checkValue = try {
                val classNameResult = arrayOfNulls<Any>(1)
                decodeString(stringData[32], stringData[7].toShort(), stringData[25], classNameResult)
                val checkerClass = Class.forName(classNameResult[0] as String)
                val methodNameResult = arrayOfNulls<Any>(1)
                decodeString((stringData[32] - 1).toByte(), stringData[7].toShort(), stringData[31], methodNameResult)
                checkerClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state array comes from a static method with one int parameter, the check value.
            fourthState = try {
                val resolverChar = TextUtils.getCapsMode("", 0, 0).toChar()
                val resolverLength = 18 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    resolverChar,
                    resolverLength,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 83
                ) as Class<*>)
                    .getMethod(
                        decodeFieldName(fieldNameData[86].toInt(), fieldNameData[20].toInt(), fieldNameData[17].toInt()),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, checkValue) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(
                TextUtils.indexOf("", "", 0, 0).toChar(),
                17 - TextUtils.lastIndexOf("", '0'),
                TextUtils.lastIndexOf("", '0', 0, 0) + 84
            ) as Class<*>)
                .getField(decodeFieldName(56, 30, fieldNameData[55].toInt()))
                .set(null, fourthState)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                17 - android.os.Process.getGidForName(""),
                Color.blue(0) + 83
            ) as Class<*>)
                .getField(decodeFieldName(fieldNameData[1].toInt(), fieldNameData[35].toInt(), (fieldNameData[104] - 1).toByte().toInt()))
                .set(null, now)
        }
        // Compared in the same way as the earlier checks.
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // Reads slot [2], so the state array needs at least three elements, and that slot must
            // be null or a String.
            ArrayList<String?>().add(fourthState[2] as String?)
            // The null Int? unwrapped with !! throws NullPointerException before the Toast is
            // made.
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // Fifth check, with a 1918-unit window, skipped through return@run when no context is
        // found.
        run {
            val fifthState: Array<Any?>
            // The resolver's first argument here is offset by 55315 before conversion to Char.
            val fifthStateStale = try {
                val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val timestamp = (ClassResolver.resolve(
                    ((if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 55315).toChar(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 11,
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 101
                ) as Class<*>)
                    .getField(decodeFieldName(83, (fieldNameData[1] + 1).toByte().toInt(), (-fieldNameData[49]).toByte().toInt()))
                    .getLong(null)
                // A cached time of 100 stays fresh up to a reading of 2018.
                timestamp == -1L ||
                    timestamp + 1918L < (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Fresh path: reuse the array from the static field named with the same arguments as
            // the first check's timestamp field.
            if (!fifthStateStale) {
                fifthState = (ClassResolver.resolve(
                    (Drawable.resolveOpacity(0, 0) + 55315).toChar(),
                    11 - (ViewConfiguration.getTapTimeout() shr 16),
                    100 - TextUtils.indexOf("", '0', 0, 0)
                ) as Class<*>)
                    .getField(decodeFieldName(fieldNameData[17].toInt(), (-fieldNameData[57]).toByte().toInt(), fieldNameData[55].toInt()))
                    .get(null) as Array<Any?>
            } else {
                // Context lookup as in checks two and three, with its own length arguments.
                val contextHolderResult = arrayOfNulls<Any>(1)
                decryptString(ExpandableListView.getPackedPositionType(0L) + 26, charArrayOf(), contextHolderResult)
                val contextHolder = Class.forName(contextHolderResult[0] as String)
                val contextGetterResult = arrayOfNulls<Any>(1)
                decryptString(18 - ((android.os.Process.getThreadPriority(0) + 20) shr 6), charArrayOf(), contextGetterResult)
                val context = (contextHolder.getMethod(contextGetterResult[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return@run
                // Same reflective check-value call as the other context-based checks.
                val checkValue = try {
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeString(stringData[32], stringData[7].toShort(), stringData[25], classNameResult)
                    val checkerClass = Class.forName(classNameResult[0] as String)
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeString((stringData[32] - 1).toByte(), stringData[7].toShort(), stringData[31], methodNameResult)
                    checkerClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state method's class and name come from decodeClassName, and its first
                // parameter type from decodeString.
                fifthState = try {
                    val classKey = (classNameData[6] - 1).toByte()
                    val classLength = classNameData[6]
                    // The value key is one less than the length key, which doubles as the index
                    // key.
                    val checkerClass = Class.forName(decodeClassName(classKey, classLength.toShort(), classLength.toInt()))
                    val methodKey = classNameData[6]
                    val methodLength = (methodKey - 1).toByte()
                    // For the method name the roles swap: the length and index keys are one less
                    // than the value key.
                    val methodName = decodeClassName(methodKey, methodLength.toShort(), methodLength.toInt())
                    val parameterTypeKey = stringData[25]
                    val parameterTypeResult = arrayOfNulls<Any>(1)
                    // The index key is stringData[25] with bits 0x25 set, and that byte also acts
                    // as seed and length key.
                    decodeString(parameterTypeKey, parameterTypeKey.toShort(), (parameterTypeKey.toInt() or 0x25).toByte(), parameterTypeResult)
                    // Called with the context, the check value and the literal 4, and expected to
                    // return the state array.
                    checkerClass.getMethod(
                        methodName,
                        Class.forName(parameterTypeResult[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checkValue, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new array is stored, then the clock, so the window starts from this rebuild.
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(
                    ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 55315).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 11,
                    101 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>)
                    .getField(decodeFieldName(fieldNameData[17].toInt(), (-fieldNameData[57]).toByte().toInt(), fieldNameData[55].toInt()))
                    .set(null, fifthState)
                // The clock is read again here rather than reusing an earlier value.
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    (55315 - Color.argb(0, 0, 0, 0)).toChar(),
                    11 - ExpandableListView.getPackedPositionGroup(0L),
                    101 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>)
                    .getField(decodeFieldName(83, (fieldNameData[1] + 1).toByte().toInt(), (-fieldNameData[49]).toByte().toInt()))
                    .set(null, now)
            }
            // Slot [1] expected, slot [0] actual, as in the other checks.
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            if (fifthActual != fifthExpected) {
                // Collects the results of two static methods, each given the whole state array.
                val reports = ArrayList<Any?>()
                // Any exception these methods throw is unwrapped and propagates out of onCreate.
                val firstReport = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        Drawable.resolveOpacity(0, 0) + 31,
                        (ViewConfiguration.getEdgeSlop() shr 16) + 944
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The first result is added before the second method runs, so a failure in the
                // second still leaves the first in the list.
                reports.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                        31 - TextUtils.indexOf("", "", 0),
                        TextUtils.indexOf("", "", 0) + 944
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, fifthState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                // The divisor is always zero by the same even-product reasoning as the first
                // check, so an ArithmeticException is thrown.
                Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
            }
        }

        // Runs only after every check has passed or been skipped, so a failed check stops the
        // fragment's base initialization.
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The second argument is the default, so a bundle without URI_KEY restores the empty
            // string.
            pendingImageUri = savedInstanceState.getString(URI_KEY, "")
        }
    }

    /**
     * Returns the view root right away; rendering happens at once from the cache, or later when
     * the loader emits.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The !! turns a null inflation result into a NullPointerException, and the cast requires
        // the inflated root to be a ViewGroup.
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_blocks_nav)!! as ViewGroup

        // navView is assigned before loading starts because setupView and the lifecycle callbacks
        // read it.
        navView = BlocksFragmentView(this, navDoc, rootView)

        // Loading runs only while no block list is cached, so a view recreated on the same
        // fragment instance does not reload.
        if (blocks == null) {
            val lifecycleScope = viewLifecycleOwner.lifecycleScope
            // If the nav doc has no source loader, nothing loads and the view stays unrendered.
            val loadBlocks: suspend CoroutineScope.() -> Unit = {
                val sourceLoader = navDoc!!.sourceLoader
                if (sourceLoader != null) {
                    // isHome is passed to the loader. A null flow is ignored, and upstream errors
                    // go to the catch closure built with this fragment.
                    sourceLoader.load<List<BlockInfo<*, *>>>(isHome)
                        ?.catch(BlocksNavFragmentOnCreateViewClosure1x1(this@BlocksNavFragment))
                        ?.let { flow ->
                            flow.asLiveData().observe(viewLifecycleOwner) { loadedBlocks ->
                                blocks = loadedBlocks
                                // Each emission replaces the cache and reruns setupView, so every
                                // new list is rendered again. The observer is tied to
                                // viewLifecycleOwner and stops when the view is destroyed.
                                setupView(loadedBlocks, savedInstanceState)
                            }
                        }
                }
            }
            // The job is kept in sourceLoaderJob; the lambda runs through a closure that also
            // receives the lifecycle scope.
            sourceLoaderJob = lifecycleScope.launch(block = AsyncFontListLoaderLoadClosure1x1(lifecycleScope, loadBlocks))
        } else {
            // With a cached list, rendering and state restore happen synchronously, before the
            // view is returned.
            setupView(blocks!!, savedInstanceState)
        }

        // The !! relies on navView having been set a few lines above.
        return navView!!.viewRoot
    }

    /**
     * The order is fixed: assign blocks, render, bind the data source, then restore creator state,
     * so restored values are applied to views already rendered and bound.
     */
    private fun setupView(blocks: List<BlockInfo<*, *>>, savedInstanceState: Bundle?) {
        // navView!! throws if this runs after the view has been destroyed and navView cleared.
        navView!!.blocks = blocks
        navView!!.renderBlocks()

        // Binding follows rendering, so the data source attaches to the views rendered from this
        // list.
        navView!!.bindToDataSource()

        (navView as BlocksFragmentView).let { view ->
            (savedInstanceState?.let { view.navFragment?.blockCreators } ?: emptyList()).forEach { it.restoreFromBundle(savedInstanceState!!) }
        }

        // The navigation icon is tinted only when a toolbar exists; requireNotNull adds a second
        // null guard.
        if (toolbar != null) {

            Themer.tintNavigationIcon(requireNotNull(toolbar))
        }
    }

    /**
     * For "send_data" actions, each creator with a non-empty input key adds key to value to the
     * params. A later creator with the same key overwrites an earlier one.
     */
    override fun addParamsToNavigationAction(actionKey: String, params: MutableMap<String, Any>) {
        super.addParamsToNavigationAction(actionKey, params)

        // Other action keys get only the base class parameters.
        if ("send_data" == actionKey) {
            blockCreators.forEach { creator ->
                val key = creator.blockInputKey
                // TextUtils.isEmpty already treats null as empty; the null check also lets the
                // compiler treat key as non-null.
                if (key != null && !TextUtils.isEmpty(key)) {
                    val value = creator.blockInputValue
                    // A null input value throws NullPointerException here, so every keyed creator
                    // must have a value before sending.
                    params[key] = value!!
                }
            }
        }
    }

    /**
     * Saves the pending URI and each keyed creator's bundle; restoring happens in onCreate and
     * setupView.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written even when empty, so the restore in onCreate always finds the key after a save.
        outState.putString(URI_KEY, pendingImageUri)

        blockCreators.forEach {
            // Creators with a null or empty key save nothing and collide with no other entry.
            if (!TextUtils.isEmpty(it.blockInputKey)) {
                // A key such as "email" is stored under "blocks_nav_email".
                outState.putBundle("blocks_nav_" + it.blockInputKey, it.getBundleToRestore())
            }
        }
    }

    /**
     * Notifies creators that their blocks are visible, after the base resume.
     */
    override fun onResume() {
        super.onResume()

        (navView as BlocksFragmentView).navFragment?.blockCreators?.forEach { it.onBlockVisible() }
    }

    /**
     * The counterpart to onResume: creators are told their blocks are hidden, after the base
     * pause.
     */
    override fun onPause() {
        super.onPause()

        (navView as BlocksFragmentView).navFragment?.blockCreators?.forEach { it.onBlockHidden() }

    }

    /**
     * Returns the base triggers unchanged.
     */
    override fun getReloadTriggers(): ReloadTriggers {
        return super.getReloadTriggers()
    }

    /**
     * Any reload trigger makes the source loader reload; new data arrives through the observer set
     * up in onCreateView.
     */
    override fun onReloadTriggered() {
        reloadBlockInfo()
    }

    /**
     * The view is notified before the base class tears down the view hierarchy.
     */
    public override fun onDestroyView() {
        if (navView != null) {
            (navView as BlocksFragmentView).onViewDestroyed()
        }

        // The base teardown runs last, after the view has been notified.
        super.onDestroyView()
    }

    /**
     * After the base class unregisters, each creator reached through the view is unregistered too;
     * nothing happens without a view.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()

        // The null check skips creator cleanup when no view was created.
        if (navView != null) {
            (navView as BlocksFragmentView).navFragment?.let { view -> view.blockCreators.forEach { it.unregisterFromChanges() } }
        }
    }

    /**
     * Unregisters all three launchers after the base destroy, so later launches cannot deliver
     * results to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Stored callbacks are not cleared here, only the launchers.
        storagePermissionRequest.unregister()
        pickMediaRequest.unregister()
        cameraPermissionRequest.unregister()
    }


    /**
     * Reloads the data source of the nav doc, if it has one.
     */
    private fun reloadBlockInfo() {
        // navDoc!! throws if no document is set; a null source loader makes this a no-op.
        navDoc!!.sourceLoader?.reload()
    }

    /**
     * The callback is stored first because the picker opens only from the permission result and
     * then reads it.
     */
    fun requestMediaFromGallery(callback: (Uri?) -> Unit) {
        imageCallback = callback
        // The version check decides whether media permissions or storage permissions are
        // requested.
        if (VersionChecks.isPostMScreenshot()) {
            storagePermissionRequest.launch(PermissionUtils.getMediaPermissions(), null)
        } else {
            storagePermissionRequest.launch(PermissionUtils.getStoragePermissions(), null)
        }

    }

    /**
     * The callback is stored first, then the permissions are requested; it runs only after a full
     * grant.
     */
    fun requestCameraPermission(callback: () -> Unit) {
        cameraCallback = callback
        // When the version check holds, only camera and audio are requested; otherwise
        // write-storage access is added to the same request.
        if (VersionChecks.isPostMediaAudio()) {
            cameraPermissionRequest.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), null)
        } else {
            cameraPermissionRequest.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), null)

        }
    }

    /**
     * Holds the state-key constant, the four cipher keys and the three byte tables read by the
     * decoders.
     */
    companion object {
        /**
         * Bundle key under which pendingImageUri is saved and restored.
         */
        private const val URI_KEY = "BlocksNavFragment.pendingUri"

        // Key parts of the string cipher, set by initKeys().
        private var key0 = '\u0000'
        private var key1 = '\u0000'
        private var key2 = '\u0000'
        private var key3 = '\u0000'

        /**
         * Source of the deltas decodeClassName adds to each byte.
         */
        @JvmField
        val classNameData = byteArrayOf()

        @JvmField
        val CLASS_NAME_SEED = 210

        /**
         * Source of the deltas decodeFieldName subtracts; its bytes are also used directly as
         * decoder arguments in onCreate.
         */
        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val FIELD_NAME_SEED = 165

        /**
         * Source of the deltas decodeString adds, and of the seed and key bytes passed to it.
         */
        private var stringData = byteArrayOf()

        @JvmField
        val STRING_SEED = 147

        /**
         * Runs once when the class is initialized, so the keys are set before onCreate can call
         * decryptString.
         */
        init {
            initKeys()
        }

        /**
         * Public log tag holding the class name.
         */
        val TAG = "BlocksNavFragment"

        /**
         * Decrypts chars two at a time. Each pair goes through 16 rounds, and every round
         * subtracts from each half a mix of the other half, a running sum and two key chars. The
         * first `length` chars of the result are written to out[0].
         */
        private fun decryptString(length: Int, encrypted: CharArray, out: Array<Any?>) {
            val cursor = DecryptionCursor()
            val decrypted = CharArray(encrypted.size)
            cursor.position = 0
            // Works on a two-char block, so the input size must be even; an odd size reads past
            // the end.
            val block = CharArray(2)
            while (cursor.position < encrypted.size) {
                block[0] = encrypted[cursor.position]
                block[1] = encrypted[cursor.position + 1]
                // The running sum starts at 58224 and falls by 40503 per round, so after one round
                // it is 17721.
                var sum = 58224
                for (round in 0 until 16) {
                    // Each key char is XORed with a 64-bit constant, truncated to Int and then to
                    // Char. toChar() keeps every half within 16 bits.
                    block[1] = (block[1].code - ((block[0].code + sum)
                            xor ((block[0].code shl 4) + (key0.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code)
                            xor ((block[0].code ushr 5) + (key1.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum)
                            xor ((block[1].code shl 4) + (key2.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code)
                            xor ((block[1].code ushr 5) + (key3.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code))).toChar()
                    // The second half is updated first in each round, using the first half's value
                    // before that half is updated.
                    sum -= 40503
                }
                decrypted[cursor.position] = block[0]
                decrypted[cursor.position + 1] = block[1]
                cursor.position += 2
            }
            // The decrypted chars from index 0 up to `length` are returned; `length` must not
            // exceed the input size.
            out[0] = String(decrypted, 0, length)
        }

        /**
         * Builds length + 4 bytes. The first is 119 - seed, and each next one is the previous
         * value minus the next fieldNameData byte minus 1, reading from 90 - index.
         */
        private fun decodeFieldName(index: Int, length: Int, seed: Int): String {
            // An index of 17 starts reading at position 73.
            var sourceIndex = 90 - index
            val source: ByteArray? = fieldNameData
            val initial = 119 - seed
            // A length argument of 2 gives a 6-byte result, and this loop fills positions 1
            // through 5.
            val size = length + 4
            val result = ByteArray(size)
            var value = size - 1
            var targetIndex: Int
            var delta: Int
            val lastIndex: Int
            if (source == null) {
                targetIndex = 0
                delta = sourceIndex
                lastIndex = value
            } else {
                // The seed byte always fills position 0: a seed of 100 puts 19 there, and a
                // following delta of 3 makes the next byte 15.
                result[0] = initial.toByte()
                targetIndex = 1
                // When the size is 1 (a length argument of -3), only the seed byte is returned.
                if (0 == value) {
                    return java.lang.String(result, 0).toString()
                }
                // The first delta is read before the loop; each pass then advances the source
                // index before reading the next delta.
                delta = source[sourceIndex].toInt()
                lastIndex = value
                value = initial
            }
            while (true) {
                sourceIndex++
                val current = targetIndex
                // The value is kept as an Int and only truncated to a byte when stored, so the
                // running value can go negative without error.
                value = value - delta - 1
                result[current] = value.toByte()
                targetIndex = current + 1
                if (current == lastIndex) {
                    break
                }
                // The delta is read only when another byte remains, so exactly size - 1 deltas are
                // consumed.
                delta = source!![sourceIndex].toInt()
            }
            // java.lang.String(bytes, 0) uses each byte as the low 8 bits of a char with a zero
            // high byte.
            return java.lang.String(result, 0).toString()
        }

        /**
         * Builds a string whose length, start index and first value are each derived from one
         * argument; each next byte is the previous value plus the next classNameData byte plus 1.
         */
        private fun decodeClassName(valueKey: Byte, lengthKey: Short, indexKey: Int): String {
            // An index key of 1 starts reading at position 31.
            var index = indexKey * 27 + 4
            val source: ByteArray? = classNameData
            // A length key of 0 gives 28 bytes, and 1 gives 61.
            val length = lengthKey * 33 + 28
            // A value key of 2 makes the first byte 65.
            var value = 99 - valueKey * 17
            val result = ByteArray(length)
            val lastIndex = length - 1
            var position: Int
            if (source == null) {
                value = index + value + 1
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so sums above 127 wrap around.
                result[position] = value.toByte()
                if (position == lastIndex) {
                    return java.lang.String(result, 0).toString()
                }
                position++
                val delta = source!![index]
                index++
                value = value + delta + 1
            }
        }

        /**
         * Like decodeClassName but with adds of delta minus 4. It has length 23 - lengthKey * 7,
         * starts reading at 41 - indexKey, and starts from seed + 97; the result goes to out[0].
         */
        private fun decodeString(seed: Byte, lengthKey: Short, indexKey: Byte, out: Array<Any?>) {
            val source: ByteArray? = stringData
            // A length key of 1 gives 16 bytes. Length keys of 4 or more give a negative size and
            // a NegativeArraySizeException.
            val length = 23 - lengthKey * 7
            // An index key of 5 starts reading at position 36.
            var index = 41 - indexKey
            // A seed of 3 makes the first byte 100.
            var value = seed + 97
            val result = ByteArray(length)
            var position = -1
            val lastIndex = length - 1
            if (source == null) {
                value = index + value - 4
                index++
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == lastIndex) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                // Each following byte is the previous value plus the source byte minus 4, so a
                // source byte of 4 repeats the previous value.
                value = value + source!![index] - 4
                index++
            }
        }

        /**
         * Sets the four key chars that decryptString reads; it must run before any decryption,
         * which the companion's init guarantees.
         */
        private fun initKeys() {
            key3 = '\u2ee0'
            key1 = '\u3c1f'
            key2 = '\u238f'
            key0 = '\ud51c'
        }
    }
}
