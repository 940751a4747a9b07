/*
 * Settings for the QR scanner screen: the QR value, an image source read from "qr_image_embed",
 * whether the QR code comes first, initial content as a loose map, and the scripts to run. Missing
 * booleans read false and missing strings or the map read null, but actions is preset, so a
 * payload without "actions" still yields an object whose scripts are null.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * A nav doc for the QR scanner screen.
 */
public class ScannerNavDoc extends NavDoc {

    private static final long serialVersionUID = 1922119993858596770L;

    @JsonProperty("qr")
    private String qr;

    @JsonProperty("qr_image_embed")
    private String qrImageUrl;

    @JsonProperty("is_qr_code_first")
    private boolean qrCodeFirst;

    @JsonProperty("initial_content_to_expand")
    private Map<String, Object> initialContentToExpand;

    @JsonProperty("actions")
    private ScannerActions actions = new ScannerActions();

    public String getQr() {
        return qr;
    }

    public String getQrImageUrl() {
        return qrImageUrl;
    }

    public boolean isQrCodeFirst() {
        return qrCodeFirst;
    }

    public Map<String, Object> getInitialContentToExpand() {
        return initialContentToExpand;
    }

    public ScannerActions getActions() {
        return actions;
    }

    /**
     * The app scripts run for a scanned code and when the result sheet is dismissed.
     */
    public static class ScannerActions implements Serializable {
        /**
         * Implements Serializable with its own fixed serialVersionUID so that the serializable nav
         * doc holding it can be written out; either script is null when its key is absent.
         */
        private static final long serialVersionUID = 1L;

        @JsonProperty("scan")
        private AppScriptInfo scan;

        @JsonProperty("dismiss")
        private AppScriptInfo dismiss;

        public AppScriptInfo getScan() {
            return scan;
        }

        public AppScriptInfo getDismiss() {
            return dismiss;
        }
    }
}
