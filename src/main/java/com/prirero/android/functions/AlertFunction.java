/*
 * Shows an alert dialog built from this function's parameters. Title and message are rendered as
 * templates with empty render values, and the buttons are passed through as a list of maps. If the
 * app lock still has to be shown, the dialog is held and shown from the lock manager's listener
 * instead of immediately.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import app.AppLockManager;
import common.AppLock;
import o.MustacheHelper;

class AlertFunction extends PrireRoFunction {
    private AppLockManager appLockManager = AppLockManager.getInstance();
    /**
     * Holds the dialog between its creation in execute and a possibly deferred show from the lock
     * listener.
     */
    private AlertDialogFragment alertDialogFragment;

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> parameters = getParameters();
        if (parameters == null) return;
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> buttons = (List<Map<String, Object>>) parameters.get("buttons");
        String title = (String) parameters.get("title");
        title = MustacheHelper.render(title, new RenderValues());
        String message = (String) parameters.get("message");
        message = MustacheHelper.render(message, new RenderValues());
        // A null map has already returned above, so this check only stops an empty map from
        // producing a blank dialog.
        if (!parameters.isEmpty()) {
            alertDialogFragment = new AlertDialogFragment();
            alertDialogFragment.setButtons(buttons);
            alertDialogFragment.setTitle(title);
            alertDialogFragment.setMessage(message);
            alertDialogFragment.setBeforeStart(getUri().beforeStart);
            alertDialogFragment.setParentNavFragment(fragment);
            showAlertAfterSetLockHasBeenDismissedIfNecessary(fragment.getChildFragmentManager());
        }
    }

    private void showAlertAfterSetLockHasBeenDismissedIfNecessary(final FragmentManager fm) {
        // Shows immediately when no lock is due or the lock is already open.
        if (!appLockManager.shouldShowLock() || AppLock.getInstance().isUnlocked()) {
            showAlertDialogFragment(fm);
        }
        else {
            // While deferred, beforeStart is forced to true and overrides the value taken from the
            // URI above.
            alertDialogFragment.setBeforeStart(true);
            appLockManager.setSetLockListener(() -> showAlertDialogFragment(fm));
        }
    }

    private void showAlertDialogFragment(FragmentManager fm) {
        alertDialogFragment.show(fm, "alert_dialog");
    }
}
