package com.prirero.android.fragments

import com.prirero.android.models.navdoc.WebViewNavDoc

class WebViewNavFragment : NavFragment<WebViewNavDoc, Any>() {

    override fun onReloadTriggered() {
    }
}
