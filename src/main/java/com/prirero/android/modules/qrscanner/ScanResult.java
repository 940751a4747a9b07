/*
 * Holds a scan result that Jackson reads from JSON keys header, nav, expand_nav and dismissable,
 * exposed through read-only getters and carried through Java serialization.
 */
package com.prirero.android.modules.qrscanner;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockInfo;

import java.io.Serializable;
import java.util.HashMap;

public class ScanResult implements Serializable {
    private static final long serialVersionUID = -8796397756323513620L;
    /**
     * Marked transient, so Java serialization skips the header and a deserialized copy returns
     * null from getHeaderCardBlock.
     */
    @JsonProperty("header")
    private transient CardBlockInfo headerCardBlock;

    @JsonProperty("nav")
    private HashMap<String, Object> nav;

    /**
     * Both flags start true, so JSON that omits expand_nav or dismissable leaves them true.
     */
    @JsonProperty("expand_nav")
    private boolean expandNav = true;

    @JsonProperty("dismissable")
    private boolean dismissable = true;

    public CardBlockInfo getHeaderCardBlock() {
        return headerCardBlock;
    }

    public HashMap<String, Object> getNav() {
        return nav;
    }

    public boolean isExpandNav() {
        return expandNav;
    }

    public boolean isDismissable() {
        return dismissable;
    }


    @Override
    public String toString() {
        return "ScanResult{" +
                "headerCardBlock=" + headerCardBlock +
                ", nav=" + nav +
                ", expand_nav=" + expandNav +
                '}';
    }
}
