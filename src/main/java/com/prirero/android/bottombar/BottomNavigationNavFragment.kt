/*
 * Shows a bottom navigation bar whose tabs come from a bottom nav document, which is read from the
 * navs cache before the fragment is created. The view model fetches that document's source and
 * publishes nav items, item enable states, badge events and reload events, and subscribe() turns
 * these into menu items, enabled flags and badges. App reload notifications clear the menu and ask
 * the loader to reload, after which the nav items observer fills the bar again. Theming stores
 * badge colors in fields that showBadge reads later, while a nav-controller listener keeps the
 * checked tab in step with navigation and a local broadcast dismisses the latest snackbar.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BottomNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers

import java.util.HashMap

import app.PrireRoApplication
import o.AppLogger
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.graphics.ColorUtils
import o.DelayedNotificationReceiver
import app.ImageLoader
import o.doOnApplyInsets
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import o.BaseNavPresenter
import o.RuntimeUtilsBuildDevLogHandlerClosure
import o.ServiceLocator
import com.google.android.material.snackbar.Snackbar

open class BottomNavigationNavFragment : NavFragment<BottomNavDoc, BaseNavPresenter<*, *>>() {
    val viewModel: BottomNavigationViewModel by viewModels()
    /**
     * Assigned in onCreateView; any method that touches it before then throws, which is why the
     * destination listener checks isInitialized and clearBottomBarMenu catches exceptions.
     */
    lateinit var bottomNavigationView: BottomNavigationView

    private val contrastModeHelper = ServiceLocator.contrastModeHelper()
    /**
     * Both badge colors stay 0 until a theming pass sets them; the setters fall back to red and
     * white on null.
     */
    private var badgeBackgroundColor = 0
    private var badgeTextColor = 0

    internal val espressoIdlingResource = ServiceLocator.espressoIdlingResource()

    /**
     * Holds only the most recently shown snackbar, so dismissSnackbar can reach it when a nav
     * event arrives.
     */
    private var snackbar: Snackbar? = null
    private var snackbarContainer: CoordinatorLayout? = null

    /**
     * Both receiver callbacks are routed into this fragment's reload path.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver = object : DelayedNotificationReceiver() {
        override fun onNotify() {
            this@BottomNavigationNavFragment.onNotify()
        }

        override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
            this@BottomNavigationNavFragment.onDocumentChanged(changedDocs)
        }
    }

    /**
     * The menu is cleared first because addBottomBarItem stops adding at five items; without the
     * clear, a reload of a full bar would add nothing and keep the old items.
     */
    protected fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
        clearBottomBarMenu()
        viewModel.unregisterItemReload()
        viewModel.loader.reload(false)
    }

    /**
     * Follows the same steps as onDocumentChanged: clear the menu, drop item reload registrations,
     * then reload without forcing.
     */
    protected fun onNotify() {
        clearBottomBarMenu()
        viewModel.unregisterItemReload()
        viewModel.loader.reload(false)
    }

    /**
     * Adds the bottom nav document's id to the inherited triggers so that changes to that document
     * reach this fragment; nothing is added while navDoc is null.
     */
    override fun getReloadTriggers(): ReloadTriggers {
        return super.getReloadTriggers().apply {
            navDoc?.let { bottomBarNavDoc ->
                addDocId(bottomBarNavDoc.id)
            }
        }
    }

    override fun onReloadTriggered() {
    }

    /**
     * Returning false keeps this fragment from contributing an options menu.
     */
    override fun providesOptionsMenu(): Boolean = false

    private val destinationChangedListener =
        object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?,
            ) {
                // Both the online and offline home destinations count as the home tab.
                val monitoredDestinations: List<Int> = listOf(R.id.fragment_home, R.id.fragment_offline_home)

                if (monitoredDestinations.contains(destination.id)) {
                    // Records the actual destination, yet the checked item is always
                    // fragment_home, so the offline home also highlights the home tab.
                    BottomNavigationViewModel.currentTabId = destination.id

                    setCheckedItem(R.id.fragment_home)
                }

                // A destination whose arguments carry a NavDoc under "nav_doc" selects the tab at
                // its bottomNavIndex; an index missing from tabFragmentIds gives null, which
                // setCheckedItem turns into -1 and so checks nothing.
                val navDoc = arguments?.getSerializable("nav_doc")
                (navDoc as? NavDoc)?.let { bottomBarNavDoc ->
                    if (this@BottomNavigationNavFragment::bottomNavigationView.isInitialized) {
                        setCheckedItem(BottomNavigationViewModel.tabFragmentIds[bottomBarNavDoc.bottomNavIndex])
                    }
                }
            }
        }

    /**
     * Any broadcast matching NAV_EVENT closes the current snackbar; the intent contents are not
     * read.
     */
    private val navEventReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                dismissSnackbar()
            }
        }

    // NavFragment stuff
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so navDoc is already set when the superclass and the next
        // lines read it.
        setupNavDoc()
        super.onCreate(savedInstanceState)

        val bottomNavDoc: BottomNavDoc = navDoc
        // Throws if the document has no source loader.
        viewModel.loader = bottomNavDoc.sourceLoader!!
        viewModel.fetchSource()
        // Registered once per fragment creation rather than per view, so replication events reach
        // the view model even while the view is absent.
        viewModel.localBroadcaster.registerReceiver(
            viewModel.receiver,
            IntentFilter("event_data_replicated_and_calculated"),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        hasToolbar = false
        return inflater.inflate(R.layout.fragment_bottom_navigation, container, false).apply {
            // requireViewById throws if the layout lacks the bar, while the snackbar container may
            // be null; displaySnackbar needs it non-null.
            bottomNavigationView = requireViewById(R.id.bottom_navigation)
            snackbarContainer = findViewById(R.id.snackbarContainer)

            // Paired with the unregister call in onDestroyView, so each view creation registers
            // the receiver exactly once.
            LocalBroadcastManager.getInstance(PrireRoApplication.getInstance()).registerReceiver(navEventReceiver, IntentFilter(NAV_EVENT))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        subscribe()
        themeViews()

        bottomNavigationView.doOnApplyInsets(BottomNavigationNavFragmentOnViewCreatedClosure)
        (activity as? PrireRoActivity)?.navController?.addOnDestinationChangedListener(destinationChangedListener)
    }

    private fun subscribe() {
        // States are applied only when their count equals the menu size; for example, 4 states
        // against 5 items are ignored, and addBottomBarItem applies them instead as items are
        // added.
        viewModel.badgeState.observe(viewLifecycleOwner) { states ->
            if (states.size == bottomNavigationView.menu.size()) {
                states.forEach { bottomNavViewItem ->
                    val isEnabled = bottomNavViewItem is BottomNavigationViewModel.ItemState.Enabled

                    bottomNavigationView.apply {
                        // getItem indexes the menu in order, which matches position because items
                        // are added with their position as the order.
                        menu.getItem(bottomNavViewItem.position).isEnabled = isEnabled
                        menu.getItem(bottomNavViewItem.position).isCheckable = isEnabled
                    }
                }
            }
        }

        viewModel.badgeEvents.observe(viewLifecycleOwner) { badgeEvent ->
            when (badgeEvent.event) {
                BottomNavigationViewModel.BadgeEvent.Event.Show -> {
                    showBadge(BottomNavigationViewModel.tabFragmentIds.getValue(badgeEvent.position), badgeEvent.value)
                }

                else -> removeBadge(BottomNavigationViewModel.tabFragmentIds.getValue(badgeEvent.position))
            }
        }
        viewModel.reloadEvents.observe(viewLifecycleOwner) { clearBottomBarMenu() }
        // Items are appended in list order, then the listeners are attached and the view model's
        // selected tab is checked.
        viewModel.navItems.observe(viewLifecycleOwner) { bottomNavList ->
            bottomNavList.forEach {
                addBottomBarItem(it)
            }
            initListeners()
            setCheckedItem(BottomNavigationViewModel.tabFragmentIds[viewModel.getSelectedIndex()])
        }
    }

    /**
     * A null id becomes -1, which matches no menu item, so the call then changes nothing.
     */
    internal fun setCheckedItem(itemId: Int?) {
        bottomNavigationView.menu.findItem(itemId ?: -1)?.let { menuItem ->
            menuItem.isChecked = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? PrireRoActivity)?.navController?.removeOnDestinationChangedListener(destinationChangedListener)
        unregisterListeners()
        LocalBroadcastManager.getInstance(PrireRoApplication.getInstance()).unregisterReceiver(navEventReceiver)
    }

    private fun setupNavDoc() {
        // The cached JSON is converted into a BottomNavDoc through the shared Jackson mapper and
        // stored both on the fragment and in its arguments.
        val docJson = common.NavsCache.getInstance().getNavs()[""]
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(docJson, BottomNavDoc::class.java)
        setNavDoc(doc)
        setArgumentsNavDoc(doc)
    }

    // Bottom Navigation Bar stuff

    private fun initListeners() {
        bottomNavigationView
            .setOnNavigationItemSelectedListener { item ->
                viewModel.selectTab(item.title.toString())
            }
        bottomNavigationView
            .setOnNavigationItemReselectedListener { item ->
                try {
                    // Reselecting a tab pops the back stack to that tab's destination without
                    // popping the destination itself; the home tab does this only when the flag is
                    // enabled.
                    if (item.itemId != R.id.fragment_home || o.EnabledFlag.isEnabled()) {
                        NavHostFragment.findNavController(this).popBackStack(item.itemId, false, false)
                    }
                } catch (error: Exception) {
                    AppLogger.error(error)
                }
            }
    }

    private fun unregisterListeners() {
        bottomNavigationView.setOnNavigationItemSelectedListener(null)
        bottomNavigationView.setOnNavigationItemReselectedListener(null)
    }

    private fun clearBottomBarMenu() {
        // Failures are logged, not thrown, so a reload that arrives before the view exists does
        // not crash.
        try {
            bottomNavigationView.menu.clear()
        } catch (error: Exception) {
            AppLogger.error(error)
        }
    }

    private fun addBottomBarItem(bottomNavItem: BottomNavItem) {
        // BottomNavigationView accepts at most five items, so a sixth item is skipped silently.
        if (bottomNavigationView.menu.size() < MAX_BOTTOM_NAV_ITEMS_COUNT) {
            // Each item is added with the fixed group, the tab id mapped from its position (throws
            // if unmapped) and its position as the order.
            val menuItem =
                bottomNavigationView.menu.add(
                    BOTTOM_NAV_ID,
                    BottomNavigationViewModel.tabFragmentIds[bottomNavItem.position]!!,
                    bottomNavItem.position,
                    bottomNavItem.title,
                )

            // If badge states arrived before the items, they are applied once the menu size
            // matches; with 3 states, only the third added item finds a match.
            viewModel.badgeState.value
                ?.takeIf { it.size == bottomNavigationView.menu.size() }
                ?.getOrNull(bottomNavItem.position)?.let { state ->
                    val isEnabled = state is BottomNavigationViewModel.ItemState.Enabled
                    menuItem.isEnabled = isEnabled
                    menuItem.isCheckable = isEnabled
                }

            // The icon loads asynchronously; on completion the drawable, fragment, item and menu
            // item are handed to a closure run on the UI thread, and nothing runs if the activity
            // is gone.
            ImageLoader.preload(
                bottomNavItem.imgUrl,
                requireContext(),
                callback = object : ImageLoader.LoadingListener() {
                    override fun onLoadingComplete(drawable: Drawable?) {
                        super.onLoadingComplete(drawable)
                        activity?.runOnUiThread(
                            RuntimeUtilsBuildDevLogHandlerClosure(
                                drawable,
                                this@BottomNavigationNavFragment,
                                bottomNavItem,
                                menuItem,
                            ),
                        )
                    }

                    override fun onLoadingFailed(failedReason: Exception?) {
                        super.onLoadingFailed(failedReason)
                    }
                },
            )
        }
    }

    fun themeViews() {
        // Default appearance takes colors from the theme directives; every other appearance uses
        // the contrast palette.
        when (contrastModeHelper.appearance) {
            ContrastModeHelper.Appearance.Default -> {
                themeViewsForDefaultMode()
            }

            else -> {
                themeViewsForContrastMode()
            }
        }
    }

    private fun themeViewsForContrastMode() {
        // Background3 colors the bar, the status bar and the badge background alike.
        contrastModeHelper.colorFor(ContrastModeColor.Background3).let { bgColor ->
            setBottomBarBackgroundColor(bgColor)

            (activity as? PrireRoActivity)?.updateStatusBarColor(bgColor)

            setBadgeBackgroundColor(bgColor)
        }

        contrastModeHelper.colorFor(ContrastModeColor.Foreground1).let { badgeColor ->
            setBadgeTextColor(badgeColor)
        }

        setBottomBarColor(
            contrastModeHelper.colorFor(ContrastModeColor.Primary),
            contrastModeHelper.colorFor(ContrastModeColor.Foreground2),
        )
    }

    private fun themeViewsForDefaultMode() {
        val themeHelper = ThemeHelper.getOrCreate()

        // Jackson's path returns a missing node rather than null, so this block always runs and
        // the has checks decide which colors apply.
        getNavThemeDirectives().path("navigation_tab_bar")?.let { navigationTabBar ->
            if (navigationTabBar.has("background_color")) {
                val navBarBgColor = themeHelper.parseColor(navigationTabBar.path("background_color").asText())
                setBottomBarBackgroundColor(navBarBgColor)

                (activity as? PrireRoActivity)?.updateStatusBarColor(navBarBgColor)
            }

            if (navigationTabBar.has("badge_background")) {
                setBadgeBackgroundColor(themeHelper.parseColor(navigationTabBar.path("badge_background").asText()))
            }

            if (navigationTabBar.has("badge_text")) {
                setBadgeTextColor(themeHelper.parseColor(navigationTabBar.path("badge_text").asText()))
            }

            // The tint needs both colors, so one alone is ignored.
            if (navigationTabBar.has("item_active") && navigationTabBar.has("item_inactive")) {
                setBottomBarColor(
                    themeHelper.parseColor(navigationTabBar.path("item_active").asText()),
                    themeHelper.parseColor(navigationTabBar.path("item_inactive").asText()),
                )
            }
        }
    }

    /** @param menuItemId The id of the bottom nav menu item.
     * @param badgeDispalyValue The number to display on the badge
     */
    fun showBadge(
        @IdRes menuItemId: Int,
        badgeDispalyValue: Int,
    ) {
        // The bar creates the badge in its default badge style and anchors it to the item.
        val badgeDrawable = bottomNavigationView.getOrCreateBadge(menuItemId)

        // Give the badge a bit of vertical offset.
        val verticalOffset = (BADGE_VERTICAL_OFFSET_DP * Resources.getSystem().displayMetrics.density).toInt()
        // Converts dp to pixels with the system density; at density 2.0 the offset is 6 × 2 = 12
        // px.
        badgeDrawable.verticalOffsetWithoutText = verticalOffset
        badgeDrawable.verticalOffsetWithText = verticalOffset

        // Colors are read from the fields when the badge is shown, so a later theme change only
        // affects badges shown afterward.
        badgeDrawable.backgroundColor = badgeBackgroundColor
        badgeDrawable.badgeTextColor = badgeTextColor

        // A zero or negative value leaves the number untouched, so a fresh badge shows as a dot,
        // while a reused badge keeps its earlier number.
        if (badgeDispalyValue > 0) {
            badgeDrawable.number = badgeDispalyValue
        }
    }

    fun removeBadge(
        @IdRes menuItemId: Int,
    ) {
        bottomNavigationView.removeBadge(menuItemId)
    }

    // Bottom bar colors and handling

    fun setBottomBarBackgroundColor(@ColorInt color: Int?) {
        // A null color falls back to white.
        bottomNavigationView.setBackgroundColor(color ?: Color.WHITE)
    }

    fun setBadgeBackgroundColor(@ColorInt color: Int?) {
        badgeBackgroundColor = color ?: Color.RED
    }

    fun setBadgeTextColor(@ColorInt color: Int?) {
        badgeTextColor = color ?: Color.WHITE
    }

    fun setBottomBarColor(
        @ColorInt activeColor: Int?,
        @ColorInt inactiveColor: Int?,
    ) {
        // When either color is null the existing tints stay unchanged.
        if (activeColor != null && inactiveColor != null) {
            // A ColorStateList returns the first matching state, so a disabled item gets the
            // inactive color at alpha 128 of 255 whether or not it is checked; enabled items get
            // the active color when checked and the inactive color otherwise.
            val states =
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked),
                )
            val colors =
                intArrayOf(
                    ColorUtils.setAlphaComponent(inactiveColor, 128),
                    activeColor,
                    inactiveColor,
                )
            val colorStateList = ColorStateList(states, colors)
            bottomNavigationView.itemIconTintList = colorStateList
            bottomNavigationView.setItemTextColor(colorStateList)
        }
    }

    fun displaySnackbar(
        text: String?,
        @BaseTransientBottomBar.Duration length: Int,
        callback: BaseTransientBottomBar.BaseCallback<Snackbar>?,
    ) {
        // Both the container and the text must be non-null; the !! operators throw otherwise.
        snackbarContainer!!.let { snackbarContainer ->
            Snackbar
                .make(
                    snackbarContainer,
                    text!!,
                    length,
                ).let { snackbar ->
                    callback?.let {
                        snackbar.addCallback(it)
                    }

                    snackbar.show()

                    // Remember the most recent one
                    this.snackbar = snackbar
                }
        }
    }

    internal fun dismissSnackbar() {
        snackbar?.let { lastSnackbar ->
            if (lastSnackbar.isShownOrQueued) {
                lastSnackbar.dismiss()
            }
        }
    }

    companion object {
        const val BOTTOM_NAV_INDEX_ITEM_UNDEFINED = -1
        /**
         * Matches the item limit of BottomNavigationView and caps addBottomBarItem.
         */
        private const val MAX_BOTTOM_NAV_ITEMS_COUNT = 5
        const val BADGE_VERTICAL_OFFSET_DP = 6
        private const val BOTTOM_NAV_ID = 0

        const val TAPPED_ON_ALREADY_ACTIVE_ITEM = ""

        const val NAV_EVENT = ""
    }
}
