/*
 * Toggles a TextView's visibility around a fade animation. When showing, the view becomes VISIBLE
 * as the animation starts so the fade-in can be seen. When hiding, it becomes GONE and loses its
 * click listener only once the animation ends.
 */
package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class FadeVisibilityListener internal constructor(private val show: Boolean, private val textView: TextView) : AnimatorListenerAdapter() {
	override fun onAnimationStart(animation: Animator) {
		super.onAnimationStart(animation)
		if (show) textView.visibility = View.VISIBLE
	}

	override fun onAnimationEnd(animation: Animator) {
		super.onAnimationEnd(animation)
		if (!show) {
			textView.visibility = View.GONE
			textView.setOnClickListener(null)
		}
	}
}
