/*
 * Turns a supplied navigation document into one scanner navigation request, adding the event's QR
 * payload, photo reference and any tab or parent ids from the script params.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class ScannerAction(private val navDoc: Map<String, Any?>?) : NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, action: Localizer): Map<String, Any>? {
        // Without a navigation document no request is made.
        if (navDoc == null) return null
        val params = info.params ?: mapOf<String, Any>()
        // Keys are added to a copy, so navDoc stays unchanged across calls.
        val qrCode = navDoc.toMutableMap()

        qrCode.put("qr", "DB${event.pid}-${event.privateKey}")
        qrCode.put("qr_image_embed", "${event.userId}-photo/photo")
        (params["_tab_id"] as? String)?.let { qrCode.put("_tab_id", it) }
        (params["_parent_nav_id"] as? String)?.let { qrCode.put("_parent_nav_id", it) }
        // False when either _id or fp_ext_id equals nav_qr_scanner, true otherwise.
        qrCode.put("is_qr_code_first", navDoc["_id"] != "nav_qr_scanner" && navDoc["fp_ext_id"] != "nav_qr_scanner")

        // Opened from the main menu or home screen: present the scanner instead of pushing it
        val method = if (params["source"] == "spotman" || params["source"] == "home") "presentNav" else "openNav"

        return wrapAsMapOfEvents(listOf(mapOf(
                "method" to method,
                "params" to qrCode
        )))
    }
}
