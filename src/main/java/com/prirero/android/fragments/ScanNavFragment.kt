package com.prirero.android.fragments

import com.prirero.android.models.navdoc.WebViewNavDoc

class ScanNavFragment : NavFragment<WebViewNavDoc, Any>() {

    override fun onReloadTriggered() {
    }
}
