/*
 * Hosts a home feed screen as a Compose view inside a navigation fragment, creating a view model
 * and theme from the fragment's navDoc and rendering the list through a lowered composable.
 * BlocksListStateHolder takes flags from a navDoc and can be written to and read back from a
 * Parcel. Its getWriteAPostAction keeps a time-stamped array in static fields, reloading it by
 * reflection when stale and comparing two of its ints before returning. loadingIndicator adds a
 * centred spinner item to a lazy list builder, emitting the layout node by hand through the
 * composer. loadingIndicator and collapsingToolbarValue both read branchSeed and overwrite
 * branchState.
 */
package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import o.HomeFeedUiState
import o.LoweredComposable
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.jvm.internal.Intrinsics
import support.ActionQueue
import support.BoxLayouts
import support.ClickableSpanHolder
import support.ColorPacker
import support.ComposeNode
import support.Composer
import support.ComposerHolder
import support.ComposerKey
import support.ComposerKeys
import support.ComposerUtils
import support.ContentAlignment
import support.ContentOwner
import support.DecoratedSlot
import support.FabPlacementHolder
import support.FractionProvider
import support.LazyListBuilder
import support.LoadingSpinner
import support.Paddings
import support.SaveableStateProvider
import support.SaveableStateSaver
import support.SizeConverter
import support.SlotWrapper
import support.StoredSlot
import support.ThemeProvider
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import kotlin.math.sign
import o.ChildMeasurer
import o.ClassResolver
import o.DecodeState
import support.MeasurerFactory

/**
 * Handle to the HomeFeedList composable, named by its file class and function; HomeFeedContent
 * invokes it with this fragment and the view state.
 */
private val homeFeedList = LoweredComposable("com.prirero.android.homefeed.HomeFeedListKt", "HomeFeedList")

