package com.prirero.android.fragments

import com.prirero.android.models.navdoc.MediaNavDoc

class MediaNavFragment : NavFragment<MediaNavDoc, Any>() {

    override fun onReloadTriggered() {
    }
}
