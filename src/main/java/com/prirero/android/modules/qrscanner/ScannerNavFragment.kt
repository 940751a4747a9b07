/*
 * Hosts a QR scanner screen: a camera child fragment, a tabbed ViewPager of scanner screens, and a
 * bottom sheet that shows a scanned result's header block and, when the result carries one, an
 * embedded nav fragment. The ScannerViewModel is the shared hub. The pager, tabs and sheet send
 * events to it, and the fragment collects its scan results and bottom sheet state to redraw the
 * UI. The view-bound listeners are attached in onViewCreated and detached in onDestroyView, and
 * the binding is only valid between those two calls.
 */
package com.prirero.android.modules.qrscanner

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.infiniti.meetings.R
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.NavsCache
import core.FeatureToggles
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.AppLogger
import o.AsyncFontListLoaderLoadClosure1x1
import o.DismissEvent
import o.CollapseEvent
import o.ContrastModeProvider
import androidx.core.content.res.ResourcesCompat
import o.ExpandEvent
import o.NavArguments
import o.ScannerViewModel
import o.RumEventSourceProviderTelemetryErrorEventSourceClosure2
import o.ScanTabSelectEvent

class ScannerNavFragment : NavFrg<ScannerNavDoc>(R.layout.fragment_scanner_nav) {

    private var _binding: FragmentScannerNavBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onViewCreated or after onDestroyView has
     * cleared it.
     */
    internal val binding: FragmentScannerNavBinding get() = _binding!!

    /**
     * Builds the current header block in the sheet. It is replaced on each new scan result and
     * unregistered on view destruction, so stale blocks stop receiving change callbacks.
     */
    private var blockCreator: BlockCreator<*, *, *>? = null
    private var cameraFragment: ScannerCameraFragment? = null
    private var adapter: PagerSectionAdapter? = null
    /**
     * Set in onViewCreated. It stays null before then, so callers use safe calls.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    private val contrastModeHelper = ContrastModeProvider.getContrastModeHelper()

    /**
     * Created by ScannerViewModel.Factory with this fragment and its arguments. The camera
     * fragment and the click and pager listeners all share this instance.
     */
    internal val viewModel: ScannerViewModel by createViewModelLazy(
        ScannerViewModel::class,
        ScannerNavFragmentSpecialInlinedViewModelsDefaultClosure2(ScannerNavFragmentSpecialInlinedViewModelsDefaultClosure(this)),
        factoryProducer = { ScannerViewModel.Factory(this, arguments) }
    )

    override fun getViewName(): String = "scanner"

    override fun onReloadTriggered() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = this.inflateFragmentView(inflater, container, R.layout.fragment_scanner_nav)
        // A restored child fragment manager may already hold the camera fragment. Reusing it and
        // attaching the view model avoids adding a second camera fragment.
        if (cameraFragment == null) {
            cameraFragment = childFragmentManager.findFragmentById(R.id.cameraContainer) as? ScannerCameraFragment
            cameraFragment?.withViewModel(viewModel)
        }
        if (cameraFragment == null) {
            // Add the camera fragment on a later pass of the main looper
            Handler(Looper.getMainLooper()).post { addCameraFragment() }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerNavBinding.bind(view)

        // The compose content is installed only when the all-Compose toggle is off. It is disposed
        // together with the view tree's lifecycle.
        binding.composeView
            .takeIf { FeatureToggles.getInstance().isAllCompose().not() }
            ?.run {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ComposeLibThemeProvider { RumEventSourceProviderTelemetryErrorEventSourceClosure2.content()(currentComposer, 0) }
                }
            }

        binding.initListeners()

