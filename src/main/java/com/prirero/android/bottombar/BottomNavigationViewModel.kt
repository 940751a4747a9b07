/*
 * Holds the state of a bottom navigation bar and turns tab selections into events. fetchSource
 * uses the lateinit loader to load item lists, and prepareMenuItems runs on each list. The init
 * block combines debounced connection states with navItems to publish an enabled or disabled
 * ItemState per tab in badgeState. It also maps logger events to selectTab calls. selectTab sends
 * the chosen tab's actions through EventBus and records selectedIndex. Items report badge changes
 * back through reloadBadge, which publishes BadgeEvent values. The companion object holds tab id
 * tables shared across instances and the name-building helpers used by reloadBadge.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.node.MissingNode
import com.infiniti.meetings.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.ClassResolver
import o.DecoderState
import app.ConnectionState
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.NavItemFilter
import o.DevLogEvent
import o.DevLogger
import o.RefreshRequester
import o.ServiceLocator
import o.SingleShotEvent
import o.`TextInputServiceAndroid$TextInputCommand`
import o.AppLogger
import common.EventBus
import common.KeyValue
import o.EventProvider

/**
 * ViewModel managing bottom navigation state and behavior.
 *
 * Responsibilities:
 * - Manages tab selection
 * - Manages enabled states and badges of the tabs
 * - Transforms nav items into TabBarItemRow format
 */
