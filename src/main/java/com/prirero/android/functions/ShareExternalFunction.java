/*
 * Passes the raw parameter map and the host fragment to a new ShareHelper. Without parameters it
 * returns without sharing anything.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.ShareHelper;

import java.util.Map;

/** Hands the shared item (its type, mime_type, content and filename params) to ShareHelper's share sheet. */
public class ShareExternalFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment hostFragment) {
        Map<String, Object> params = getParameters();
        if (params == null) {
            return;
        }
        new ShareHelper().shareExternal(hostFragment, params);
    }
}
