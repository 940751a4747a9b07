/*
 * Drives fingerprint unlock through Robolectric's ShadowFingerprintManager: a saved lock code with
 * fingerprint off, a FingerprintPresenter on LockRepository, and a FingerprintAuthCallback
 * registered with the sensor that forwards success to the presenter. The lock screen and dialog
 * are recorders noting hide, dismiss and error calls in seen. A failed touch must leave seen
 * empty; a successful one must throw from o.ReflectiveInitCallback while the repository's key
 * still ends up with fingerprint use on.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import common.FingerprintContract;
import common.ShowLockContract;
import o.AppLockStorage;
import o.AppLockStore;
import o.AppLockUserData;
import o.DataSource;
import o.FingerprintAuthCallback;
import o.LockRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlocking the app lock with a finger (the sensor is Robolectric's fingerprint manager): a recognised finger turns
 * fingerprint unlock on, then the save stops at the hidden check of o/ReflectiveInitCallback.java:82.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintUnlockTest {
    /**
     * Records hide and dismiss calls from the presenter and error calls from the callback, in
     * order.
     */
    private final List<String> seen = new ArrayList<>();

    @Test
    public void aRecognisedFingerUnlocksTheAppAndIsRememberedForTheNextLock() {
        Context context = RuntimeEnvironment.getApplication();
        // Stores code 1234 with fingerprint off, so the true read at the end can only come from
        // the successful touch.
        new AppLockStorage().saveUserData(new AppLockUserData("1234", false), new DataSource.Callback<AppLockUserData>() {
            @Override public void onSuccess(Object result) { }
            @Override public void onFailure() { }
        });
        AppLockStore.setLeftAttempts(2);
        // setup() takes the activity through create, start and resume before it is handed to the
        // destroyed listener.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only dismiss acts: it records the call and reports the lock destroyed at once with the
        // activity; every other method returns null.
        ShowLockContract.LockView lockScreen = (ShowLockContract.LockView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ShowLockContract.LockView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("dismiss")) {
                        seen.add("dismiss");
                        ((ShowLockContract.LockView.DestroyedListener) args[0]).onDestroyed(activity);
                    }
                    return null;
                });
        FingerprintPresenter presenter = new FingerprintPresenter(LockRepository.getInstance(), new FingerprintContract.DialogView() {
            @Override public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) { }
            @Override public void hide() { seen.add("hide"); }
            // The lock screen proxy is the dialog's parent view, the route by which the presenter
            // reaches dismiss.
            @Override public Object getParentView() { return lockScreen; }
        });

        FingerprintManager sensor = context.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager finger = Shadow.extract(sensor);
        // Reports hardware present and one enrolled fingerprint, so checks on the sensor pass.
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        TextView label = new TextView(context);
        // No CryptoObject and flags 0; the shadow keeps the callback so authenticationFails and
        // authenticationSucceeds can call it later.
        sensor.authenticate(null, new CancellationSignal(), 0,
                new FingerprintAuthCallback(sensor, new ImageView(context), label, new FingerprintAuthCallback.AuthCallback() {
                    @Override public void onAuthenticated() { presenter.onAuthenticated(); }
                    @Override public void onError() { seen.add("error"); }
                }, (byte) 0), null);

        // A rejected finger must neither call onError nor reach the presenter.
        finger.authenticationFails();
        assertTrue(seen.isEmpty());
        try {
            // Success runs through onAuthenticated into the presenter, which is expected to throw
            // before finishing.
            finger.authenticationSucceeds();
            fail("the save callback runs a hidden class lookup");
        } catch (RuntimeException expected) {
            // Pinning the top frame ties the throw to o.ReflectiveInitCallback, so any other
            // RuntimeException fails the test.
            assertEquals("o.ReflectiveInitCallback", expected.getStackTrace()[0].getClassName());
        }
        // The key reads true despite the throw, so the flag was set before it.
        assertTrue(LockRepository.getInstance().getSecretKey().getUseFingerprint());
    }
}
