package com.prirero.android.fragments

import com.prirero.android.models.navdoc.BlocksListNavDoc

class BlocksListNavFragment : NavFragment<BlocksListNavDoc, Any>() {

    override fun onReloadTriggered() {
    }
}
