/*
 * Wraps another SupportSQLiteOpenHelper so the databases it opens report their SQL to a Room
 * QueryCallback through the given executor. Database name, write-ahead logging and closing are
 * forwarded unchanged.
 */
package app;

import androidx.room.DelegatingOpenHelper;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.concurrent.Executor;

public final class QueryCallbackOpenHelper
implements SupportSQLiteOpenHelper,
DelegatingOpenHelper {
    private final RoomDatabase.QueryCallback queryCallback;
    private final SupportSQLiteOpenHelper delegate;
    private final Executor queryCallbackExecutor;

    public QueryCallbackOpenHelper(SupportSQLiteOpenHelper savedState, RoomDatabase.QueryCallback queryCallback, Executor executor) {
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

    /**
     * Each call builds a new interceptor around the database the delegate returns. The wrappers
     * are not reused and share only the callback and the executor.
     */
    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        return new QueryInterceptorDatabase(this.delegate.getWritableDatabase(), this.queryCallbackExecutor, this.queryCallback);
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        // Read access is intercepted the same way as write access, so queries on either database
        // reach the callback.
        return new QueryInterceptorDatabase(this.delegate.getReadableDatabase(), this.queryCallbackExecutor, this.queryCallback);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    /**
     * Returns the wrapped helper itself, without interception.
     */
    @Override
    public final SupportSQLiteOpenHelper getDelegate() {
        return this.delegate;
    }
}
