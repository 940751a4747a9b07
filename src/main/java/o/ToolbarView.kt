/*
 * Declares the operations a toolbar-like view offers its host: display options and navigation
 * mode, title, subtitle, icon and logo, a custom view and embedded tabs, the options menu with its
 * presenter and menu callbacks, overflow and popup handling, action-view collapsing, and an
 * animator for changing visibility.
 */
package o

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder as MenuHost
import androidx.appcompat.view.menu.MenuPresenter as MenuPresenterHost
import androidx.appcompat.widget.ScrollingTabContainerView as EmbeddedTabView
import androidx.core.view.ViewPropertyAnimatorCompat as VisibilityAnimator

interface ToolbarView {
    fun collapseActionView()
    fun setDisplayOptions(i: Int)

    fun setMenuCallbacks(menuBuilder: MenuPresenterHost.Callback, menuCallback: MenuHost.Callback)
    fun setCollapsible(z: Boolean)
    fun setCustomView(scrollingTextView: View)
    fun dismissPopupMenus()
    fun setEmbeddedTabView(tabView: EmbeddedTabView)
    fun setWindowCallback(callback: Window.Callback)
    fun setWindowTitle(charSequence: CharSequence)
    fun setNavigationMode(i: Int)
    fun canShowOverflowMenu(): Boolean
    fun setSubtitle(charSequence: CharSequence)
    fun setIcon(i: Int)
    fun setIcon(drawable: Drawable)
    fun setLogo(i: Int)
    fun getContext(): Context
    fun getCustomView(): View
    fun getViewGroup(): ViewGroup
    fun getDisplayOptions(): Int
    fun getMenu(): Menu
    fun getNavigationMode(): Int
    fun hasEmbeddedTabs(): Boolean
    fun hasExpandedActionView(): Boolean
    fun hasIcon(): Boolean
    fun hasLogo(): Boolean
    fun isOverflowMenuShowing(): Boolean
    /**
     * Passes the presenter callback together with the menu, unlike setMenuCallbacks, which sets
     * the callbacks alone.
     */
    fun setMenu(menu: Menu, callback: MenuPresenterHost.Callback)
    fun setMenuPrepared()
    /**
     * Returns the animator for moving to the given visibility over the duration, so the caller can
     * start or chain it.
     */
    fun setupAnimatorToVisibility(visibility: Int, duration: Long): VisibilityAnimator
}
