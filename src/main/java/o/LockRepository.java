/*
 * A callback-style contract for the app lock's properties and secret key, with one shared instance
 * made at class load from a caching wrapper over app-lock storage.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

/** The app lock's properties and passcode, with the properties kept once loaded. */
public interface LockRepository {
    LockRepository INSTANCE = new CachingLockRepository(new AppLockStorage());

    static LockRepository getInstance() {
        return INSTANCE;
    }

    void loadProperties(PropertiesCallback callback);

    AppLockUserData getSecretKey();

    void submitSecretKey(AppLockUserData secretKey, KeyCallback callback);

    interface PropertiesCallback {
        void onPropertiesLoaded(LockProperties properties);
    }

    interface KeyCallback {
        void onSaved();

        /**
         * Defaults to doing nothing, so callers that only need success implement onSaved alone.
         */
        default void onFailure() {
        }
    }
}
