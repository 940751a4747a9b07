/*
 * Logs a warning that names mUri, the URI it was made for, and changes nothing; the host fragment
 * is not used.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

/** Stands for a URI that names no known function: executing it does nothing. */
public class EmptyFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment hostFragment) {
        showWarningLog("No function for the uri: " + mUri);
    }
}
