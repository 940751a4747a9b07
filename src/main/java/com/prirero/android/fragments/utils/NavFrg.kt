/*
 * A base for fragments that show a nav doc. The doc comes from the "nav_doc" argument on first
 * read and is then cached, unless set_navDoc supplies one. onCreate asks the subclass whether it
 * provides an options menu, and onViewCreated titles the toolbar from the doc. The other helpers
 * pass taps, navigation actions and broadcasts on to shared services.
 */
package com.prirero.android.fragments.utils

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import o.Localizer
import o.NavEventDispatcher
import o.ServiceLocator

abstract class NavFrg<ND : NavDoc> : CoreFragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * A doc given through set_navDoc takes precedence over the arguments.
     */
    private var currentNavDoc: ND? = null

    val themeHelper: ThemeHelper = ThemeHelper.getOrCreate()

    val trHelper: Localizer = Localizer

    /**
     * requireArguments throws without arguments; the unchecked cast means a wrong doc type fails
     * only where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    val navDoc: ND
        get() = currentNavDoc ?: (requireArguments().getSerializable("nav_doc") as ND).also { currentNavDoc = it }

    /**
     * False when there are no arguments or no "is_home" key.
     */
    val isHome: Boolean
        get() = arguments?.getBoolean("is_home", false) ?: false

    fun set_navDoc(doc: ND) {
        currentNavDoc = doc
    }

    open fun providesOptionsMenu(): Boolean = false

    /**
     * Falls back to the class's simple name when the doc has no id.
     */
    open fun getViewName(): String = navDoc.id ?: javaClass.simpleName

    open fun onReloadTriggered() {}

    open fun setTitle() {
        setTitle(navDoc.title)
    }

    override fun setTitle(title: CharSequence?) {
        // Without a toolbar the title is dropped.
        toolbar?.title = title
    }

    fun inflateMenu(menuRes: Int): Menu? {
        // Returns null, inflating nothing, when there is no toolbar.
        val toolbar = toolbar ?: return null
        toolbar.inflateMenu(menuRes)
        return toolbar.menu
    }

    /** Runs the doc's tap events with a row's values. */
    fun executeEvents(events: List<NavEvent>?, values: RenderValues?) {
        // Events are always dispatched as the Tap type.
        NavEventDispatcher.dispatch(events, NavEvent.NavEventType.Tap, values, context)
    }

    fun getBroadcastManager(): LocalBroadcastManager = LocalBroadcastManager.getInstance(requireContext())

    fun handleNavigationAction(action: NavigationBarAction) {
        ServiceLocator.appScriptsExecutor().executeAppScript(action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Decided once at creation from the subclass's override.
        setHasOptionsMenu(providesOptionsMenu())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads navDoc, so the nav_doc argument or a set doc must exist by the time the view is
        // created.
        setTitle()
    }
}
