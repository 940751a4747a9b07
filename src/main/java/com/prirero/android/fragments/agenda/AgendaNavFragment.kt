package com.prirero.android.fragments.agenda

import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.AgendaNavDoc

class AgendaNavFragment : NavFragment<AgendaNavDoc, Any>() {

    override fun onReloadTriggered() {
    }
}
