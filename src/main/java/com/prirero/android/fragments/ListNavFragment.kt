/*
 * Builds a list screen from a navigation document. Rows arrive from the document's source loader
 * as lists of maps, are turned into row infos by RowInfoBuilder off the main thread, and go into
 * the ListNavView adapter; search, header filter tags and pull-to-refresh sit on top of that list.
 * SwipeActionsCallback is attached to the RecyclerView through a RowTouchHelper: it reads each
 * row's swipe actions, builds the decoration for each side once, draws it under the moving row and
 * runs the matching app script when a swipe completes. onCreate first runs a chain of integrity
 * checks whose state and stamps live in static fields reached by reflection, then does the normal
 * fragment setup. onCreateView must run before the search, filter and swipe helpers are used,
 * since they all go through navView; onDestroyView detaches what onCreateView attached.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.block.SwipeAction
import com.prirero.android.models.block.SwipeAction.Direction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.util.concurrent.atomic.AtomicBoolean
import app.ImageLoader
import o.ServiceLocator
import android.content.Context
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import com.fasterxml.jackson.core.type.TypeReference
import com.infiniti.meetings.R
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.cardblock.elements.tag.TagView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.ds.SourceLoaderLoadClosure2
import com.prirero.android.models.ds.SourceLoaderLoadInlinedPostDataFlowClosure2
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.SearchEvent
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import o.EventTracker
import o.AppLogger
import o.AsyncFontListLoaderLoadClosure1x1
import o.ClassResolver
import o.ContrastModeProvider
import androidx.core.content.ContextCompat
import o.DecoderState
import o.ResponseBodyFlow
import androidx.lifecycle.asLiveData
import internal.IntegrityViolation
import common.KeyboardUtils
import androidx.lifecycle.coroutineScope
import o.ListNavView
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import o.RowInfoBuilder
import o.RowTouchHelper
import o.Localizer
import androidx.core.view.children

/**
 * Decides per row which swipe directions are allowed from the row's SwipeAction list and paints
 * each side's background and icon while the row moves. The base is built with SimpleCallback(0,
 * 0), so the default drag and swipe flags are both 0 and every enabled direction comes from
 * getSwipeDirs.
 */
class SwipeActionsCallback internal constructor(private val fragment: ListNavFragment) :
    ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * Set once the start-side (swipe right) decoration has been built. getAndSet in
     * prepareStartAction lets only the first caller build it, so every later row with a RIGHT or
     * ANY action shows the first row's colour and icon, even if its own action names different
     * ones.
     */
    private val startPrepared = AtomicBoolean(false)
    /**
     * Filled from the ImageLoader callback, so it stays null until the icon has loaded;
     * onChildDraw simply skips the icon while it is null.
     */
    private var startIcon: Drawable? = null
    private var startBackground: ColorDrawable? = null

    /**
     * Counterpart of startPrepared for the end side (swipe left), guarding the one-time build of
     * endBackground and endIcon.
     */
    private val endPrepared = AtomicBoolean(false)
    private var endIcon: Drawable? = null
    private var endBackground: ColorDrawable? = null

    /**
     * Pixel sizes derived lazily from the system display density on first use and then shared by
     * both sides; iconSize is set by whichever prepare method runs first, iconMargin by the first
     * draw.
     */
    private var iconSize: Int? = null
    private var iconMargin: Int? = null

    /**
     * An ANY action takes priority: it prepares both sides with the same look and returns LEFT or
     * RIGHT straight out of getSwipeDirs, ignoring any per-direction actions. Otherwise RIGHT and
     * LEFT actions each add their own flag on top of the base flags. For example, a row holding
     * only a LEFT action yields 0 or LEFT, which is LEFT. A row without swipe actions, or without
     * an adapter position, keeps the base flags of 0 and cannot be swiped.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        super.getSwipeDirs(recyclerView, viewHolder).let { flags ->
            swipeActionsFor(viewHolder)?.also { actions ->
                // Do we have an action for ANY direction?
                actions.firstOrNull { it.direction == Direction.ANY }?.also {
                    // ... if yes, prepare start and end actions
                    prepareEndAction(it.backgroundColor, it.icon, it.iconTint)
                    prepareStartAction(it.backgroundColor, it.icon, it.iconTint)
                    // User can swipe to left and right
                    return ItemTouchHelper.LEFT.or(ItemTouchHelper.RIGHT)
                }

                // Starts from the base flags so a row carrying both a RIGHT and a LEFT action ends
                // up with both bits set.
                var newFlags = flags

                // Do we have an action for RIGHT direction?
                actions.firstOrNull { it.direction == Direction.RIGHT }?.also {
                    // ... if yes, prepare start action
                    prepareStartAction(it.backgroundColor, it.icon, it.iconTint)
                    // User can swipe to right
                    newFlags = newFlags.or(ItemTouchHelper.RIGHT)
                }

                // Do we have an action for LEFT direction?
                actions.firstOrNull { it.direction == Direction.LEFT }?.also {
                    // ... if yes, prepare end action
                    prepareEndAction(it.backgroundColor, it.icon, it.iconTint)
                    // User can swipe to left
                    newFlags = newFlags.or(ItemTouchHelper.LEFT)
                }

                return newFlags
            }
            return flags
        }

    /**
     * Paints the strip revealed by the swipe, then calls the base implementation, which moves the
     * row itself by dX. Both backgrounds and icons are shared by all rows, as built by the prepare
     * methods.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        // Positive dX means the row moves right and uncovers its left edge. The start background
        // spans from the row's left edge to left + dX; with left = 0 and dX = 120.7 it covers x
        // 0..120. Zero and negative dX fall to the end side, where the strip runs from right + dX
        // to right, so at dX = 0 it has no width.
        if (dX > 0) {
            // Prepare left/top background
            startBackground?.let {
                it.setBounds(
                    itemView.left,
                    itemView.top,
                    itemView.left + dX.toInt(),
                    itemView.bottom
                )
                it.draw(c)
            }
        } else {
            // Prepare right/bottom background
            endBackground?.let {
                it.setBounds(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
                it.draw(c)
            }
        }

        // The 8 dp margin is computed once and cached; at density 2.75 it becomes (8 *
        // 2.75).toInt() = 22 px.
        val preparedIconMargin = iconMargin
            ?: run {
                val densityDpi = Resources.getSystem().displayMetrics.density
                val margin = (8 * densityDpi).toInt()
                iconMargin = margin
                margin
            }

        // Icons are centred vertically in the row. For a row spanning top 0 to bottom 168 and a 48
        // px icon, top = 0 + (168 - 48) / 2 = 60 and bottom = 108. The start icon sits margin px
        // in from the left edge; the end icon sits margin px in from the right edge. Both are
        // drawn at their full intrinsic size, whatever the current dX.
        if (dX > 0) {
            startIcon?.let {
                val top = itemView.top + ((itemView.bottom - itemView.top - it.intrinsicHeight) / 2)
                val left = itemView.left + preparedIconMargin
                val right = itemView.left + preparedIconMargin + it.intrinsicWidth
                val bottom = top + it.intrinsicHeight
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        } else {
            endIcon?.let {
                val top = itemView.top + ((itemView.bottom - itemView.top - it.intrinsicHeight) / 2)
                val left = itemView.right - preparedIconMargin - it.intrinsicWidth
                val right = itemView.right - preparedIconMargin
                val bottom = top + it.intrinsicHeight
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Returning false keeps rows in place, since only swipes are enabled here.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * The row is reset first, through the fragment's adapter notify and touch helper reset, so the
     * swiped row is re-bound in place rather than left off screen. An ANY action runs whatever the
     * direction. Otherwise ItemTouchHelper.RIGHT picks the RIGHT action and every other direction
     * picks the LEFT action. A failing script calls onASError, which shows the network error
     * snackbar.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        fragment.resetPosition(viewHolder)

        swipeActionsFor(viewHolder)?.also { actions ->
            val appScriptExecutor = ServiceLocator.appScriptsExecutor()

            // Is there the ANY action? If yes, execute and then return
            actions.firstOrNull { it.direction == Direction.ANY }?.also {
                appScriptExecutor.executeAppScript(it.action) {
                    fragment.onASError()
                }

                // Returning here keeps an ANY row from also running a per-direction action.
                return
            }

            // Decide which action to perform based on direction
            val action = when (direction) {
                ItemTouchHelper.RIGHT -> {
                    actions.firstOrNull { it.direction == Direction.RIGHT }
                }

                else -> {
                    actions.firstOrNull { it.direction == Direction.LEFT }
                }
            }

            action?.also {
                appScriptExecutor.executeAppScript(it.action) {
                    fragment.onASError()
                }
            }
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Pull-to-refresh is disabled while a row is being swiped
        fragment.navView?.binding?.swipeRefreshLayout?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    /**
     * Looks the row up by absoluteAdapterPosition in the adapter's visibleList, so the index
     * follows the list as currently shown after search or filtering. NO_POSITION, as reported for
     * a holder with no current adapter position, yields null and with it no swipe actions.
     */
    private fun swipeActionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val position = holder.absoluteAdapterPosition
        val row: BaseRowInfo? = if (RecyclerView.NO_POSITION == position) {
            null
        } else {
            fragment.navView.adapter.visibleList[position]
        }
        return row?.swipeActions
    }

    /**
     * Builds the end-side decoration once. A background colour that does not parse falls back to
     * transparent and the tint falls back to white. The icon is requested at 48 dp square, for
     * example 144 px at density 3. The drawable arrives asynchronously and is tinted before it is
     * stored in endIcon; a null result leaves endIcon null.
     */
    private fun prepareEndAction(backgroundColor: String, icon: String, iconTint: String) {
        if (endPrepared.getAndSet(true)) return

        endBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, Color.TRANSPARENT))

        val preparedIconSize = iconSize
            ?: run {
                val densityDpi = Resources.getSystem().displayMetrics.density
                val size = (48 * densityDpi).toInt()
                iconSize = size
                size
            }

        val tintColor = fragment.themeHelper.parseColor(iconTint, Color.WHITE)
        ImageLoader.preload(icon, fragment.requireContext(), preparedIconSize, preparedIconSize, object :
            ImageLoader.LoadingListener() {
            override fun onLoadingComplete(loadedDrawable: Drawable?) {
                super.onLoadingComplete(loadedDrawable)
                loadedDrawable?.setTint(tintColor)
                endIcon = loadedDrawable
            }
        })
    }

    /**
     * Mirror of prepareEndAction for the start side, with the same fallbacks and the same shared
     * iconSize, storing into startBackground and startIcon.
     */
    private fun prepareStartAction(backgroundColor: String, icon: String, iconTint: String) {
        if (startPrepared.getAndSet(true)) return

        startBackground = ColorDrawable(fragment.themeHelper.parseColor(backgroundColor, Color.TRANSPARENT))

        val preparedIconSize = iconSize
            ?: run {
                val densityDpi = Resources.getSystem().displayMetrics.density
                val size = (48 * densityDpi).toInt()
                iconSize = size
                size
            }

        val tintColor = fragment.themeHelper.parseColor(iconTint, Color.WHITE)
        ImageLoader.preload(icon, fragment.requireContext(), preparedIconSize, preparedIconSize, object :
            ImageLoader.LoadingListener() {
            override fun onLoadingComplete(loadedDrawable: Drawable?) {
                super.onLoadingComplete(loadedDrawable)
                loadedDrawable?.setTint(tintColor)
                startIcon = loadedDrawable
            }
        })
    }
}

