/*
 * Only a host inside a PrireRoActivity gets its loading indicator changed; from any other host the
 * call has no effect.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.CouchTyper;

import java.util.Map;

/** Shows or hides the activity's loading indicator, after the "show" param (default: show). */
public class ShowLoadingIndicatorFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment hostFragment) {
        Map<String, Object> params = getParameters();
        // No parameters at all means show; otherwise the "show" value decides, with true passed to
        // CouchTyper as its default.
        boolean show = params == null || CouchTyper.asBoolean(params.get("show"), true);
        if (hostFragment.getActivity() instanceof PrireRoActivity) {
            ((PrireRoActivity) hostFragment.getActivity()).setLoading(show);
        }
    }
}
