/*
 * Only inflates its view-binding layout, detached from the container so the fragment manager
 * attaches it; it holds no state and handles no events.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentSplashBinding

/** The nav graph's start destination, shown while the app decides where to go. */
class SplashFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSplashBinding.inflate(inflater, container, false).root
}
