/*
 * Runs the "js" parameter as JavaScript in the first child web view of whichever known container
 * the activity shows. The scan container is tried before the general one.
 */
package com.prirero.android.functions;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.infiniti.meetings.R;

import java.util.Map;
import o.AppLogger;


class EvalFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {

        Map<String, Object> parameters = getParameters();
        String js = (String) parameters.get("js");

        try {
            // Check whether or not the present activity contains a web view ...
            ViewGroup parent = (ViewGroup) fragment.getActivity().findViewById(R.id.scan_webview_container);
            if(parent == null){
                parent = (ViewGroup) fragment.getActivity().findViewById(R.id.web_view_container);
                // With neither container present, the function quietly does nothing.
                if (parent == null) return;
            }

            // The web view must be the container's first child. A different view there throws a
            // ClassCastException, which is reported below. A missing js value is concatenated as
            // the text "null".
            WebView webView = (WebView) parent.getChildAt(0);
            webView.loadUrl("javascript:" + js);
        } catch (Exception e) {
            AppLogger.report(e, "Impossible to execute eval function: ");
        }
    }
}
