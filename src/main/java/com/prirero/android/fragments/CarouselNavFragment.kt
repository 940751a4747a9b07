/*
 * A nav fragment for generic nav docs whose reload trigger does nothing.
 */
package com.prirero.android.fragments

import com.prirero.android.models.navdoc.NavDoc

class CarouselNavFragment : NavFragment<NavDoc, Any>() {

    override fun onReloadTriggered() {
    }
}
