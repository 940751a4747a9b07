/*
 * When an image load finishes, adds a menu item for a navigation-bar action at the stored
 * position, with the loaded drawable as its tinted icon and a click listener built from the
 * fragment and action.
 */
package com.prirero.android.fragments.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import com.prirero.android.models.actions.NavigationBarAction
import app.ImageLoader
import o.NavigationMenuItemClickListener

class NavFrgMenuIconCallback internal constructor(private val menu: Menu, private val position: Int, private val action: NavigationBarAction, private val tint: ColorStateList?, private val frag: NavFrg<*>) : ImageLoader.LoadingListener() {
    override fun onLoadingComplete(resource: Drawable?) {
        val item = menu.add(0, 0, position, action.getTitle())
        item.iconTintList = tint
        item.icon = resource
        val title = action.getTitle()
        // Falls back to the action's path when it has no title, so the item never shows an empty
        // label.
        if (title == null) {
            item.title = action.path
        } else {
            item.setTitle(action.getTitle())
        }
        // Shown in the action bar only if there is space; otherwise it goes to the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        item.setOnMenuItemClickListener(NavigationMenuItemClickListener(frag, action))
    }
}
