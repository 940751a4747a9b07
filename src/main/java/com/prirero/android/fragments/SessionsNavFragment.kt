package com.prirero.android.fragments

import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc

class SessionsNavFragment : NavFragment<SessionsNavDoc, Any>() {

    override fun onReloadTriggered() {
    }

    enum class SessionType(val key: String) {
        Master("master"),
        Regular("regular"),
        Track("track");

        @JvmField
        val renderKey: String = key

        companion object {
            @JvmStatic
            fun fromRowRenderType(rowRenderType: RowRenderType?): SessionType = when (rowRenderType) {
                RowRenderType.MasterSessionRow, RowRenderType.MasterSession2Row -> Master
                RowRenderType.TrackSessionRow, RowRenderType.TrackSession2Row -> Track
                else -> Regular
            }
        }
    }
}