/**
 * Fragment for a navigation document shown as a list with search, header filters and swipe
 * actions. It also acts as the listener that reports when filtering matches nothing.
 */
class ListNavFragment : FilterableNavFragment<DecoratedNavDoc, ListNavView>(), FilteringFinishedListener {
    /**
     * Rows from the latest successful load. It is null until the first non-empty batch, cleared
     * before each new batch, and checked by onCreateView to decide whether a recreated view can
     * reuse the existing LiveData.
     */
    private var baseRowInfos: MutableList<BaseRowInfo>? = null
    private var headerFilterLayout: LinearLayout? = null
    private var headerFiltersContainer: LinearLayout? = null
    /**
     * Assigned only inside the load coroutine launched by onCreateView, so isInitialized tells
     * whether a load pipeline already exists for this fragment.
     */
    private lateinit var listLiveData: LiveData<List<Map<String, Any?>>>
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var selectedHeaderFilter: TagView? = null
    private lateinit var sourceLoader: SourceLoader
    /**
     * Starts as an empty string. It may later be null when restored from a bundle with no saved
     * query or set through setSearchQuery.
     */
    private var searchQuery: String? = ""

    /**
     * Created once per fragment and kept across view recreation; onCreateView attaches it to the
     * current RecyclerView and onDestroyView detaches it.
     */
    private val itemTouchHelper = RowTouchHelper(SwipeActionsCallback(this))
    /**
     * Called from onSwiped. It notifies the adapter that the item at the holder's position
     * changed, so the row is re-bound, and then clears the holder's swipe state in the touch
     * helper.
     */
    internal val resetPosition: (RecyclerView.ViewHolder) -> Unit = {
        navView.getListAdapter().notifyItemChanged(it.absoluteAdapterPosition)
        itemTouchHelper.resetItem(it)
    }
    /**
     * Shows the translated network error on the list; -1 is Snackbar.LENGTH_SHORT. Nothing is
     * shown when navView or its recycler view is null.
     */
    internal val onASError: () -> Unit = {
        navView?.getViews()?.recyclerView?.let {
            Snackbar.make(it, trHelper.translate("general.network_error").orEmpty(), -1).show()
        }
    }
    /**
     * True only until the first non-empty batch of rows is added; getAndSet in sourceObserver
     * passes true once and false on every reload, which loadAndBuildFiltersChoices receives.
     */
    private val firstLoad = AtomicBoolean(true)

