/*
 * Returns the captured fragment on every invoke, serving as a zero-argument producer of that
 * fragment.
 */
package com.prirero.android.ui.videocall

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class VideoCallFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
