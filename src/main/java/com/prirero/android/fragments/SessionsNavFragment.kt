package com.prirero.android.fragments

import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.RowInfo

class SessionsNavFragment : NavFragment<SessionsNavDoc, Any>() {

    override fun onReloadTriggered() {
    }

    enum class SessionType(val key: String) {
        Master("master"),
        Regular("regular"),
        Track("track");

        @JvmField
        val renderKey: String = key

        val label: String = key

        companion object {
            @JvmStatic
            fun fromAttributes(attributes: Map<String, *>?): SessionType {
                val agendaType = attributes?.get("agenda_type")?.toString()
                return values().firstOrNull { it.label.equals(agendaType, ignoreCase = true) } ?: Regular
            }

            @JvmStatic
            fun fromRowInfo(rowInfo: RowInfo?): SessionType = fromAttributes(rowInfo?.renderValues)

            @JvmStatic
            fun fromRowRenderType(rowRenderType: RowRenderType?): SessionType = when (rowRenderType) {
                RowRenderType.MasterSessionRow, RowRenderType.MasterSession2Row -> Master
                RowRenderType.TrackSessionRow, RowRenderType.TrackSession2Row -> Track
                else -> Regular
            }
        }
    }
}
