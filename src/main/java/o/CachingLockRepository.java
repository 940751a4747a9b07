/*
 * Keeps the lock properties from a DataSource in memory, so only the first successful load reaches
 * the source and later calls answer at once. Secret-key reads go straight to the source, and saves
 * pass through a ReflectiveInitCallback that reports back to the caller's KeyCallback.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

public final class CachingLockRepository implements LockRepository {
    /**
     * Null until a load succeeds and not synchronized, so each call made before then queries the
     * source again.
     */
    LockProperties cachedProperties;
    private final DataSource dataSource;

    public CachingLockRepository(DataSource keyStorage) {
        dataSource = keyStorage;
    }

    @Override
    public final void loadProperties(PropertiesCallback writer) {
        LockProperties properties = cachedProperties;
        if (properties != null) {
            writer.onPropertiesLoaded(properties);
            return;
        }
        // Loads the properties once and keeps them for later calls.
        dataSource.loadLockProperties(new DataSource.Callback<LockProperties>() {
            @Override
            public final void onFailure() {
            }

            @Override
            public final void onSuccess(Object result) {
                LockProperties lockProperties = (LockProperties) result;
                // Cached before the writer is notified, so a call made from inside
                // onPropertiesLoaded already hits the cache.
                cachedProperties = lockProperties;
                writer.onPropertiesLoaded(lockProperties);
            }
        });
    }

    @Override
    public final AppLockUserData getSecretKey() {
        return dataSource.getUserData();
    }

    @Override
    public final void submitSecretKey(AppLockUserData secretKey, KeyCallback reader) {
        dataSource.saveUserData(secretKey, new ReflectiveInitCallback(reader));
    }
}
