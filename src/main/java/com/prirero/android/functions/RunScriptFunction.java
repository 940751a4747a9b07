/*
 * Reads the parameters as an AppScriptInfo and hands it to the app scripts executor, doing nothing
 * without parameters. Success is ignored, and a failure is only logged as a warning with the
 * script path.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.models.AppScriptInfo;

import kotlin.Unit;
import o.ServiceLocator;

/** Runs the app script named by the "path" param with its "params". */
public class RunScriptFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment hostFragment) {
        AppScriptInfo info = getParameters(AppScriptInfo.class);
        if (info == null) {
            return;
        }
        ServiceLocator.appScriptsExecutor().executeAppScript(info, () -> Unit.INSTANCE, error -> {
            showWarningLog("Script " + info.getPath() + " failed: " + error);
            return Unit.INSTANCE;
        });
    }
}
