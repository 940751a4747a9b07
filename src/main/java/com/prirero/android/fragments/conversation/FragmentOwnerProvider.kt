/*
 * Exposes a fixed Fragment as a no-argument function that returns it on every call.
 */
package com.prirero.android.fragments.conversation

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class FragmentOwnerProvider(
    private val fragment: Fragment
): Function0<Fragment> {

    override fun invoke(): Fragment = fragment

}
