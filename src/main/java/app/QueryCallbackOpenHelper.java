package app;

import androidx.room.RoomDatabase;

import java.util.concurrent.Executor;

public final class QueryCallbackOpenHelper
implements SupportOpenHelper,
DelegatingOpenHelper {
    private final RoomDatabase.QueryCallback queryCallback;
    private final SupportOpenHelper delegate;
    private final Executor queryCallbackExecutor;

    public QueryCallbackOpenHelper(SupportOpenHelper savedState, RoomDatabase.QueryCallback queryCallback, Executor executor) {
        this.delegate = savedState;
        this.queryCallback = queryCallback;
        this.queryCallbackExecutor = executor;
    }

    @Override
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public final SupportDatabase getWritableDatabase() {
        return new QueryCallbackDatabase(this.delegate.getWritableDatabase(), this.queryCallback, this.queryCallbackExecutor);
    }

    @Override
    public final SupportDatabase getReadableDatabase() {
        return new QueryCallbackDatabase(this.delegate.getReadableDatabase(), this.queryCallback, this.queryCallbackExecutor);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final SupportOpenHelper getDelegate() {
        return this.delegate;
    }
}