    /**
     * Handles every list emitted by the source. A non-empty list is turned into rows on
     * Dispatchers.IO inside the view lifecycle scope, with build errors handed to the catch
     * closure. The old rows and adapter contents are then replaced, the progress view is hidden
     * and the empty view is toggled by whether any rows survived. An empty list clears the list
     * and shows the empty view at once. In both cases the refresh spinner is stopped right away,
     * before the row-building coroutine finishes.
     */
    private val sourceObserver =
        Observer<List<Map<String, Any?>>> { list ->
            if (!list.isEmpty()) {
                val lifecycle = viewLifecycleOwner.lifecycle
                lifecycle.coroutineScope.launch {
                    val rowInfos = RowInfoBuilder<BaseRowInfo>(navDoc, list).build(Dispatchers.IO)
                        .catch(ListNavFragmentSourceObserverRowInfosClosure1x1x1())
                        .toList()
                    val sentView = navView
                    baseRowInfos?.clear()
                    navView.getListAdapter().clear()
                    addListSourceItems(rowInfos, firstLoad.getAndSet(false))
                    onDsLoadFinished()
                    navView.finishLoading()
                    // Rows can still be empty here even though the input list was not, for example
                    // when every row fails to build; addListSourceItems then leaves baseRowInfos
                    // null or cleared, and the empty view is shown.
                    if ((baseRowInfos ?: emptyList()).isEmpty()) {
                        sentView.showEmptyView()
                    } else {
                        sentView.hideEmptyView()
                    }
                }
            } else {
                navView.clearList()
                navView.showEmptyView()
            }
            navView.getViews().swipeRefreshLayout.setRefreshing(false)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Decodes the class and method names of the static method whose Long result every check
        // below compares with its stored stamp. decodeChars writes each decoded string into slot 0
        // of the out array.
        val timeClassNameOut = arrayOfNulls<Any>(1)
        decodeChars(
            12 - View.MeasureSpec.makeMeasureSpec(0, 0), charArrayOf(), true,
            203 - ExpandableListView.getPackedPositionGroup(0L), TextUtils.lastIndexOf("", '0', 0) + 23,
            timeClassNameOut
        )
        val timeClassName = timeClassNameOut[0] as String
        val timeMethodNameOut = arrayOfNulls<Any>(1)
        decodeChars(
            6 - View.resolveSize(0, 0), charArrayOf(), false,
            207 - View.MeasureSpec.makeMeasureSpec(0, 0), 14 - TextUtils.lastIndexOf("", '0'),
            timeMethodNameOut
        )
        val timeMethodName = timeMethodNameOut[0] as String

        // Integrity check state is cached in a static field together with a timestamp
        val firstState: Array<Any?>
        // Cached state is reused only when the stored stamp is not -1 and the stamp plus 1916 is
        // at least the current result of that method; a stamp of 10000 stays reusable while the
        // result is at most 11916. Any reflection failure here becomes a bare RuntimeException.
        val firstStateReusable = try {
            val stamp = (ClassResolver.resolve(
                View.MeasureSpec.getSize(0).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3,
                71 - KeyEvent.getDeadChar(0, 0)
            ) as Class<*>)
                .getField(decodeFieldName(FIELD_NAME_BYTES[17], FIELD_NAME_BYTES[9], FIELD_NAME_BYTES[17].toShort()))
                .getLong(null)
            stamp != -1L && stamp + 1916L >=
                (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // On reuse, the state array is read from a static field of a class picked by
        // ClassResolver. Otherwise it is recomputed, stored in that static field, and only then is
        // the new stamp written, so the stamp never refers to state that has not been stored.
        if (firstStateReusable) {
            val holder = ClassResolver.resolve(
                TypedValue.complexToFloat(0).compareTo(0f).toChar(),
                3 - (ViewConfiguration.getPressedStateDuration() shr 16),
                SystemClock.elapsedRealtime().compareTo(0L) + 70
            ) as Class<*>
            val bytes = FIELD_NAME_BYTES
            val b = bytes[6]
            @Suppress("UNCHECKED_CAST")
            firstState = holder.getField(
                decodeFieldName(b, (b.toInt() or 0x19).toByte(), (-bytes[55]).toByte().toShort())
            ).get(null) as Array<Any?>
        } else {
            val instance: Any = try {
                (ClassResolver.resolve(
                    (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 18229).toChar(),
                    6 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    TextUtils.indexOf("", '0', 0) + 113
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Unwrapping the cause makes the exception thrown inside the reflected constructor
                // or method propagate itself rather than its reflection wrapper; the same pattern
                // is used for every reflective call below.
                throw e.cause ?: e
            }
            // The computed value comes from a static method on a resolved class, called with the
            // fresh instance as its only argument.
            val computedValue: Int = try {
                val args = arrayOf<Any?>(instance)
                (ClassResolver.resolve(
                    (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 4,
                    70 - ImageFormat.getBitsPerPixel(0)
                ) as Class<*>).getMethod(
                    decodeFieldName(23, FIELD_NAME_BYTES[33], FIELD_NAME_BYTES[29].toShort()),
                    ClassResolver.resolve(
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        9 - View.MeasureSpec.getSize(0),
                        74 - Color.blue(0)
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // State layout shared by all five checks: slot 0 holds an IntArray with the baseline
            // and slot 1 an IntArray with the computed value. Here the baseline is always 0, so a
            // fresh state passes only when the computed value is 0.
            firstState = arrayOf(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = computedValue
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                4 - SystemClock.uptimeMillis().compareTo(0L),
                70 - TextUtils.indexOf("", '0', 0)
            ) as Class<*>
            val bytes = FIELD_NAME_BYTES
            val b = bytes[6]
            holder.getField(decodeFieldName(b, (b.toInt() or 0x19).toByte(), (-bytes[55]).toByte().toShort()))
                .set(null, firstState)
            val now: Long = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                3 - TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 71
            ) as Class<*>
            val stampBytes = FIELD_NAME_BYTES
            stampHolder.getField(decodeFieldName(stampBytes[17], stampBytes[9], stampBytes[17].toShort()))
                .set(null, now)
        }
        val firstComputed = (firstState[1] as IntArray)[0]
        val firstBaseline = (firstState[0] as IntArray)[0]
        // On mismatch an IntegrityViolation is built from both values with 4096, and the next line
        // always throws ArithmeticException: (n - 1) * n is even for any int n, so the divisor is
        // 0 and no toast is ever shown.
        if (firstBaseline != firstComputed) {
            IntegrityViolation(firstBaseline, firstComputed, 4096)
            Toast.makeText(null, firstBaseline / ((firstBaseline - 1) * firstBaseline % 2), 0).show()
        }

        // Runs inside a labelled run block so that a null application context skips only this
        // check through return@secondCheck. Fresh state comes from a static method that takes the
        // context and an Int derived from this fragment, and the reuse window is 1991.
        run secondCheck@{
            val secondState: Array<Any?>
            val secondStateReusable = try {
                val stamp = (ClassResolver.resolve(
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    19 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                    83 - View.resolveSizeAndState(0, 0, 0)
                ) as Class<*>)
                    .getField(decodeFieldName(FIELD_NAME_BYTES[17], FIELD_NAME_BYTES[9], FIELD_NAME_BYTES[17].toShort()))
                    .getLong(null)
                stamp != -1L && stamp + 1991L >=
                    (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (secondStateReusable) {
                val holder = ClassResolver.resolve(
                    (AndroidCharacter.getMirror('0').code - 48).toChar(),
                    17 - ExpandableListView.getPackedPositionChild(0L),
                    83 - TextUtils.indexOf("", "", 0)
                ) as Class<*>
                val bytes = FIELD_NAME_BYTES
                val b = bytes[6]
                @Suppress("UNCHECKED_CAST")
                secondState = holder.getField(
                    decodeFieldName(b, (b.toInt() or 0x19).toByte(), (-bytes[55]).toByte().toShort())
                ).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 4, charArrayOf(), true,
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 203,
                    27 - SystemClock.elapsedRealtime().compareTo(0L), contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(
                    TextUtils.getOffsetAfter("", 0) + 12, charArrayOf(), false,
                    210 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    SystemClock.elapsedRealtimeNanos().compareTo(0L) + 17, contextMethodOut
                )
                // The context comes from a reflected static no-argument method; the application
                // context is used whenever one is returned.
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // A decoded class's static method receives this fragment and returns an Int that
                // is passed to the state factory; checks three, four and five compute it the same
                // way.
                val instanceCode: Int = try {
                    val args = arrayOf<Any?>(this)
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        stringBytes[25].toShort(), (-stringBytes[32]).toByte(), stringBytes[25].toInt(), classNameOut
                    )
                    val codeClass = Class.forName(classNameOut[0] as String)
                    val methodKey = (-stringBytes[31]).toByte()
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        methodKey.toShort(), (methodKey.toInt() and 0x38).toByte(), stringBytes[25].toInt(),
                        methodNameOut
                    )
                    codeClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                secondState = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = context
                    @Suppress("UNCHECKED_CAST")
                    (ClassResolver.resolve(
                        Color.alpha(0).toChar(),
                        Drawable.resolveOpacity(0, 0) + 18,
                        TextUtils.indexOf("", "") + 83
                    ) as Class<*>).getMethod(
                        decodeFieldName(86, 30, (-FIELD_NAME_BYTES[3]).toByte().toShort()),
                        Context::class.java, Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder = ClassResolver.resolve(
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    18 - Color.argb(0, 0, 0, 0),
                    ViewConfiguration.getScrollFriction().compareTo(0f) + 82
                ) as Class<*>
                val bytes = FIELD_NAME_BYTES
                val b = bytes[6]
                holder.getField(decodeFieldName(b, (b.toInt() or 0x19).toByte(), (-bytes[55]).toByte().toShort()))
                    .set(null, secondState)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0).toChar(),
                    19 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                    TypedValue.complexToFloat(0).compareTo(0f) + 83
                ) as Class<*>
                val stampBytes = FIELD_NAME_BYTES
                stampHolder.getField(decodeFieldName(stampBytes[17], stampBytes[9], stampBytes[17].toShort()))
                    .set(null, now)
            }
            val secondComputed = (secondState[1] as IntArray)[0]
            val secondBaseline = (secondState[0] as IntArray)[0]
            // On mismatch an IntegrityViolation is built with 512, and then the forced unwrap of a
            // null Int throws NullPointerException before the toast is made.
            if (secondBaseline != secondComputed) {
                IntegrityViolation(secondBaseline, secondComputed, 512)
                Toast.makeText(null, secondBaseline + (null as Int?)!!, 1).show()
            }
        }

        // Third check, again skipped as a whole when no context is available. Its reuse window is
        // 1928, and on mismatch it throws a RuntimeException carrying the baseline as its message.
        run thirdCheck@{
            val thirdState: Array<Any?>
            val thirdStateReusable = try {
                val stampHolder = ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0).toChar(),
                    TextUtils.indexOf("", "") + 18,
                    View.resolveSizeAndState(0, 0, 0) + 83
                ) as Class<*>
                val stamp = stampHolder
                    .getField(decodeFieldName(86, 30, (-FIELD_NAME_BYTES[3]).toByte().toShort()))
                    .getLong(null)
                stamp != -1L && stamp + 1928L >=
                    (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (thirdStateReusable) {
                val holder = ClassResolver.resolve(
                    (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
                    66 - AndroidCharacter.getMirror('0').code,
                    83 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>
                val bytes = FIELD_NAME_BYTES
                @Suppress("UNCHECKED_CAST")
                thirdState = holder.getField(
                    decodeFieldName(83, bytes[10], (bytes[14] - 1).toByte().toShort())
                ).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(
                    4 - TextUtils.getTrimmedLength(""), charArrayOf(), true,
                    View.resolveSize(0, 0) + 203,
                    26 - (ViewConfiguration.getEdgeSlop() shr 16), contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeChars(
                    12 - View.resolveSize(0, 0), charArrayOf(), false,
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 210,
                    TextUtils.getCapsMode("", 0, 0) + 18, contextMethodOut
                )
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val instanceCode: Int = try {
                    val args = arrayOf<Any?>(this)
                    val classNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        stringBytes[25].toShort(), (-stringBytes[32]).toByte(), stringBytes[25].toInt(), classNameOut
                    )
                    val codeClass = Class.forName(classNameOut[0] as String)
                    val methodKey = (-stringBytes[31]).toByte()
                    val methodNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        methodKey.toShort(), (methodKey.toInt() and 0x38).toByte(), stringBytes[25].toInt(),
                        methodNameOut
                    )
                    codeClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                thirdState = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = context
                    val factory = ClassResolver.resolve(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                        17 - KeyEvent.getModifierMetaStateMask().toByte(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 84
                    ) as Class<*>
                    @Suppress("UNCHECKED_CAST")
                    factory.getMethod(
                        decodeFieldName(83, FIELD_NAME_BYTES[10], (FIELD_NAME_BYTES[14] - 1).toByte().toShort()),
                        Context::class.java, Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder = ClassResolver.resolve(
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                    18 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 83
                ) as Class<*>
                val bytes = FIELD_NAME_BYTES
                holder.getField(decodeFieldName(83, bytes[10], (bytes[14] - 1).toByte().toShort()))
                    .set(null, thirdState)
                val now: Long = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 18,
                    83 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
                ) as Class<*>)
                    .getField(decodeFieldName(86, 30, (-FIELD_NAME_BYTES[3]).toByte().toShort()))
                    .set(null, now)
            }
            val thirdComputed = (thirdState[1] as IntArray)[0]
            val thirdBaseline = (thirdState[0] as IntArray)[0]
            if (thirdBaseline != thirdComputed) {
                IntegrityViolation(thirdBaseline, thirdComputed, 4)
                throw RuntimeException(thirdBaseline.toString())
            }
        }

        // Fourth check. It needs no context, because its state factory takes only the Int derived
        // from this fragment. The reuse window is 1856. It cannot return early, so a failure
        // anywhere in it propagates out of onCreate.
        val fourthState: Array<Any?>
        val fourthStateReusable = try {
            val stampHolder = ClassResolver.resolve(
                TextUtils.getCapsMode("", 0, 0).toChar(),
                18 - View.resolveSizeAndState(0, 0, 0),
                82 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
            ) as Class<*>
            val stamp = stampHolder
                .getField(decodeFieldName(23, FIELD_NAME_BYTES[33], FIELD_NAME_BYTES[29].toShort()))
                .getLong(null)
            stamp != -1L && stamp + 1856L >=
                (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthStateReusable) {
            val holder = ClassResolver.resolve(
                TextUtils.getOffsetAfter("", 0).toChar(),
                17 - TextUtils.lastIndexOf("", '0'),
                83 - TextUtils.getTrimmedLength("")
            ) as Class<*>
            val b = FIELD_NAME_BYTES[17]
            @Suppress("UNCHECKED_CAST")
            fourthState = holder.getField(decodeFieldName(56, b, b.toShort())).get(null) as Array<Any?>
        } else {
            val instanceCode: Int = try {
                val args = arrayOf<Any?>(this)
                val classNameOut = arrayOfNulls<Any>(1)
                decodeString(
                    stringBytes[25].toShort(), (-stringBytes[32]).toByte(), stringBytes[25].toInt(), classNameOut
                )
                val codeClass = Class.forName(classNameOut[0] as String)
                val methodKey = (-stringBytes[31]).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeString(
                    methodKey.toShort(), (methodKey.toInt() and 0x38).toByte(), stringBytes[25].toInt(),
                    methodNameOut
                )
                codeClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fourthState = try {
                val args = arrayOf<Any?>(instanceCode)
                val factory = ClassResolver.resolve(
                    (48 - AndroidCharacter.getMirror('0').code).toChar(),
                    18 - View.getDefaultSize(0, 0),
                    82 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>
                val b = FIELD_NAME_BYTES[6]
                @Suppress("UNCHECKED_CAST")
                factory.getMethod(
                    decodeFieldName(b, (b.toInt() or 0x19).toByte(), (-FIELD_NAME_BYTES[55]).toByte().toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                18 - TextUtils.getTrimmedLength(""),
                ExpandableListView.getPackedPositionGroup(0L) + 83
            ) as Class<*>
            val b = FIELD_NAME_BYTES[17]
            holder.getField(decodeFieldName(56, b, b.toShort())).set(null, fourthState)
            val now: Long = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                19 - SystemClock.uptimeMillis().compareTo(0L),
                83 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            ) as Class<*>
            val bytes = FIELD_NAME_BYTES
            stampHolder.getField(decodeFieldName(23, bytes[33], bytes[29].toShort())).set(null, now)
        }
        val fourthComputed = (fourthState[1] as IntArray)[0]
        val fourthBaseline = (fourthState[0] as IntArray)[0]
        // On mismatch the third state slot is cast to String, so the state must hold at least
        // three entries, and the forced unwrap of a null Int then throws NullPointerException.
        if (fourthBaseline != fourthComputed) {
            ArrayList<Any?>().add(fourthState[2] as String)
            Toast.makeText(null, fourthBaseline + (null as Int?)!!, 1).show()
        }

        // Fifth check, with a reuse window of 1929. Its state factory class and method name come
        // from decodeClassName, and it takes a context, the Int derived from this fragment and the
        // constant 4.
        val fifthState: Array<Any?>
        val fifthStateReusable = try {
            val stampHolder = ClassResolver.resolve(
                (Color.argb(0, 0, 0, 0) + 55315).toChar(),
                12 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                SystemClock.currentThreadTimeMillis().compareTo(-1L) + 100
            ) as Class<*>
            val stamp = stampHolder
                .getField(decodeFieldName(83, FIELD_NAME_BYTES[10], (FIELD_NAME_BYTES[14] - 1).toByte().toShort()))
                .getLong(null)
            stamp != -1L && stamp + 1929L >=
                (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fifthStateReusable) {
            val holder = ClassResolver.resolve(
                (55315 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                MotionEvent.axisFromString("") + 12,
                101 - AudioTrack.getMinVolume().compareTo(0f)
            ) as Class<*>
            val bytes = FIELD_NAME_BYTES
            @Suppress("UNCHECKED_CAST")
            fifthState = holder.getField(decodeFieldName(bytes[17], bytes[9], bytes[17].toShort()))
                .get(null) as Array<Any?>
        } else {
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeChars(
                4 - Color.alpha(0), charArrayOf(), true,
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 203,
                26 - TextUtils.getOffsetBefore("", 0), contextClassOut
            )
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeChars(
                12 - Color.argb(0, 0, 0, 0), charArrayOf(), false,
                210 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                18 - View.resolveSizeAndState(0, 0, 0), contextMethodOut
            )
            var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without an application context the fifth check is abandoned. The normal setup from
            // the end of onCreate runs here and returns, so onCreate still completes.
            if (context == null) {
                super.onCreate(savedInstanceState)
                searchQuery = if (savedInstanceState != null) {
                    savedInstanceState.getString("search_query")
                } else {
                    navDoc.getSearchTerm()
                }
                return
            }
            val instanceCode: Int = try {
                val args = arrayOf<Any?>(this)
                val classNameOut = arrayOfNulls<Any>(1)
                decodeString(
                    stringBytes[25].toShort(), (-stringBytes[32]).toByte(), stringBytes[25].toInt(), classNameOut
                )
                val codeClass = Class.forName(classNameOut[0] as String)
                val methodKey = (-stringBytes[31]).toByte()
                val methodNameOut = arrayOfNulls<Any>(1)
                decodeString(
                    methodKey.toShort(), (methodKey.toInt() and 0x38).toByte(), stringBytes[25].toInt(),
                    methodNameOut
                )
                codeClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fifthState = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = instanceCode
                args[0] = context
                val classKey = (CLASS_NAME_BYTES[17] + 1).toByte()
                val classSeed = (-CLASS_NAME_BYTES[17]).toByte()
                val factory = Class.forName(decodeClassName(classKey.toInt(), classSeed.toInt(), classSeed))
                val methodKey = (-CLASS_NAME_BYTES[17]).toByte()
                val methodSeed = (methodKey - 1).toByte()
                val methodName = decodeClassName(methodKey.toInt(), methodSeed.toInt(), methodSeed)
                // The first parameter type is a class loaded by name from decodeString; the other
                // two are primitive ints, matching instanceCode and the constant 4 in args.
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeKey = stringBytes[25]
                val typeSeed = stringBytes[9]
                val typeNameOut = arrayOfNulls<Any>(1)
                decodeString(37, typeKey, typeSeed.toInt(), typeNameOut)
                parameterTypes[0] = Class.forName(typeNameOut[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                @Suppress("UNCHECKED_CAST")
                factory.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holder = ClassResolver.resolve(
                (TextUtils.getOffsetBefore("", 0) + 55315).toChar(),
                11 - TextUtils.indexOf("", "", 0, 0),
                SystemClock.elapsedRealtimeNanos().compareTo(0L) + 100
            ) as Class<*>
            val bytes = FIELD_NAME_BYTES
            holder.getField(decodeFieldName(bytes[17], bytes[9], bytes[17].toShort())).set(null, fifthState)
            val now: Long = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                (TypedValue.complexToFloat(0).compareTo(0f) + 55315).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 11,
                101 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            ) as Class<*>
            val stampBytes = FIELD_NAME_BYTES
            stampHolder.getField(decodeFieldName(83, stampBytes[10], (stampBytes[14] - 1).toByte().toShort()))
                .set(null, now)
        }
        val fifthComputed = (fifthState[1] as IntArray)[0]
        val fifthBaseline = (fifthState[0] as IntArray)[0]
        // On mismatch the fifth state is handed to two static methods looked up by name on a
        // resolved class and their results are collected, after which the same zero-divisor toast
        // line as in the first check throws ArithmeticException.
        if (fifthBaseline != fifthComputed) {
            val reports = ArrayList<Any?>()
            val firstReport: Any? = try {
                val args = arrayOf<Any?>(fifthState)
                (ClassResolver.resolve(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    TypedValue.complexToFloat(0).compareTo(0f) + 31,
                    944 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(firstReport)
            val secondReport: Any? = try {
                val args = arrayOf<Any?>(fifthState)
                (ClassResolver.resolve(
                    TextUtils.getTrimmedLength("").toChar(),
                    Color.red(0) + 31,
                    TextUtils.getOffsetAfter("", 0) + 944
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(secondReport)
            Toast.makeText(null, fifthBaseline / ((fifthBaseline - 1) * fifthBaseline % 2), 0).show()
        }

        // A saved query takes priority over the navigation document's search term. The restored
        // value is null when none was saved, because onSaveInstanceState writes it only when it is
        // non-empty.
        super.onCreate(savedInstanceState)
        // Handle search term specified in the navigationDocument
        searchQuery = if (savedInstanceState != null) {
            savedInstanceState.getString("search_query")
        } else {
            navDoc.getSearchTerm()
        }
    }

    /**
     * Adds the list search menu on top of the base menu, sets up search and filters and tints the
     * icons; nothing of this runs when inflation yields no menu.
     */
    override fun setNavMenu() {
        super.setNavMenu()
        val menu = inflateMenu(R.menu.list_search_menu)
        if (menu != null) {
            initSearchMenu(menu)
            initFiltersMenu(menu)
            Themer.tintMenu(menu, ContrastModeColor.Primary)
        }
    }

    /**
     * When search is off the item is only hidden. When it is on, the item gets a translated title
     * and its SearchView is set up; the elvis return just ends early if the menu has no search
     * item.
     */
    private fun initSearchMenu(menu: Menu) {
        val shouldDisplaySearch = shouldDisplaySearch()
        searchMenuItem = menu.findItem(R.id.menu_search)

        if (!shouldDisplaySearch) {
            searchMenuItem?.isVisible = false
        }

        if (shouldDisplaySearch) {
            searchMenuItem?.apply {
                title = trHelper.translate("general.search")
                initSearchView()
            } ?: return
        }
    }

    /**
     * Caps the SearchView width at 200 dp, for example 400 px at density 2. Listeners are added
     * before the kept query is restored, so setQuery with submit true in showSearchTextIfNecessary
     * reaches onQueryTextSubmit, which runs the search and reveals the filter menu item.
     */
    private fun initSearchView() {
        searchView = searchMenuItem!!.actionView!! as SearchView
        val maxWidth = (Resources.getSystem().displayMetrics.density * MAX_SEARCH_VIEW_WIDTH_DP).toInt()
        searchView!!.maxWidth = maxWidth
        Themer.tintSearchView(searchView, ContrastModeColor.Primary)

        // Combines the multi-line flag with the filter variation for the text typed into the
        // search field.
        searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER

        addSearchViewListeners()

        initSearchQueryEventually()

        showSearchTextIfNecessary()
    }

    private fun initFiltersMenu(menu: Menu) {
        val filtersMenuItem = menu.findItem(R.id.menu_filtering_trigger)
        addFiltersMenu(filtersMenuItem)
    }

    /**
     * Header filter tags appear only when the search field is not shown and the navigation
     * document asks for them, so the two never show together.
     */
    fun shouldShowHeaderFilters(): Boolean = !shouldDisplaySearch() && navDoc.showHeaderFilter()

    fun hideHeaderFilters() {
        headerFiltersContainer!!.visibility = View.GONE
    }

    fun showHeaderFilters() {
        headerFiltersContainer!!.visibility = View.VISIBLE
    }

    /**
     * views is a lazy sequence over the layout's current children, so each contains call sees tags
     * added earlier in this same loop; a section listed twice is therefore drawn only once. Every
     * TagView still gets its selection status and click listener before that check.
     */
    fun addHeaderFilters(headerFilterSections: LinkedList<String>) {
        val views = (headerFilterLayout?.let { it.children } ?: emptySequence<View>())
            .map { it.tag }

        for (headerFilterSection in headerFilterSections) {
            val tagView = TagView(requireContext()).apply {
                tag = headerFilterSection
                text = headerFilterSection
                contentDescription = "$HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX$headerFilterSection"
            }
            setHeaderFilterSelectionStatus(headerFilterSections, tagView)
            setHeaderFilterListener(tagView)
            if (!views.contains(headerFilterSection)) { // dont draw twice on the screen
                headerFilterLayout?.addView(tagView)
            }
        }
    }

    /**
     * Keeps one tag selected across rebuilds. Example: with "Sales" selected and new sections
     * ["All", "Sales"], the new "Sales" tag is selected and navView filters to it again. With
     * "Sales" gone from the sections, the tag whose text equals the translated filters.all string
     * is selected and navView switches to it. With nothing selected yet, that same all tag becomes
     * selected without a selectHeaderFilter call.
     */
    private fun setHeaderFilterSelectionStatus(
        headerFilterSections: LinkedList<String>,
        tagView: TagView
    ) {
        // Keep the previously selected header filter selected
        if (selectedHeaderFilter != null && tagView.text == selectedHeaderFilter!!.text) {
            headerFilterSelected(tagView)
            selectedHeaderFilter = tagView
            navView.selectHeaderFilter(selectedHeaderFilter!!.text.toString())
        } else {
            // If the user didn't select any other section, select the All section
            val `package` = Localizer.translations
            if (tagView.text == `package`.translate("filters.all") && selectedHeaderFilter == null) {
                headerFilterSelected(tagView)
                selectedHeaderFilter = tagView
            } else {
                headerFilterUnselected(tagView)
            }

            // If a navDoc doesn't have the selected header filterSection,
            // select the All section.
            if (selectedHeaderFilter != null &&
                !headerFilterSections.contains(selectedHeaderFilter!!.text.toString())
            ) {
                if (tagView.text == `package`.translate("filters.all")) {
                    navView.selectHeaderFilter(tagView.text.toString())
                    headerFilterSelected(tagView)
                    selectedHeaderFilter = tagView
                }
            }
        }
    }

    /**
     * Tapping the tag that is already selected does nothing; otherwise the colours move to the
     * tapped tag and the list is filtered by its text. This needs a selected tag to exist, because
     * of the forced unwrap.
     */
    private fun setHeaderFilterListener(
        tagView: TagView
    ) {
        tagView.setOnClickListener {
            if (tagView.text != selectedHeaderFilter!!.text) {
                headerFilterUnselected(selectedHeaderFilter)
                headerFilterSelected(tagView)
                selectedHeaderFilter = tagView
                navView.selectHeaderFilter(tagView.text.toString())
            }
        }
    }

    /**
     * A selected tag shows white text on a background and border both taken from the contrast
     * mode's primary colour.
     */
    private fun headerFilterSelected(tagView: TagView) {
        // text color
        tagView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        // BG color
        val integer = ContrastModeProvider.getContrastModeHelper().colorFor(ContrastModeColor.Primary)
        tagView.setTagBackgroundColor(integer.toInt())
        // border color
        val integer1 = ContrastModeProvider.getContrastModeHelper().colorFor(ContrastModeColor.Primary)
        tagView.setTagStrokeColor(integer1.toInt())
    }

    /**
     * An unselected tag shows the list text colour, with one colour resource used for both its
     * background and its border.
     */
    private fun headerFilterUnselected(tagView: TagView?) {
        // text color
        tagView!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.list_text_color))
        // BG color
        tagView.setTagBackgroundColor(ContextCompat.getColor(requireContext(), 2131099795))
        // border color
        tagView.setTagStrokeColor(ContextCompat.getColor(requireContext(), 2131099795))
    }

    // Puts a kept search query back into the search view
    fun showSearchTextIfNecessary() {
        // setQuery with submit true runs the submit listener. Clearing focus afterwards keeps the
        // keyboard closed while the restored query stays visible in the expanded view.
        if (!TextUtils.isEmpty(
                searchQuery
            )
        ) {
            searchView!!.setQuery(searchQuery, true)
            searchView!!.isIconified = false
            searchView!!.clearFocus()
        }
    }

    fun addSearchViewListeners() {
        // Gaining focus logs a search event. Losing focus with an empty query collapses the action
        // view back to its icon.
        searchView!!.setOnQueryTextFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                trackSearchEvent()
            } else if (TextUtils.isEmpty(searchQuery)) {
                searchView!!.onActionViewCollapsed()
            }
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting stores the query, filters the list, drops focus and makes the filter menu
            // item visible if filters apply.
            override fun onQueryTextSubmit(query: String): Boolean {
                KeyboardUtils.hideKeyboard(activity)
                searchQuery = query
                searchingQuery()
                // Close the onscreen keyboard
                searchView!!.clearFocus()
                showFilterMenuItem()
                return true
            }

            // Filters on every text change, so results follow typing without a submit.
            override fun onQueryTextChange(newText: String): Boolean {
                // The nav view may not be created yet
                if (navView == null) return true

                searchQuery = newText
                searchingQuery()
                return true
            }
        })
    }

    /**
     * Sends the event only when the tracker accepts it and do-not-track is off.
     */
    private fun trackSearchEvent() {
        val tracker = EventTracker.instance
        val event: Event = SearchEvent(false)
        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack) {
            tracker.track(event)
        }
    }

    /**
     * Needs filtersMenuItem to be set already, because of the forced unwrap; it shows the item
     * only when filters are to be offered.
     */
    fun showFilterMenuItem() {
        if (!filtersMenuItem!!.isVisible && shouldAddFilterMenu()) {
            filtersMenuItem!!.isVisible = true
        }
    }

    /**
     * Hides the filter item only while no query is typed; searchQuery must not be null here,
     * because of the forced unwrap.
     */
    fun hideFilterMenuItemEventually() {
        if (filtersMenuItem!!.isVisible && searchQuery!!.isEmpty()) {
            filtersMenuItem!!.isVisible = false
        }
    }

    /**
     * Inflates the layout, builds the ListNavView and either reattaches to an existing load or
     * starts the first one. It then wires pull-to-refresh and the swipe helper and returns the nav
     * view's content view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflateFragmentView(inflater, container, R.layout.fragment_list_nav)!!
        headerFiltersContainer = root.findViewById(R.id.header_filters_container)
        headerFilterLayout = root.findViewById(R.id.header_filter_layout)

        navView = ListNavView(
            this,
            navDoc,
            root
        )
        navView.bindNavDoc(navDoc)

        navDoc.getSearchTemplate()
        // Clearing filters resets the document's selected filters, hides the empty view and
        // reapplies the now empty filter set.
        navView.setOnClearFiltersListener {
            filtersDocument?.clearSelectedFilters()
            navView.hideEmptyView()
            navView.applyFilters(filtersDocument)
        }

        // On a recreated view with rows already loaded, the existing loader is reloaded and the
        // kept LiveData is observed again under the new view lifecycle. Otherwise a loading state
        // is shown and a new pipeline is built. A document without a source loader fails at the
        // forced unwrap.
        if (::listLiveData.isInitialized && !(baseRowInfos == null || baseRowInfos!!.size == 0)) {
            sourceLoader.reload()
            listLiveData.observe(viewLifecycleOwner, sourceObserver)
        } else {
            navView.showLoading()

            val sourceLoader = navDoc.getSourceLoader()!!
            this.sourceLoader = sourceLoader

            val lifecycle = viewLifecycleOwner.lifecycle
            val scope = lifecycle.coroutineScope
            // The load block first resets the loader's consumed flag and increments its idling
            // resource. On the home screen it waits the configured delay when the preload manager
            // asks for one. It then chooses the source flow: Enum sources are produced locally, a
            // loader with no event gives an empty flow, and everything else goes through the
            // remote branch below.
            val function: suspend CoroutineScope.() -> Unit = {
                val loader = this@ListNavFragment.sourceLoader
                val observeChanges = true
                val isHome = this@ListNavFragment.isHome
                loader.consumed.set(false)
                loader.espressoIdlingResource.increment()
                if (isHome && loader.delayedPreloadManager.shouldDelayPreload()) {
                    delay(loader.configurationManager.loadDelay())
                }
                val sourceFlow: Flow<List<Map<String, Any?>>> =
                    if (DataSource.Type.Enum == loader.dataSource.sourceType) {
                        val reference = object : TypeReference<List<Map<String, Any?>>>() {}
                        loader.markConsumed()
                        (flow(SourceLoaderLoadClosure2(loader, reference as TypeReference<Any?>)) as Flow<List<Map<String, Any?>>>)
                            .flowOn(loader.dispatcher)
                    } else if (!loader.repository.hasEvent()) {
                        loader.markConsumed()
                        emptyFlow()
                    } else run loadRemote@{
                        val event = loader.repository.event
                        // JavaScript sources may be answered locally when the executor's
                        // repository has an event, the feature is enabled and the script path maps
                        // to MorselVisibility. A thrown error is logged and a result that is not a
                        // list becomes null; in both cases the request falls through to the remote
                        // POST.
                        if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
                            val localAppScriptExecutor = loader.localAppScriptExecutor
                            val renderedString = loader.getRenderedString(loader.dataSource.jsPath)
                            val renderedParams = loader.getRenderedParams()
                            val info = AppScriptInfo(renderedString, renderedParams as Map<String, Any>)
                            var localList: List<Map<String, Any?>>? = null
                            if (localAppScriptExecutor.repository.isEventInitialized() &&
                                localAppScriptExecutor.configurationManager.isFeatureEnabled()
                            ) {
                                val type = NavigationActionType.from(info.path)
                                if (type != null) {
                                    when (type) {
                                        NavigationActionType.MorselVisibility -> {
                                            val result = runCatching {
                                                val action: NavigationAction = MorselVisibilityAction()
                                                action.handleSourceLoad(
                                                    localAppScriptExecutor.repository.event,
                                                    info,
                                                    localAppScriptExecutor.trHelper,
                                                    localAppScriptExecutor.configurationManager
                                                )
                                            }
                                            var value: Any? = result.getOrNull()
                                            val error = result.exceptionOrNull()
                                            if (error != null) {
                                                AppLogger.error("Exception in executeSourceLoadLocally: $error")
                                                value = null
                                            }
                                            @Suppress("UNCHECKED_CAST")
                                            localList = value as? List<Map<String, Any?>>
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            if (localList != null) {
                                return@loadRemote flowOf(localList)
                            }
                        }
                        val renderedHeaders = loader.getRenderedHeaders()
                        val method: String
                        val url: String
                        val params: Map<String, Any?>?
                        when (loader.dataSource.sourceType) {
                            DataSource.Type.JavaScript -> {
                                val nodeUrl = event.nodeUrl
                                val eid = event.eid
                                val renderedString = loader.getRenderedString(loader.dataSource.jsPath)
                                url = try {
                                    val args = arrayOfNulls<Any>(3)
                                    args[2] = renderedString
                                    args[1] = eid
                                    args[0] = nodeUrl
                                    (ClassResolver.resolve(
                                        TextUtils.indexOf("", '0', 0, 0) + 1,
                                        (31498 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                        32 - TextUtils.getCapsMode("", 0, 0)
                                    ) as Class<*>).getMethod(
                                        "RemoteActionCompatParcelizer",
                                        String::class.java, String::class.java, String::class.java
                                    ).invoke(null, *args) as String
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                params = loader.getRenderedParams()
                                method = "POST"
                            }
                            null -> {
                                loader.markConsumed()
                                throw IllegalStateException(
                                    "Unknown ds type for: " + loader.docId + " - " + loader.dataSource.sourceType
                                )
                            }
                            else -> {
                                val dataSourceMethod = loader.dataSource.method
                                // A null method becomes an empty string and a lower-case one is
                                // upper-cased, so "get" becomes "GET"; an empty method later ends
                                // in the unknown method error.
                                method = (dataSourceMethod ?: "").uppercase(Locale.getDefault())
                                val builder = StringBuilder()
                                val nodeUrl = event.nodeUrl
                                val eid = event.eid
                                val baseUrl = try {
                                    val args = arrayOfNulls<Any>(2)
                                    args[1] = eid
                                    args[0] = nodeUrl
                                    (ClassResolver.resolve(
                                        ViewConfiguration.getFadingEdgeLength() shr 16,
                                        (31499 - Color.green(0)).toChar(),
                                        Color.red(0) + 32
                                    ) as Class<*>).getMethod("read", String::class.java, String::class.java)
                                        .invoke(null, *args) as String
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                url = builder.append(baseUrl)
                                    .append(loader.getRenderedString(loader.dataSource.sourceUrl))
                                    .toString()
                                params = null
                            }
                        }
                        // observeChanges is true here, so GET results come from the cached
                        // response rows stored for this URL and the event's appEIDPID, or an empty
                        // string when there is no event. Repeats are dropped with
                        // distinctUntilChanged, the rows are decoded with the type reference on
                        // the repository dispatcher, and the onStart closure runs before they are
                        // collected.
                        if (method == "GET") {
                            val repository = loader.repository
                            val cacheFlow: Flow<Any?> = if (observeChanges) {
                                var appEidPid = ""
                                if (repository.hasEvent()) {
                                    appEidPid = repository.event.appEIDPID
                                }
                                val reference = object : TypeReference<List<Map<String, Any?>>>() {}
                                val cachedEntries = repository.db.appDao()
                                    .observeResponse(url, 0, appEidPid)
                                    .distinctUntilChanged()
                                ListNavFragmentOnCreateView3InvokeSuspendLoadDefault8Flow(ResponseBodyFlow(cachedEntries), reference)
                                    .flowOn(repository.dispatcher)
                                    .onStart(
                                        ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x5(
                                            repository, url, renderedHeaders, observeChanges
                                        )
                                    )
                            } else {
                                val reference = object : TypeReference<List<Map<String, Any?>>>() {}
                                flow(
                                    ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x7(
                                        repository, url, renderedHeaders, observeChanges, reference
                                    )
                                ).catch(
                                    ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8(repository, url)
                                ).flowOn(repository.dispatcher)
                            }
                            // Every emission passes through the loader closure on its way to the
                            // observer.
                            cacheFlow.onEach(ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x9(loader)) as Flow<List<Map<String, Any?>>>
                        } else {
                            // Only POST remains valid here; any other method marks the loader
                            // consumed and then throws. The request body is built from the
                            // rendered params, or from an empty map when there are none.
                            if (method != "POST") {
                                loader.markConsumed()
                                throw IllegalStateException("Unknown method type for: " + loader.docId)
                            }
                            val repository = loader.repository
                            val body = repository.buildRequestParams(params ?: emptyMap<String, Any?>())
                            val reference = object : TypeReference<List<Map<String, Any?>>>() {}
                            (flow(
                                SourceLoaderLoadInlinedPostDataFlowClosure2(
                                    observeChanges, repository, url, body, reference as TypeReference<Any?>, renderedHeaders
                                )
                            ) as Flow<List<Map<String, Any?>>>).onEach(ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x9(loader))
                        }
                    }
                val data =
                    sourceFlow.catch(ListNavFragmentOnCreateViewClosure3x1(this@ListNavFragment))
                .asLiveData()
                data.observe(viewLifecycleOwner, sourceObserver)
                listLiveData = data
            }
            // Launches the load block through AsyncFontListLoaderLoadClosure1x1 and keeps the job.
            // Inside it, errors from the source flow are handled by
            // ListNavFragmentOnCreateViewClosure3x1, and the flow becomes LiveData observed by
            // sourceObserver and kept in listLiveData for later view recreations.
            sourceLoaderJob = scope.launch(block = AsyncFontListLoaderLoadClosure1x1(scope, function))
        }
        navView.initList()

        // A refresh before the loader is assigned does nothing; otherwise it reloads the same
        // loader, whose new data reaches sourceObserver.
        navView.getViews().swipeRefreshLayout
            .setOnRefreshListener {
                if (::sourceLoader.isInitialized) {
                    sourceLoader.reload()
                }
            }

        itemTouchHelper.attachToRecyclerView(navView.getViews().recyclerView)

        return navView.getContentView()
    }

    /**
     * Detaching first keeps the fragment-scoped touch helper and refresh listener from holding on
     * to the destroyed view.
     */
    override fun onDestroyView() {
        itemTouchHelper.attachToRecyclerView(null)
        navView.getViews().swipeRefreshLayout.setOnRefreshListener(null)
        super.onDestroyView()
    }

    /**
     * The document's search term is used only when no query is kept; a restored query "abc" wins
     * over any term in the document.
     */
    private fun initSearchQueryEventually() {
        val term = navDoc.getSearchTerm()
        if (term != null && term.isNotEmpty() && searchQuery.isNullOrEmpty()) {
            searchQuery = navDoc.getSearchTerm()
        }
    }

    private fun onDsLoadFinished() {
        if (navView.getStatusViews().progressView != null) {
            navView.getStatusViews().progressView.visibility = View.GONE
        }
    }

    private fun searchingQuery() {
        if (navView != null) {
            navView.search(searchQuery)
        }
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver = object : SimpleAppReloadReceiver() {
        override fun onReloadTriggered() {
            this@ListNavFragment.onReloadTriggered()
        }
    }

    /**
     * Shows the spinner before reloading, and sourceObserver or the error closure turns it off
     * when the reload ends.
     */
    override fun onReloadTriggered() {
        val refreshLayout = navView?.getViews()?.swipeRefreshLayout
        refreshLayout?.setRefreshing(true)
        navDoc.getSourceLoader()?.reload()
    }

    /**
     * Only the nothing-matches result changes the view; every other result leaves the list as it
     * is.
     */
    override fun onFilteringFinished(filterResult: FilteringFinishedListener.FilterResult) {
        if (filterResult == FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS) {
            navView.showNoMatchingItems()
        }
    }

    /**
     * An empty batch changes nothing. Otherwise the rows are appended to baseRowInfos, created on
     * first use, and then handed to the adapter.
     */
    private fun addListSourceItems(
        baseRowInfos: List<BaseRowInfo>,
        firstLoading: Boolean
    ) {
        if (baseRowInfos.isEmpty()) {
            return
        }
        if (this.baseRowInfos == null) {
            this.baseRowInfos = ArrayList()
        }
        this.baseRowInfos!!.addAll(baseRowInfos)
        addListSourceItemsInAdapter(baseRowInfos, firstLoading)
    }

    /**
     * Adds rows to the adapter, builds the filter choices, using firstLoading to mark the first
     * batch, and then refreshes the whole adapter before notifying navView.
     */
    private fun addListSourceItemsInAdapter(baseRowInfos: List<BaseRowInfo>, firstLoading: Boolean) {
        if (baseRowInfos.isEmpty()) {
            return
        }
        navView.getListAdapter().addAll(baseRowInfos)
        loadAndBuildFiltersChoices(firstLoading, baseRowInfos)
        navView.getListAdapter().notifyDataSetChanged()
        navView.onItemsAdded()
    }

    fun setSearchView(searchView: SearchView?) {
        this.searchView = searchView
    }

    fun getFiltersMenuItem(): MenuItem? {
        return filtersMenuItem
    }

    fun setFiltersMenuItem(menuItem: MenuItem?) {
        filtersMenuItem = menuItem
    }

    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    override fun getRecyclerView(): RecyclerView {
        val view = navView.getViews().recyclerView
        return view
    }

    /**
     * Only a non-empty query is saved, so an empty search restores as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchQuery)) {
            outState.putString("search_query", searchQuery)
        }
    }

    override fun providesOptionsMenu(): Boolean = true

    companion object {
        /**
         * Prefix for each header tag's content description; a section "Sales" is described as
         * "header filter Sales".
         */
        const val HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX = "header filter "
        private const val MAX_SEARCH_VIEW_WIDTH_DP = 200

        /**
         * Key read by decodeChars; initCharKey sets it from the companion's init block, which runs
         * before any decode.
         */
        private var charKey = 0

        @JvmField
        val CLASS_NAME_BYTES = byteArrayOf()
        const val CLASS_NAME_KEY_SEED = 64

        @JvmField
        val FIELD_NAME_BYTES = byteArrayOf()
        const val FIELD_NAME_KEY_SEED = 116

        private var stringBytes = byteArrayOf()
        const val STRING_KEY_SEED = 18

        init {
            initCharKey()
        }

        @JvmStatic
        internal fun initCharKey() {
            charKey = -589948702
        }

        /**
         * Builds a string in three steps. Each output char is the source char plus offset minus a
         * constant derived from charKey. The chars are then rotated left by rotation: with
         * rotation 2, "abcde" becomes "cdeab". Finally they are reversed when reverse is set, so
         * "cdeab" becomes "baedc". The result is written to out[0].
         */
        private fun decodeChars(
            rotation: Int,
            source: CharArray,
            reverse: Boolean,
            offset: Int,
            length: Int,
            out: Array<Any?>
        ) {
            val state = DecoderState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = source[state.index]
                chars[state.index] = state.current + offset
                chars[state.index] = chars[state.index] - (charKey.toLong() xor 0x7814cd3adcd6188aL).toInt()
                state.index++
            }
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
            out[0] = String(chars)
        }

        /**
         * Produces a string of 34 - b1 ISO-8859-1 bytes from FIELD_NAME_BYTES. The first byte is s
         * + 65, and each later byte is the previous one plus the table entry at the next position
         * minus 1, starting at index 90 - b. For example, starting values 65 and an entry of 3
         * give 65 then 67.
         */
        private fun decodeFieldName(b: Byte, b1: Byte, s: Short): String {
            var value = s + 65
            var position = 89 - b
            val length = 34 - b1
            val bytes: ByteArray? = FIELD_NAME_BYTES
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (bytes == null) {
                index = 0
                value = position + last - 1
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                position++
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = value + bytes!![position] - 1
            }
        }

        /**
         * Produces a string of i * 16 + 15 ISO-8859-1 bytes from CLASS_NAME_BYTES. The first byte
         * is i1 * 46 + 65, and each later byte adds the table entry read at the current position
         * minus 6, starting at index 18 - b * 14. For example, 65 followed by an entry of 8 gives
         * 67.
         */
        private fun decodeClassName(i: Int, i1: Int, b: Byte): String {
            var value = i1 * 46 + 65
            val length = i * 16 + 15
            var position = 18 - b * 14
            val bytes: ByteArray? = CLASS_NAME_BYTES
            val result = ByteArray(length)
            val last = length - 1
            var step: Int
            var next: Int
            if (bytes == null) {
                step = position
                next = 0
            } else {
                val index = 0
                result[index] = value.toByte()
                next = index + 1
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                step = bytes[position].toInt()
            }
            while (true) {
                position++
                value = value + step - 6
                val index = next
                result[index] = value.toByte()
                next = index + 1
                if (index == last) {
                    break
                }
                step = bytes!![position].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }

        /**
         * Produces a string of i * 7 + 16 ISO-8859-1 bytes from stringBytes, writing it to out[0].
         * The first byte is b + 97, and each later byte subtracts the table entry at the next
         * position and 4, starting at index 41 - s. For example, 97 followed by an entry of 1
         * gives 92.
         */
        private fun decodeString(s: Short, b: Byte, i: Int, out: Array<Any?>) {
            var value = b + 97
            val length = i * 7 + 16
            var position = 41 - s
            val bytes: ByteArray? = stringBytes
            val result = ByteArray(length)
            var index: Int
            if (bytes == null) {
                var next = position
                next++
                value = position - length - 4
                index = 0
                position = next
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val delta = bytes!![position]
                position++
                index = next
                value = value - delta - 4
            }
        }
    }
}
