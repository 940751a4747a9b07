/*
 * Sends the steps target with activity recognition granted and checks that the app starts Google's
 * sign-in hub for a result, with request code 1003.
 */
package com.prirero.android.functions

import android.Manifest
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.infiniti.meetings.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The steps script without Fit access asks for it on Google's sign-in screen, which the manifest declares. */
@RunWith(RobolectricTestRunner::class)
class StepsFunctionTest {
    @Test
    fun stepsWithoutFitAccessOpenTheSignInScreen() {
        val activity = AppRunner.launch(null)
        // As in ShareFunctionTest: the lock decision would stop at a hidden key (app/AppLockManager.java:56).
        app.AppLockManager::class.java.getDeclaredField("lockProperties").apply { isAccessible = true }.set(app.AppLockManager.getInstance(), null)
        // With this permission granted, Fit access is what the script still lacks.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcastSync(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", "prirero://steps"))

        val started = shadowOf(activity).nextStartedActivityForResult
        // The started intent is resolved through the package manager, which finds
        // SignInHubActivity through the manifest's declaration.
        val resolved = activity.packageManager.resolveActivity(started.intent, 0)!!.activityInfo
        assertEquals(1003 to SignInHubActivity::class.java.name, started.requestCode to resolved.name)
    }
}