        binding.tabs.addOnTabSelectedListener(tabSelectedListener)
        // Styling text color for tabs
        val colorStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled))
        val tabColors = intArrayOf(
            themeHelper.parseColor(
                themeHelper.currentTheme.default
                    .path("navigation_bar").path("title").path("font_color").asText(),
                Color.WHITE
            ),
            Color.parseColor("#18191A")
        )
        binding.tabs.setTabTextColors(ColorStateList(colorStates, tabColors))

        // The page listener is added before setupWithViewPager, so page selections reach the view
        // model as ScanTabSelectEvent.
        binding.pager.addOnPageChangeListener(pageChangeListener)
        binding.tabs.setupWithViewPager(binding.pager)
        binding.bottomSheet.bottomSheetFrame.background = createBottomSheetBackground()

        // The sheet must be hideable so that the HIDDEN visibility can map to STATE_HIDDEN.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.bottomSheetNestedScrollView).also { behavior ->
            behavior.isHideable = true
            behavior.addBottomSheetCallback(bottomSheetCallback)
        }

        // Both collections run in the view lifecycle scope. They are cancelled when the view is
        // destroyed, so they never touch a cleared binding.
        val scanResultsScope = viewLifecycleOwner.lifecycleScope
        scanResultsScope.launch(block = AsyncFontListLoaderLoadClosure1x1(scanResultsScope) {
            viewModel.scanResults.collect(ScannerNavFragmentOnViewCreatedClosure2x1(this@ScannerNavFragment))
        })
        val sheetStateScope = viewLifecycleOwner.lifecycleScope
        sheetStateScope.launch(block = AsyncFontListLoaderLoadClosure1x1(sheetStateScope) {
            val handledStates = viewModel.bottomSheetState
                .onEach(ScannerNavFragmentOnViewCreatedClosure3x1(this@ScannerNavFragment))
            // distinctUntilChanged stops an identical consecutive value from re-running the final
            // handler.
            ScreenListFlow(handledStates)
                .distinctUntilChanged()
                .onEach(ScannerNavFragmentOnViewCreatedClosure3x3(this@ScannerNavFragment))
                .launchIn(this)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Callbacks and listeners are detached before the binding is cleared, because every one of
        // them reads binding or viewModel.
        bottomSheetBehavior?.also { behavior ->
            behavior.removeBottomSheetCallback(bottomSheetCallback)
        }

        blockCreator?.unregisterFromChanges()

        binding.run {
            bottomSheet.closeSheetButton.setOnClickListener(null)
            bottomSheet.header.setOnClickListener(null)

            pager.removeOnPageChangeListener(pageChangeListener)
            // Clearing the adapter and unlinking the tabs drops the references the views hold to
            // the adapter and its child fragments.
            pager.adapter = null

            tabs.removeOnTabSelectedListener(tabSelectedListener)
            tabs.setupWithViewPager(null)
        }
        _binding = null
    }

    override fun setTitle() {
        super.setTitle()
        setTitle(trHelper.localize(I18N_NAV_TITLE))
    }

    /**
     * Applies a sheet visibility to the UI. It changes the tabs' bottom margin to clear the sheet
     * and moves the sheet behavior to the matching state.
     */
    internal fun BottomSheetVisibility.handle() {
        binding.tabs.run {
            // The margin change is animated instead of jumping.
            TransitionManager.beginDelayedTransition(this)
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // COLLAPSED or EXPANDED reserves 106 dp below the tabs. HIDDEN reserves 42 dp.
            val height =
                when (this@handle) {
                    in
                    listOf(
                        BottomSheetVisibility.COLLAPSED,
                        BottomSheetVisibility.EXPANDED,
                    ),

                    -> 106
                    else -> 42
                }
            // Converts dp to px with the system density. For example, 106 dp at density 2.0 gives
            // 212 px, and 42 dp gives 84 px.
            val pixels = height * Resources.getSystem().displayMetrics.density
            params.bottomMargin = pixels.toInt()
            layoutParams = params
        }

        bottomSheetBehavior?.let {
            it.state =
                when (this@handle) {
                    BottomSheetVisibility.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
                    BottomSheetVisibility.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
                    BottomSheetVisibility.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
                }
        }
    }

    private fun FragmentScannerNavBinding.initListeners() {
        bottomSheet.header.setOnClickListener {
            bottomSheetBehavior?.let {
                // Tapping the header expands the sheet only while it is draggable. openBottomSheet
                // turns dragging off when a result has no nav, so there is nothing to expand into.
                if (it.isDraggable) viewModel.onEvent(ExpandEvent)
            }
        }
        bottomSheet.closeSheetButton.setOnClickListener { viewModel.onEvent(DismissEvent) }
    }

    /**
     * Prepare and show ViewPager with tabs (list of [ScannerScreen])
     */
    internal fun showViewPager(screens: List<ScannerScreen>) {
        // A new adapter is built on every call. Its fragments are created lazily per adapter.
        adapter = PagerSectionAdapter(
            screens = screens,
            fragmentManager = childFragmentManager,
        )
        binding.pager.isInvisible = false
        // The tab strip appears only when there is more than one screen to switch between.
        binding.tabs.isVisible = screens.size > 1
        binding.pager.adapter = adapter
    }

    /**
     * Runs from the posted callback in onCreateView. It attaches the shared view model before the
     * fragment is added to the camera container.
     */
    private fun addCameraFragment() {
        val cameraFragment = ScannerCameraFragment().apply {
            withViewModel(viewModel)
        }

        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.cameraContainer, cameraFragment)
        transaction.commit()
        this.cameraFragment = cameraFragment
    }

    /**
     * Show the Bottom Sheet for the given [ScanResult]
     */
    internal fun openBottomSheet(scanResult: ScanResult) {
        // The previous result's nav fragment is removed first, so an old nav never stays under a
        // new header.
        val bottomSheetFragment = childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)
        bottomSheetFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        addHeaderLayout(scanResult)

        // When the result has a nav, it is loaded and the sheet becomes draggable. When nav is
        // null, the sheet stays non-draggable and shows only the header.
        scanResult.nav
            ?.also(::loadNavFragment)
            ?.also { bottomSheetBehavior?.isDraggable = true } ?: let {
            bottomSheetBehavior?.isDraggable = false
        }
    }

    private fun addHeaderLayout(scanResult: ScanResult) {
        // The old block is unregistered and its view removed before the new one is built. Without
        // this, headers would pile up in the container.
        blockCreator?.unregisterFromChanges()
        blockCreator?.let { binding.bottomSheet.header.removeView(it.viewHolder.blockView) }
        // The chain creates the block view inside the header, registers reload triggers, starts
        // the lazy data load, and then adds the view.
        blockCreator = scanResult.headerCardBlock.newBlockCreator
            .createNewBlockView(binding.bottomSheet.header, 1)
            .registerReloadTriggers()
            .also { it.loadLazyBlockData(ScannerNavFragmentBlockDataLoadedListener(it)) }
            .also { binding.bottomSheet.header.addView(it.viewHolder.blockView) }
    }

    private fun loadNavFragment(nav: HashMap<String, Any?>) {
        // Expects the nav to carry an "_id" string that is already a key in NavsCache.
        val cachedNav =
            NavsCache.Companion.getInstance()
                .getNavs()[nav["_id"] as String]!!
        // The cached nav is copied first and the scanned nav second, so scanned values win. For
        // example, cached {_id: a, title: X} merged with scanned {_id: a, title: Y} gives title Y.
        val cachedNavDocMap = HashMap<String, Any?>()
        cachedNavDocMap.putAll(cachedNav as Map<String, Any?>)
        cachedNavDocMap.putAll(nav)
        displayNavFragment(cachedNavDocMap)
    }

    private fun displayNavFragment(navData: Map<String, Any?>) {
        try {
            // Jackson converts the merged map into a NavDoc. If the nav type does not resolve to a
            // Fragment class, nothing is shown.
            val navDoc = ObjectMapperFactory.getObjectMapper()
                .convertValue(navData, object : TypeReference<NavDoc>() {})
            val fragmentClass = navDoc.navDirectionsType.fragmentClass as? Class<Fragment> ?: return
            val transaction = childFragmentManager.beginTransaction()
            val navArguments = NavArguments.create(navDoc, false, false, false)
            // replace puts at most one fragment in the nav container. The tag lets openBottomSheet
            // and the HIDDEN state find and remove it later.
            transaction.replace(R.id.nav, fragmentClass, navArguments, BOTTOM_SHEET_FRAGMENT_TAG)
            transaction.commit()
        } catch (e: Exception) {
            AppLogger.report(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        // An unselected tab goes back to a flat scan_header background.
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.view?.setBackgroundColor(
                ResourcesCompat.getColor(
                    requireContext().resources,
                    R.color.scan_header,
                    null
                )
            )
        }

        // A selected tab gets a rounded accent-colored background with a scan_header border.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.view?.setBackgroundDrawable(
                createRounderCornersDrawable(
                    Themer.getAccentColor(),
                    ResourcesCompat.getColor(requireContext().resources, R.color.scan_header, null)
                )
            )
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            viewModel.onEvent(ScanTabSelectEvent(position))
        }
        override fun onPageScrollStateChanged(state: Int) {}
    }

    inner class PagerSectionAdapter(
        private val screens: List<ScannerScreen>,
        fragmentManager: FragmentManager
    ) : FragmentPagerAdapter(fragmentManager) {

        /**
         * Each lazy builds its fragment at most once per adapter instance, so returning to a page
         * reuses the same fragment.
         */
        private val overlayFragment: Lazy<ScannerOverlayFragment> =
            lazy(ScannerNavFragmentIconCompatParcelizerClosure(this@ScannerNavFragment))
        private val qrFragment: Lazy<ScannerQrFragment> =
            lazy(ScannerNavFragmentIconCompatParcelizerClosure2(this@ScannerNavFragment))

        /**
         * Each ScannerScreen maps to exactly one fragment type. Two entries of the same screen
         * would share one instance.
         */
        override fun getItem(position: Int): Fragment = when (screens[position]) {
            ScannerScreen.Scan -> overlayFragment.value
            ScannerScreen.QR -> qrFragment.value
        }

        override fun getCount() = screens.count()

        override fun getPageTitle(position: Int): CharSequence = trHelper.localize(screens[position].i18nKey)
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Only settled states produce events. Dragging and settling states are ignored.
        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> viewModel.onEvent(ExpandEvent)
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    viewModel.onEvent(CollapseEvent)
                    return
                }
                // Hiding the sheet also removes the embedded nav fragment before the view model is
                // told of the dismissal.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let {
                        childFragmentManager.beginTransaction().remove(it).commit()
                    }
                    viewModel.onEvent(DismissEvent)
                    return
                }
            }
        }

        // slideOffset goes from 0 when collapsed to 1 when expanded, and the header and nav
        // cross-fade. For example, 0.25 gives a header alpha of 0.75 and a nav alpha of 0.25.
        override fun onSlide(view: View, slideOffset: Float) {
            with(binding.bottomSheet) {
                header.alpha = 1 - slideOffset
                nav.alpha = slideOffset
            }
        }
    }

    private fun createRounderCornersDrawable(backgroundColor: Int, borderColor: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The eight values are x/y radius pairs for the four corners, all set to 8 px.
            cornerRadii = FloatArray(8) { 8f }
            setColor(backgroundColor)
            setStroke(3, borderColor)
        }

    private fun createBottomSheetBackground(): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // All four corners are rounded at 16 px.
            cornerRadii = FloatArray(8) { 16f }
            setColor(
                if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    contrastModeHelper.colorFor(ContrastModeColor.Background3)
                } else {
                    Color.WHITE
                }
            )
        }

    companion object {
        /**
         * Localization key that setTitle resolves for the screen title.
         */
        const val I18N_NAV_TITLE = "section_title.scan"

        private const val BOTTOM_SHEET_FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG"
    }
}
