package com.infiniti.meetings;

import android.app.Activity;
import android.app.Application;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric makes an Application per test but ends none of its activities: an earlier test's activity stays resumed,
 * with its receivers in the process-wide LocalBroadcastManager and its collectors on app-wide flows, so it runs a later
 * test's broadcasts and events (its fragments and dialogs then touch windows of a looper that was reset). Robolectric
 * ends each test with Application.onTerminate; there this shadow (robolectric.properties) closes every activity that the
 * test built and did not end, as the system does when the process goes, releases the feed's shared player and forgets
 * FileProvider's roots.
 */
@Implements(Application.class)
public class ClosingApplicationShadow extends ShadowApplication {
    @Implementation
    protected void onTerminate() throws ReflectiveOperationException {
        Field controller = ShadowActivity.class.getDeclaredField("controller");
        controller.setAccessible(true);
        List<Activity> open = new ArrayList<>();
        for (Stage stage : Stage.values()) {
            if (stage != Stage.DESTROYED) {
                open.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
            }
        }
        for (Activity activity : open) {
            ActivityController<?> owner = (ActivityController<?>) controller.get(Shadow.extract(activity));
            if (owner == null) {
                continue;
            }
            // Closing runs what the test left pending (ActivationWithScanTest stops short of a screen that asks EGL,
            // which Robolectric lacks); destroy still ends the activity's lifecycle and the app's receivers.
            try {
                owner.close();
            } catch (Throwable pending) {
                try {
                    owner.destroy();
                } catch (Throwable ignored) {
                    // the lifecycle ends before the failing fragment work
                }
            }
        }
        // The feed's one player (o.PlayerManager) is one per class loader too: its ExoPlayer, made on this test's
        // Application, would go on loading its url into the next tests' looper.
        Field player = o.PlayerManager.class.getDeclaredField("shared");
        player.setAccessible(true);
        if (player.get(null) != null) {
            ((shared.VideoPlayerController) player.get(null)).release();
            player.set(null, null);
        }
        // FileProvider keeps its roots per class loader too, made from this test's data dir; the next test has its own.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