class BottomNavigationViewModel(
    private val mapper: EventProvider = ServiceLocator.mapper(),
    val localBroadcaster: LocalBroadcastManager = ServiceLocator.localBroadcasts(),
    private val dataSource: RefreshRequester = ServiceLocator.errorSchema(),
    private val filter: NavItemFilter = app.DefaultOfflineAvailabilityChecker(),
    logger: DevLogger = app.Injection.devLogger
) : ViewModel(), BottomNavItem.OnBottomNavigationItemReload {


    /**
     * Must be assigned before fetchSource runs or the receiver fires; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loader: SourceLoader

    /**
     * Holds a tab's position as set in prepareMenuItems, which is its index in the full loaded
     * list, not in the filtered one.
     */
    private var selectedIndex: Int = 0

    fun getSelectedIndex(): Int = selectedIndex

    /**
     * No range check: any Int is stored as given.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /**
     * BroadcastReceiver for data update notifications.
     * Unregisters the item reloads and reloads the source.
     */
    val receiver = object : BroadcastReceiver() {
        // The current items are detached from their reload callbacks first, then the source is
        // asked to load again, so the old list stops reporting into this ViewModel.
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.debug("update received")
            unregisterItemReload()
            loader.reload(false)
        }
    }

    /**
     * Navigation items of the bottom bar
     */
    val navItems = `TextInputServiceAndroid$TextInputCommand`<List<BottomNavItem>>()

    val reloadEvents = SingleShotEvent<Void>()

    /**
     * Enabled/disabled state of each tab
     */
    val badgeState = `TextInputServiceAndroid$TextInputCommand`<List<ItemState>>()

    /**
     * Both collectors run in viewModelScope and are cancelled when the ViewModel is cleared.
     * combine emits only after both the debounced state flow and navItems have produced a value.
     * After that it reruns on a change in either, so a new item list reapplies the latest
     * connection state.
     */
    init {
        dataSource.observeState()
            .debounce(1000)
            .combine(navItems.asFlow()) { loadState, items ->
                when (loadState) {
                    // Every tab is enabled, e.g. three items give Enabled(0), Enabled(1),
                    // Enabled(2).
                    ConnectionState.Initial -> {
                        // Reset all tab states to enabled
                        badgeState.value =
                            items.mapIndexed { idx, _ -> ItemState.Enabled(idx) }
                    }

                    // badgeState is left as it was, so tabs disabled while offline stay disabled
                    // until an Initial state or a new disconnection result replaces them.
                    ConnectionState.Connected -> {
                        // Ignore load state
                    }

                    // A lost connection and an unreachable server produce the same per-tab states.
                    ConnectionState.Disconnected -> {
                        applyBadgeStates(items)
                    }

                    ConnectionState.ServerUnreachable -> {
                        applyBadgeStates(items)
                    }
                }
            }
            .launchIn(viewModelScope)

        // Handle error events by selecting a fallback tab
        logger.events.onEach { errorEvent ->
            when (errorEvent) {
                is DevLogEvent.Flag -> {
                    // With no items loaded nothing is selected. Otherwise the first tab is chosen
                    // by title, and selectTab may take its offline path.
                    val firstTab = navItems.value?.firstOrNull()?.title
                    firstTab?.let { selectTab(it) }
                }
                is DevLogEvent.Log -> {
                    // The event text is used as a tab title; if no tab matches, selectTab returns
                    // false and the result is ignored.
                    errorEvent.text.let { selectTab(it) }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Called when ViewModel is being cleared - cleanup receivers
     */
    override fun onCleared() {
        super.onCleared()
        localBroadcaster.unregisterReceiver(receiver)
        // Items were bound to this ViewModel in prepareMenuItems through initBadge, so they are
        // detached here to stop reloadBadge calls after clearing.
        unregisterItemReload()
    }

    /** Loads the bar's items from the doc's data source and posts each list it yields. */
    fun fetchSource() {
        // Each list emitted by the loader goes through prepareMenuItems before it reaches the
        // collector, and collection stops when viewModelScope is cancelled.
        viewModelScope.launch {
            loader.load<List<BottomNavItem>>(false).map { prepareMenuItems(it) }
                .collect(BottomNavigationViewModelFetchSourceClosure1x1(this@BottomNavigationViewModel))
        }
    }

    /**
     * Acts only on the list currently held in navItems; a null value does nothing.
     */
    fun unregisterItemReload() {
        navItems.value?.forEach {
            it.unregisterItemReload()
        }
    }

    /**
     * The first and last tabs are always enabled; only the tabs between them are checked against
     * the filter. Example with five items where the filter rejects indexes 0, 2 and 4: Enabled(0),
     * Enabled(1), Disabled(2), Enabled(3), Enabled(4). One item gives Enabled(0), and an empty
     * list gives an empty state list.
     */
    private fun applyBadgeStates(items: List<BottomNavItem>) {
        items.mapIndexed { idx, menuItem ->
            if (idx != 0 && idx != items.lastIndex && !filter.accepts(menuItem)) {
                ItemState.Disabled(idx)
            } else {
                ItemState.Enabled(idx)
            }
        }.also {
            badgeState.value = it
        }
    }

    /**
     * Called when menu items are loaded.
     * Initializes badges and positions of the menu items and builds tab bar rows
     * from the items that pass the filter.
     *
     * @return the given menu items
     */
    fun prepareMenuItems(menuItems: List<BottomNavItem>): List<BottomNavItem> {
        // Initialize badge for each item
        menuItems.forEachIndexed { index, menuItem ->
            menuItem.initBadge(this)
            // Positions are assigned before filtering, so a rejected item still takes up its
            // index. selectedIndex and the _tab_id parameter use these full-list positions.
            menuItem.position = index
        }

        val filtered = menuItems.filter { menuItem ->
            filter.accepts(menuItem)
        }

        val tabBarItems: List<TabBarItemRow> = filtered.map {
            TabBarItemRow(it.title, null, it.imgUrl, it.actions, it.id, MissingNode.getInstance(), true)
        }

        if (mapper.isCurrentEventInitialized()) {
            viewModelScope.launch {
            }
        }

        // The full list is returned, including items the filter rejected.
        return menuItems
    }

    /**
     * Selects a tab by title and runs its actions.
     * When the first tab is selected while the data source is unavailable,
     * the offline home is presented instead.
     *
     * @param title Title of the target tab
     * @return true if a tab was found and selected, false otherwise
     */
    fun selectTab(title: String): Boolean {
        // A null navItems value does not return here; it falls through to the search, finds
        // nothing and ends with false.
        if (navItems.value?.isEmpty() == true) {
            return false
        }

        // Titles are compared exactly, and with duplicate titles the first match wins.
        val item = navItems.value?.find { item -> item.title == title }
        if (item != null) {
            // Only the first item triggers the offline fallback. In that case its own actions are
            // not run, and a presentNav event with _tab_id 0 is sent instead.
            if (item == navItems.value?.firstOrNull() && !dataSource.isConnected()) {
                // Offline fallback: present offline home
                EventBus.send(
                    mapOf(
                        "method" to "presentNav",
                        "params" to mapOf("" to "offline_home", "_tab_id" to 0)
                    )
                )
                // After prepareMenuItems the first item's position is 0, matching the _tab_id sent
                // above.
                selectedIndex = item.position
                return true
            }
            // The actions are sent before selectedIndex changes, so anything reading the index
            // while they are handled still sees the previous tab.
            runTabActions(item)
            selectedIndex = item.position
            return true
        }
        return false
    }

    /**
     * Runs the actions of a tab, each tagged with the tab position.
     *
     * @param item The tab item whose actions are run
     */
    private fun runTabActions(item: BottomNavItem) {
        item.actions.forEach {
            // Each action gets the tab position as a string parameter, e.g. "2" for the third
            // item, before it is sent.
            PrireRoFunction.addParam(it, KeyValue("_tab_id", item.position.toString()))
            EventBus.send(it)
        }
    }

    /**
     * Updates badge visibility for a tab.
     * The badge is shown when there is a value or an empty badge is to be displayed,
     * otherwise it is removed.
     *
     * @param position Tab position
     * @param value Badge count to display
     * @param displayEmptyBadge Whether the badge is shown without a count
     */
    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        // The remove path is taken when there is no positive count and empty badges are not
        // wanted. Examples: value 0 with false removes the badge, value 0 with true shows a badge
        // with 0, and value 3 shows 3.
        if (value <= 0 && !displayEmptyBadge) {
            // Integrity check: results of reflective calls are cached together with a timestamp
            // and compared; a mismatch ends in a crash
            run check@{
                // Assigned in exactly one branch below, either from the stored array or from a
                // fresh reflective call.
                val results: Array<Any?>
                // A stored long stamp is read reflectively. A stamp of -1 counts as nothing
                // stored. Otherwise the stored results are reused while the clock value read
                // reflectively is still within a fixed window past the stamp. Any exception in
                // this lookup is replaced by a bare RuntimeException.
                val cacheValid = try {
                    val holderKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 55315).toChar()
                    val holder = ClassResolver.resolve(
                        holderKey,
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 10,
                        101 - (ViewConfiguration.getScrollBarSize() shr 8)
                    ) as Class<*>
                    val stampField = (-fieldNameTable[18]).toByte()
                    val stamp = holder.getField(decodeFieldName(stampField, stampField, stampField.toInt())).getLong(null)
                    if (stamp == -1L) {
                        false
                    } else {
                        val deadline = stamp + 1972L
                        val clockClassName = arrayOfNulls<Any>(1)
                        decodeChars(
                            1 - TextUtils.lastIndexOf("", '0', 0, 0), charArrayOf(), true,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 271,
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 22, clockClassName
                        )
                        val clock = Class.forName(clockClassName[0] as String)
                        val clockMethodName = arrayOfNulls<Any>(1)
                        decodeChars(
                            14 - SystemClock.uptimeMillis().compareTo(0L), charArrayOf(), true,
                            275 - Color.argb(0, 0, 0, 0),
                            15 - TextUtils.indexOf("", "", 0), clockMethodName
                        )
                        deadline >= (clock.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                // Within the window, the array saved by a previous call is reused instead of being
                // computed again.
                if (cacheValid) {
                    val holderKey = (55315 - TextUtils.indexOf("", "", 0, 0)).toChar()
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val holder = ClassResolver.resolve(
                        holderKey,
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 11,
                        100 - TextUtils.indexOf("", '0', 0)
                    ) as Class<*>
                    val resultsField = fieldNameTable[6]
                    results = holder.getField(decodeFieldName(resultsField, resultsField, resultsField.toInt()))
                        .get(null) as Array<Any?>
                } else {
                    // Outside the window, an application Context is fetched through a static
                    // method found by name. If that method yields null, return@check skips the
                    // rest of the check and the badge is simply removed.
                    val providerRotation = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 10
                    val providerOffset = MotionEvent.axisFromString("") + 272
                    val floatValue = TypedValue.complexToFloat(0)
                    val providerLength = 26 - (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1)
                    val providerClassName = arrayOfNulls<Any>(1)
                    decodeChars(providerRotation, charArrayOf(), false, providerOffset, providerLength, providerClassName)
                    val provider = Class.forName(providerClassName[0] as String)
                    val providerMethodName = arrayOfNulls<Any>(1)
                    decodeChars(
                        13 - ExpandableListView.getPackedPositionChild(0L), charArrayOf(), true,
                        View.getDefaultSize(0, 0) + 278,
                        18 - View.MeasureSpec.getSize(0), providerMethodName
                    )
                    val context = (provider.getMethod(providerMethodName[0] as String).invoke(null) as Context?)
                        ?.applicationContext ?: return@check

                    // The target method takes three parameters: a class resolved by name, then two
                    // ints. It is called with the context, the tab position and 4. Any failure is
                    // rethrown as its cause when there is one.
                    results = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = 4
                        args[1] = position
                        args[0] = context
                        val classOffset = (memberNameTable[76] - 1).toByte()
                        val classLength = memberNameTable[6]
                        val target = Class.forName(decodeMemberName(classOffset.toShort(), classLength, classLength.toShort()))
                        val methodOffset = (-memberNameTable[6]).toByte()
                        val methodLength = memberNameTable[18]
                        val methodName = decodeMemberName(methodOffset.toShort(), methodLength, methodLength.toShort())
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val typeName = arrayOfNulls<Any>(1)
                        decodeTypeName(typeName)
                        parameterTypes[0] = Class.forName(typeName[0] as String)
                        parameterTypes[1] = Int::class.javaPrimitiveType
                        parameterTypes[2] = Int::class.javaPrimitiveType
                        target.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }

                    // The fresh array and the current clock value are saved into the same static
                    // fields the valid branch reads. Calls made soon after therefore reuse this
                    // result.
                    val storeHolder = ClassResolver.resolve(
                        (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 55314).toChar(),
                        11 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (ViewConfiguration.getTapTimeout() shr 16) + 101
                    ) as Class<*>
                    val storeField = fieldNameTable[6]
                    storeHolder.getField(decodeFieldName(storeField, storeField, storeField.toInt())).set(null, results)

                    val now: Long = try {
                        val clockClassName = arrayOfNulls<Any>(1)
                        decodeChars(
                            2 - (KeyEvent.getMaxKeyCode() shr 16), charArrayOf(), true,
                            View.MeasureSpec.getSize(0) + 271,
                            View.getDefaultSize(0, 0) + 22, clockClassName
                        )
                        val clock = Class.forName(clockClassName[0] as String)
                        val clockMethodName = arrayOfNulls<Any>(1)
                        decodeChars(
                            13 - TextUtils.indexOf("", ""), charArrayOf(), true,
                            274 - TextUtils.lastIndexOf("", '0', 0, 0),
                            KeyEvent.getDeadChar(0, 0) + 15, clockMethodName
                        )
                        clock.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }

                    val stampHolder = ClassResolver.resolve(
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 55315).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 11,
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 101
                    ) as Class<*>
                    val stampField = (-fieldNameTable[18]).toByte()
                    stampHolder.getField(decodeFieldName(stampField, stampField, stampField.toInt())).set(null, now)
                }

                // Only the first int of each array is compared. When they are equal, nothing else
                // happens and the badge is removed below.
                val expected = (results[1] as IntArray)[0]
                val actual = (results[0] as IntArray)[0]
                if (actual != expected) {
                    val collected = ArrayList<Any?>()
                    val first = try {
                        (ClassResolver.resolve(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            SystemClock.elapsedRealtime().compareTo(0L) + 30,
                            KeyEvent.getModifierMetaStateMask().toByte() + 945
                        ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *arrayOf<Any?>(results))
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    collected.add(first)
                    val second = try {
                        (ClassResolver.resolve(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            31 - KeyEvent.getDeadChar(0, 0),
                            944 - View.MeasureSpec.getMode(0)
                        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *arrayOf<Any?>(results))
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    collected.add(second)
                    // Every value of actual ends in an exception before the Toast is shown. A
                    // negative value fails in IntArray. Zero fails at flags[-1]. Any positive n
                    // gives n times (n - 1), which is even, so the index is 0 - 1 = -1. For
                    // example, 3 gives 3 * 2 % 2 - 1 = -1.
                    val flags = IntArray(actual)
                    val lastIndex = actual - 1
                    flags[lastIndex] = 1
                    Toast.makeText(null, flags[actual * lastIndex % 2 - 1], 1).show()
                }
            }

            // Badge should be removed
            badgeEvents.value = BadgeEvent(BadgeEvent.Event.Remove, position)
            return
        }
        // Badge should be displayed
        badgeEvents.value = BadgeEvent(BadgeEvent.Event.Show, position, value)
    }

    /**
     * Holds only the latest event, so a Show followed quickly by a Remove for the same position
     * may reach observers only as the Remove.
     */
    var badgeEvents = `TextInputServiceAndroid$TextInputCommand`<BadgeEvent>()

    /**
     * Remove events leave value at its default of 0.
     */
    data class BadgeEvent(
        val event: Event,
        val position: Int,
        val value: Int = 0
    ) {
        enum class Event {
            Show,
            Remove
        }
    }

    /**
     * position is the index produced by mapIndexed. Because these are data classes, two states are
     * equal when both their type and their position match.
     */
    sealed class ItemState(open val position: Int) {

        data class Disabled(override val position: Int) : ItemState(position)

        data class Enabled(override val position: Int) : ItemState(position)
    }

    /**
     * The byte tables and charKey feed the private name builders below; charKey is set in the init
     * block, before any decodeChars call can run.
     */
    companion object Marker {
        @JvmField
        val memberNameTable = byteArrayOf()
        const val MEMBER_NAME_TABLE_TAG = 220
        @JvmField
        val fieldNameTable = byteArrayOf()
        const val FIELD_NAME_TABLE_TAG = 143
        private var typeNameTable: ByteArray? = byteArrayOf()
        const val TYPE_NAME_TABLE_TAG = 159
        private var charKey = 0

        init {
            initCharKey()
        }

        /** Id of the fragment of the selected tab. */
        var currentTabId: Int = R.id.fragment_home

        /**
         * Kept in the companion object, so every instance shares it and it outlives any single
         * ViewModel.
         */
        val tabRoutesStore: HashMap<Int, NavDirectionsType> = HashMap()

        /** Fragment ids of the bottom tabs by position. */
        val tabFragmentIds: Map<Int, Int> = mapOf(
            0 to R.id.fragment_home,
            1 to R.id.fragment_bottom_1,
            2 to R.id.fragment_bottom_2,
            3 to R.id.fragment_bottom_3,
            4 to R.id.fragment_bottom_4
        )

        private fun initCharKey() {
            charKey = -589948890
        }

        /**
         * Each of the first length source chars is shifted up by offset and down by a key derived
         * from charKey. A positive rotation then moves the first rotation chars to the end, and
         * reverse flips the order. The result is written to out[0]. Example with length 5,
         * rotation 2: "abcde" becomes "cdeab", and with reverse it becomes "baedc".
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
                chars[state.index] = (state.current.code + offset).toChar()
                chars[state.index] = (chars[state.index].code - (charKey.toLong() xor 0x7814cd3adcd6188aL).toInt()).toChar()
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
         * Builds 31 - 3 * lengthKey bytes. The first byte is seed * 17 + 65, and each later byte
         * is the previous value minus the next table byte plus 2. Table reads start at 31 - 27 *
         * offsetKey. The String constructor with a high byte of 0 maps each byte to one char.
         */
        private fun decodeFieldName(offsetKey: Byte, lengthKey: Byte, seed: Int): String {
            var value = seed * 17 + 65
            val table: ByteArray? = fieldNameTable
            val length = 31 - lengthKey * 3
            var tableIndex = 31 - offsetKey * 27
            val bytes = ByteArray(length)
            var index: Int
            if (table == null) {
                tableIndex++
                index = 0
                value = value + -length + 2
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (++index == length) {
                    return java.lang.String(bytes, 0).toString()
                }
                val step = table!![tableIndex]
                tableIndex++
                value = value + -step + 2
            }
        }

        /**
         * Builds 20 * lengthKey + 28 bytes. The first byte is seed * 17 + 82, and each later byte
         * is the previous value minus a table byte plus 3. Because tableIndex is incremented
         * before each write, the first table read is at offsetKey + 5.
         */
        private fun decodeMemberName(offsetKey: Short, lengthKey: Byte, seed: Short): String {
            val length = lengthKey * 20 + 28
            var value = seed * 17 + 82
            val table: ByteArray? = memberNameTable
            var tableIndex = offsetKey + 4
            val bytes = ByteArray(length)
            val lastIndex = length - 1
            var index: Int
            if (table == null) {
                index = 0
                value = tableIndex + -value + 3
            } else {
                index = 0
            }
            while (true) {
                tableIndex++
                bytes[index] = value.toByte()
                if (index == lastIndex) {
                    return java.lang.String(bytes, 0).toString()
                }
                index++
                value = value + -table!![tableIndex] + 3
            }
        }

        /**
         * Always builds 23 bytes. The first is 97, and each later one adds the next table byte
         * minus 8. The 22 table reads cover indexes 4 through 25.
         */
        private fun decodeTypeName(out: Array<Any?>) {
            val table = typeNameTable
            val bytes = ByteArray(23)
            var value = 97
            var tableIndex = 3
            var index = -1
            if (table == null) {
                value = value + 22 - 8
            }
            while (true) {
                index++
                tableIndex++
                bytes[index] = value.toByte()
                if (index == 22) {
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value = value + table!![tableIndex] - 8
            }
        }
    }
}
