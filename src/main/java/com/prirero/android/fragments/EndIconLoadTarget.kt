/*
 * Tints the loaded drawable and stores it as the swipe callback's end icon, which onChildDraw
 * paints during left swipes.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable

import app.ImageLoader

class EndIconLoadTarget internal constructor(private val tint: Int, private val parent: SwipeActionCallback) : ImageLoader.LoadingListener() {
	override fun onLoadingComplete(resource: Drawable?) {
		super.onLoadingComplete(resource)
		resource?.setTint(tint)
		// A null result clears endIcon, so only the background is drawn.
		parent.endIcon = resource
	}
}
