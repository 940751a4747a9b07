package o;

import com.prirero.android.lock.data.LockProperties;

public final class CachingLockRepository implements LockRepository {
    LockProperties cachedProperties;
    private final LockStorage dataSource;

    public CachingLockRepository(LockStorage keyStorage) {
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
        dataSource.loadProperties(new LockStorage.Callback() {
            @Override
            public final void onFailure() {
            }

            @Override
            public final void onSuccess(Object result) {
                LockProperties lockProperties = (LockProperties) result;
                cachedProperties = lockProperties;
                writer.onPropertiesLoaded(lockProperties);
            }
        });
    }

    @Override
    public final LockSecret getSecretKey() {
        return dataSource.getSecretKey();
    }

    @Override
    public final void submitSecretKey(LockSecret secretKey, KeyCallback reader) {
        dataSource.submitSecretKey(secretKey, new ReflectiveInitCallback(reader));
    }
}