/**
 * Both the view model and the navigation theme come from navDoc, so navDoc must be readable before
 * the view is created or the view model is first used.
 */
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    // Built lazily on first read by a factory that passes navDoc to HomeFeedViewModel; the store
    // producer is the pair of closure objects wrapping this fragment, so later reads return the
    // same instance from that store.
    internal val viewModel: HomeFeedViewModel by createViewModelLazy(
        HomeFeedViewModel::class,
        HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure2(HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure(this)),
        factoryProducer = { viewModelFactory { initializer { HomeFeedViewModel(navDoc) } } }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The theme is resolved once here, outside composition, so the content keeps this value
        // until the view is created again.
        val navTheme = themeHelper.currentTheme.getNav(navDoc)
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is torn down
            // with the fragment's view rather than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Runs the screen content with the ambient composer and a changed mask of 0, so no
                // argument is treated as known to be unchanged.
                OnCreateViewContent(this@HomeFeedComposeFragment, navTheme).invoke(currentComposer, 0)
            }
        }
    }

    /** The feed under the pull to refresh: the blocks of the view state. */
    fun HomeFeedContent(viewState: HomeFeedUiState, holder: BlocksListStateHolder, composer: Composer, changed: Int) {
        // Only this fragment and viewState reach the list; holder and the incoming changed mask
        // are not passed on, and the list always gets 0.
        homeFeedList(this, viewState, composer, 0)
    }

    // The no-argument constructor is private, so instances come only from the Byte constructor,
    // which discards its argument.
    class Holder private constructor() {
        constructor(marker: Byte) : this()
    }

    // Snapshot of the feed's screen settings; writeToParcel and Creator.createFromParcel must keep
    // the same field order, or every later value is read from the wrong place.
    data class BlocksListStateHolder(
        private val navDoc: BlocksListNavDoc,
        val swipeRefreshEnabled: Boolean,
        private val hasToolbar: Boolean,
        val hasSearch: Boolean,
        private val writeAPostAction: AppScriptInfo?,
        private val navigationActions: List<NavigationBarAction>
    ) : Parcelable {
        /**
         * Not a constructor property, so it takes no part in equals, hashCode or copy, is not
         * written to the Parcel, and is created anew for each instance, including unparceled ones.
         */
        internal val childMeasurer: ChildMeasurer<String> = MeasurerFactory.create("", null)

        /**
         * The write-a-post action is the first navigation bar action whose path is
         * "actions/compose-post"; no match gives null, and a match that is not an AppScriptInfo
         * makes the cast throw ClassCastException.
         */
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

        /**
         * Always ends by returning writeAPostAction unchanged; before that it checks the static
         * cache, may reload it and its timestamp, and compares two ints from the cached array.
         */
        fun getWriteAPostAction(): AppScriptInfo? {
            // The looked-up values are cached; they are reloaded when no timestamp is stored or it is too old
            val expired = try {
                val cacheClass = ClassResolver.resolve(
                    (Drawable.resolveOpacity(0, 0) + 55315).toChar(),
                    10 - ImageFormat.getBitsPerPixel(0),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 101
                ) as Class<*>
                // Bytes 18 and 6 of fieldNameKey name the timestamp field in this order; the array
                // field at 164 and 241 uses the same two bytes with their roles swapped.
                val timestampSeed = fieldNameKey[18]
                val timestamp = cacheClass.getField(
                    decodeFieldName(timestampSeed.toShort(), timestampSeed, fieldNameKey[6])
                ).getLong(null)
                // -1 marks a timestamp that was never stored, so the cache counts as expired
                // without reading the clock.
                if (timestamp == -1L) {
                    true
                } else {
                    // Cached data stays valid for 1951 clock units; a timestamp of 10000 expires
                    // once the clock reads more than 11951.
                    val deadline = timestamp + 1951L
                    val clockClassName = arrayOfNulls<Any>(1)
                    // decryptString returns nothing; it writes its decoded text into slot 0 of the
                    // one-element array passed last.
                    decryptString(
                        View.MeasureSpec.getMode(0), charArrayOf(), charArrayOf(), charArrayOf(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(), clockClassName
                    )
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decryptString(
                        -1004907260 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                        charArrayOf(), charArrayOf(), charArrayOf(),
                        ((android.os.Process.myPid() shr 22) + 3453).toChar(), clockMethodName
                    )
                    // Expired exactly when the clock value from the named static no-argument
                    // method has passed the deadline; any exception in this block becomes a
                    // RuntimeException with no message or cause.
                    deadline < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            // A fresh cache is read straight from its static field; an expired one is rebuilt
            // below and written back before use.
            val lookup: Array<Any?> = if (!expired) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val cacheClass = ClassResolver.resolve(
                    (55316 - (if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1)).toChar(),
                    packedPositionForGroup.sign + 11,
                    101 - (ViewConfiguration.getLongPressTimeout() shr 16)
                ) as Class<*>
                val key = fieldNameKey
                val nameSeed = key[6]
                // The field must hold an Array<Any?>; this cast is unchecked, so a wrong element
                // type only shows later at 275.
                cacheClass.getField(decodeFieldName(nameSeed.toShort(), nameSeed, key[18])).get(null) as Array<Any?>
            } else {
                val appClassName = arrayOfNulls<Any>(1)
                decryptString(
                    android.os.Process.myTid() shr 22, charArrayOf(), charArrayOf(), charArrayOf(),
                    (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 65196).toChar(), appClassName
                )
                val appClass = Class.forName(appClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decryptString(
                    -1 - TextUtils.indexOf("", '0', 0), charArrayOf(), charArrayOf(), charArrayOf(),
                    (Drawable.resolveOpacity(0, 0) + 36222).toChar(), contextMethodName
                )
                // If the static method yields no Context, the method returns at once: the cache,
                // its timestamp and the comparison are all skipped.
                val context = (appClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return writeAPostAction

                // The int from this helper, which receives this holder, becomes the second
                // argument of the loader call at 225.
                val intValue = try {
                    val args = arrayOf<Any?>(this)
                    // classNameKey must be set before this point, or the !! throws
                    // NullPointerException.
                    val helperSeed = classNameKey!![25]
                    val helperLengthSeed = classNameKey!![7]
                    val helperName = arrayOfNulls<Any>(1)
                    decodeName(
                        helperSeed.toInt(), helperLengthSeed,
                        (helperLengthSeed.toInt() or 0x24).toByte().toInt(), helperName
                    )
                    val helperClass = Class.forName(helperName[0] as String)
                    val methodSeed = classNameKey!![7]
                    val methodOffsetSeed = classNameKey!![35]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(methodSeed.toInt(), methodSeed, methodOffsetSeed.toInt(), methodName)
                    helperClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        // Reflection wraps exceptions from the invoked method; rethrowing the
                        // cause lets callers see the underlying exception rather than the wrapper.
                        throw cause
                    }
                    throw e
                }

                val loaded = try {
                    // Arguments match the parameter types built at 217: a decoded class for the
                    // Context, then intValue, then the fixed 4.
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = intValue
                    args[0] = context
                    val classSeed = (memberNameKey[22] - 1).toByte()
                    val classOffsetSeed = memberNameKey[22]
                    val targetClass = Class.forName(
                        decodeMemberName(classSeed.toInt(), classOffsetSeed, (classOffsetSeed - 1).toByte().toShort())
                    )
                    val methodSeed = memberNameKey[22]
                    val methodName = decodeMemberName(
                        methodSeed.toInt(), (methodSeed - 1).toByte(), memberNameKey[22].toShort()
                    )
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeSeed = classNameKey!![32]
                    val typeLengthSeed = classNameKey!![25]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeName(typeSeed.toInt(), typeLengthSeed, typeLengthSeed.toInt(), typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The static method's result becomes the new cached array.
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                val cacheClass = ClassResolver.resolve(
                    (ExpandableListView.getPackedPositionGroup(0L) + 55315).toChar(),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 11,
                    TextUtils.indexOf("", '0', 0) + 102
                ) as Class<*>
                val key = fieldNameKey
                val nameSeed = key[6]
                // The array is stored before the timestamp; if reading the clock at 257 throws,
                // the new array stays with the old timestamp and the next call reloads again.
                cacheClass.getField(decodeFieldName(nameSeed.toShort(), nameSeed, key[18])).set(null, loaded)

                // Same clock lookup as at 148, so the stored timestamp and later expiry checks use
                // one time base.
                val now = try {
                    val deadChar = KeyEvent.getDeadChar(0, 0)
                    val minVolume = AudioTrack.getMinVolume()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decryptString(
                        deadChar, charArrayOf(), charArrayOf(), charArrayOf(),
                        (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1).toChar(), clockClassName
                    )
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decryptString(
                        -1004907260 - Color.red(0), charArrayOf(), charArrayOf(), charArrayOf(),
                        (3453 - ExpandableListView.getPackedPositionGroup(0L)).toChar(), clockMethodName
                    )
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val timestampClass = ClassResolver.resolve(
                    (55315 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                    ExpandableListView.getPackedPositionForChild(0, 0).sign + 12,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 101
                ) as Class<*>
                val timestampKey = fieldNameKey
                val timestampSeed = timestampKey[18]
                // Writing the current clock value starts a new 1951-unit window in which the next
                // calls reuse the array.
                timestampClass.getField(
                    decodeFieldName(timestampSeed.toShort(), timestampSeed, timestampKey[6])
                ).set(null, now)
                loaded
            }

            // Slots 0 and 1 must both hold IntArrays with at least one element; only element 0 of
            // each is compared.
            val expectedValue = (lookup[1] as IntArray)[0]
            val actualValue = (lookup[0] as IntArray)[0]
            // A mismatch between the two stored values ends in a failing Toast call
            if (actualValue != expectedValue) {
                // The results of the two helper calls, each given the whole lookup array, are
                // gathered here.
                val list = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(lookup)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassResolver.resolve(
                        (uptimeMillis.sign - 1).toChar(),
                        31 - (android.os.Process.myPid() shr 22),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 944
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(lookup)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.resolve(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                        31 - View.resolveSizeAndState(0, 0, 0),
                        packedPositionForChild.sign + 945
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(second)
                // actualValue times actualValue minus 1 is a product of consecutive ints and so
                // even, so the index below is always -1: for 3, slots has size 3 and 3 * 2 % 2 - 1
                // gives -1; a value of 0 stops at 315 and a negative one at this line.
                val slots = IntArray(actualValue)
                val lastSlot = actualValue - 1
                slots[lastSlot] = 1
                Toast.makeText(null, slots[actualValue * lastSlot % 2 - 1], 1).show()
            }
            // Returned whether or not the cache was reloaded; the cache never changes the returned
            // value.
            return writeAPostAction
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int = 0

        /**
         * Booleans go out as ints 1 or 0 and the list as a count followed by its items; navDoc,
         * the action and each list item must be Serializable at run time.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(navDoc)
            parcel.writeInt(if (swipeRefreshEnabled) 1 else 0)
            parcel.writeInt(if (hasToolbar) 1 else 0)
            parcel.writeInt(if (hasSearch) 1 else 0)
            parcel.writeSerializable(writeAPostAction)
            parcel.writeInt(navigationActions.size)
            for (action in navigationActions) {
                parcel.writeSerializable(action)
            }
        }

        class Creator : Parcelable.Creator<BlocksListStateHolder> {
            override fun createFromParcel(parcel: Parcel): BlocksListStateHolder {
                // Reads back in exactly the order written at 324 to 331; any nonzero int counts as
                // true.
                val navDoc = parcel.readSerializable() as BlocksListNavDoc
                val swipeRefreshEnabled = parcel.readInt() != 0
                val hasToolbar = parcel.readInt() != 0
                val hasSearch = parcel.readInt() != 0
                val writeAPostAction = parcel.readSerializable() as AppScriptInfo?

                val navigationActionsCount = parcel.readInt()
                // The count written at 329 sizes the list; items are read as untyped values, and
                // the whole list is cast at 355 without checking element types.
                val navigationActions = ArrayList<Any?>(navigationActionsCount)
                for (i in 0 until navigationActionsCount) {
                    navigationActions.add(parcel.readSerializable())
                }

                // Uses the primary constructor, so the flags come from the Parcel and are not
                // derived again from navDoc.
                return BlocksListStateHolder(
                    navDoc,
                    swipeRefreshEnabled,
                    hasToolbar,
                    hasSearch,
                    writeAPostAction,
                    navigationActions as List<NavigationBarAction>
                )
            }

            override fun newArray(size: Int): Array<BlocksListStateHolder?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlocksListStateHolder> = Creator()

            /**
             * These three keys are mixed into every decoded character in decryptString; initKeys
             * sets them, so output differs before and after that call.
             */
            private var longKey: Long = 0L
            private var intKey: Int = 0
            private var charKey: Char = '\u0000'

            /**
             * Read by decodeFieldName and indexed directly by getWriteAPostAction when it builds
             * the seeds for field names.
             */
            @JvmField
            val fieldNameKey: ByteArray = byteArrayOf()

            /**
             * Nullable, but decodeName and getWriteAPostAction dereference it with !!, so it must
             * be set before either runs.
             */
            private var classNameKey: ByteArray? = null

            @JvmField
            val memberNameKey: ByteArray = byteArrayOf()

            /**
             * Decodes input one char at a time into a new String placed in out[0]; keyA and keyB
             * are cloned so callers' arrays stay unchanged, and both need at least four elements
             * since slots 0 to 3 are indexed.
             */
            private fun decryptString(
                seed: Int,
                input: CharArray,
                keyA: CharArray,
                keyB: CharArray,
                mask: Char,
                out: Array<Any?>
            ) {
                val state = DecodeState()
                val mixed = keyB.clone()
                val carry = keyA.clone()
                mixed[0] = (mask.code xor mixed[0].code).toChar()
                carry[2] = carry[2] + seed
                val length = input.size
                val result = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    // The ring indices cycle through four slots: index 0 gives next 2 and slot 3,
                    // index 1 gives next 3 and slot 0.
                    val next = (state.index + 2) % 4
                    val slot = (state.index + 3) % 4
                    state.value = ((mixed[state.index % 4].code * 32718 + carry[next].code) % 65535).toChar()
                    // Must run before 401, because it reads mixed[slot] before that slot is
                    // overwritten with the new state value.
                    carry[slot] = ((mixed[slot].code * 32718 + carry[next].code) / 65535).toChar()
                    mixed[slot] = state.value
                    val position = state.index
                    val encoded = input[state.index]
                    // Each key field is XORed with the same constant and narrowed separately,
                    // intKey to an Int and charKey to a Char; the final toInt().toChar() keeps
                    // only the low 16 bits of the combination.
                    result[position] = ((mixed[slot].code xor encoded.code).toLong()
                            xor (longKey xor -0x43d90cb1321af07eL)
                            xor (intKey.toLong() xor -0x43d90cb1321af07eL).toInt().toLong()
                            xor (charKey.code.toLong() xor -0x43d90cb1321af07eL).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    state.index++
                }
                out[0] = String(result)
            }

            /**
             * Builds bytes by a running sum read as ISO-8859-1: the first byte is seed * 17 + 65,
             * and each next one adds fieldNameKey at the next offset plus 2; lengthSeed 1 gives 28
             * + 3 = 31 bytes, and lengthSeed must be at least -9 for a non-empty array.
             */
            private fun decodeFieldName(seed: Short, offsetSeed: Byte, lengthSeed: Byte): String {
                var current = seed * 17 + 65
                val length = lengthSeed * 3 + 28
                val key = fieldNameKey
                var offset = 30 - offsetSeed * 27
                val out = ByteArray(length)
                val last = length - 1
                var position: Int
                if (key == null) {
                    current = current + last + 2
                    position = 0
                } else {
                    position = 0
                }
                while (true) {
                    out[position] = current.toByte()
                    if (position == last) {
                        return String(out, Charsets.ISO_8859_1)
                    }
                    // The offset advances before each key read, so the first byte read is at 30 -
                    // offsetSeed * 27 + 1.
                    offset++
                    position++
                    current = current + key[offset] + 2
                }
            }

            /**
             * Length is 67 - 47 * lengthSeed, so lengthSeed 1 gives 20 bytes and 2 gives a
             * negative size that throws; each byte after the first is the previous one plus a
             * memberNameKey byte minus 6.
             */
            private fun decodeMemberName(lengthSeed: Int, offsetSeed: Byte, seed: Short): String {
                val length = 67 - lengthSeed * 47
                var offset = 69 - offsetSeed * 66
                var current = 99 - seed * 26
                val key = memberNameKey
                val out = ByteArray(length)
                val last = length - 1
                var position: Int
                if (key == null) {
                    position = 0
                    current = last + current - 6
                } else {
                    position = 0
                }
                while (true) {
                    // The offset rises before every write, including the first, so the first key
                    // byte read is at 69 - offsetSeed * 66 + 1.
                    offset++
                    out[position] = current.toByte()
                    if (position == last) {
                        return String(out, Charsets.ISO_8859_1)
                    }
                    position++
                    current = current + key[offset] - 6
                }
            }

            /**
             * Sets the three mixing keys read by decryptString; its output for a given input
             * depends on whether this has run.
             */
            @JvmStatic
            fun initKeys() {
                charKey = '\u66fa'
                longKey = -4888952825676755070L
                intKey = -840626302
            }

            /**
             * Result goes to out[0] as ISO-8859-1: length is 23 - 7 * lengthSeed, so 1 gives 16
             * bytes; the first byte is 106 - start, and each next one adds classNameKey[offset] -
             * 4, starting at offsetSeed + 4 and rising after each read.
             */
            private fun decodeName(start: Int, lengthSeed: Byte, offsetSeed: Int, out: Array<Any?>) {
                val key = classNameKey
                var offset = offsetSeed + 4
                val length = 23 - lengthSeed * 7
                var current = 106 - start
                val result = ByteArray(length)
                var position: Int
                if (key == null) {
                    current = length + offset - 4
                    offset++
                    position = 0
                } else {
                    position = 0
                }
                while (true) {
                    result[position] = current.toByte()
                    position++
                    if (position == length) {
                        out[0] = String(result, Charsets.ISO_8859_1)
                        return
                    }
                    current = current + key!![offset] - 4
                    offset++
                }
            }
        }
    }

    // Adds one lazy-list item with a spinner centred in a full-width box whose padding is built
    // from 0 and 64; the Box-style node is emitted by hand, so its group calls must stay balanced.
    private fun loadingIndicator(builder: LazyListBuilder) {
        val content: (LazyItemScope, Composer, Int) -> Unit = { _, composer, changed ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val traceMonitor = ComposerHolder.traceMonitor
                if (traceMonitor != null && traceMonitor.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter(
                        "com.prirero.android.homefeed.HomeFeedComposeFragment.loadingIndicator.<anonymous> (HomeFeedComposeFragment.kt:365)",
                        ""
                    )
                }
                val fullWidth = SizeConverter.fillWidth(ContentOwner.EMPTY as ContentOwner)
                val height = FractionProvider.of(64.0f)
                val paddedModifier = Paddings.padding(fullWidth, FractionProvider.of(0.0f), height)
                val alignment = ContentAlignment.Companion.center()
                val fragment: CoreFragment = this@HomeFeedComposeFragment
                // Four replaceable groups plus one reusable node open here and below; 555 and 556
                // close the inner two, 557 the node, 558 and 559 the outer two. A missing or
                // reordered end breaks the composer's group structure.
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxLayouts.rememberMeasurePolicy(alignment, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                // Values read from the composition for the stored slot, layout direction and
                // decorated slot are pushed onto the node at 535 to 537.
                val storedSlot = composer.consume(ComposerKeys.storedSlotKey() as ComposerKey) as StoredSlot
                val direction = composer.consume(ComposerKeys.layoutDirectionKey() as ComposerKey) as LayoutDirection
                val decoratedSlot = composer.consume(ComposerKeys.decoratedSlotKey() as ComposerKey) as DecoratedSlot
                val nodeFactory = FabPlacementHolder.Companion.nodeFactory()
                val materialized = ThemeProvider.materialize(paddedModifier)
                // The node can only be emitted into a ComposeNode applier; any other kind stops
                // composition here with an IllegalStateException.
                if (composer.applier !is ComposeNode) {
                    throw IllegalStateException("Invalid applier".toString())
                }
                composer.startReusableNode()
                // A new node is created only while inserting; on recomposition the existing node
                // at this position is used again.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // Reuse is switched off while the measure policy and composition values are
                // written to the node, then switched back on at 538.
                composer.disableReusing()
                ComposerUtils.update(composer, measurePolicy, FabPlacementHolder.Companion.measurePolicySetter())
                ComposerUtils.update(composer, storedSlot, FabPlacementHolder.Companion.storedSlotSetter())
                ComposerUtils.update(composer, direction, FabPlacementHolder.Companion.layoutDirectionSetter())
                ComposerUtils.update(composer, decoratedSlot, FabPlacementHolder.Companion.decoratedSlotSetter())
                composer.enableReusing()
                materialized.invoke(SlotWrapper<FabPlacementHolder>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                // Fetched from ThemeHelper.getOrCreate on each composition, not from the
                // fragment's own themeHelper; the parsed ARGB int is shifted into the upper 32
                // bits, the layout Compose uses for sRGB colours.
                val themeHelper: ThemeHelper = ThemeHelper.getOrCreate()
                // Spinner tinted with the default theme's navigation bar background colour
                LoadingSpinner.draw(
                    null,
                    ColorPacker.pack(
                        themeHelper.parseColor(
                            themeHelper.currentTheme
                                .getDefault().path("navigation_bar").path("background_color").asText(), -1
                        ).toULong() shl 32
                    ),
                    0.0f,
                    composer, 0, 5
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
        // The item body is held in a wrapper created with key 1494861145 and then cast to
        // composable item content for builder.item.
        val lambdaImpl = SaveableStateSaver(1494861145, true)
        lambdaImpl.update(content)
        @Suppress("UNCHECKED_CAST")
        val function = (lambdaImpl as SaveableStateProvider) as @Composable LazyItemScope.() -> Unit
        // Counter-driven branch; the odd path ends in a NullPointerException
        val first = branchSeed + 7
        branchState = first % 128
        if (first % 2 != 0) {
            builder.item(null, null, function)
            val length = (null as Array<Any>?)!!.size
        } else {
            builder.item(null, null, function)
        }
        // first and second differ by 76, so they have the same parity: an even branchSeed already
        // stops at 571, and an odd one makes second even, so the method returns at 578 and 580 is
        // never reached.
        val second = branchSeed + 83
        branchState = second % 128
        if ((if (second % 2 != 0) 86 else 64) != 86) {
            return
        }
        val quotient = 62 / 0
    }

    // Gives access to Any.hashCode from outside an instance; only the odd path of
    // collapsingToolbarValue calls it.
    private fun superHashCode(): Int = super.hashCode()

    companion object {
        private var codeTable: IntArray? = null

        private var keyTable: IntArray? = null

        @JvmField
        val keyBytes: ByteArray = byteArrayOf()

        // Overwritten with the computed sum modulo 128 on each call of loadingIndicator and
        // collapsingToolbarValue.
        @JvmField
        internal var branchState = 0

        // Base value that loadingIndicator and collapsingToolbarValue add fixed offsets to,
        // choosing their branch by whether the sum is odd.
        @JvmField
        internal var branchSeed = 0

        // Reads the Boolean held by state, which must be an ActionQueue holding a Boolean or the
        // casts throw; branchSeed 1 gives 10, which is even, so the value is returned, while
        // branchSeed 0 gives 9 and takes the second branch.
        @JvmStatic
        internal fun collapsingToolbarValue(state: ClickableSpanHolder<Boolean>): Boolean {
            val next = branchSeed + 9
            branchState = next % 128
            val value: Boolean
            if (next % 2 == 0) {
                value = (state as ActionQueue<*>).value as Boolean
            } else {
                value = (state as ActionQueue<*>).value as Boolean
                // Odd counter values end in a NullPointerException
                (null as HomeFeedComposeFragment?)!!.superHashCode()
            }
            return value
        }
    }
}
