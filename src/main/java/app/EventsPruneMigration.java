/*
 * Migration step that receives an SQLiteDatabase as input, runs the SQL given at construction and
 * then prunes events; it always returns null. Both statements run in order on the same database.
 */
package app;

import android.database.sqlite.SQLiteDatabase;

public final class EventsPruneMigration implements EventStore.Function
{
    private String sql;
    
    // Runs the given statement, then drops events that reached the attempt limit.
    @Override
    public final Object apply(final Object input) {
        final String statement = this.sql;
        final SQLiteDatabase database = (SQLiteDatabase)input;
        // If this statement throws, the exception propagates and the delete below does not run.
        database.compileStatement(statement).execute();
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }
    
    public EventsPruneMigration(final String sql) {
        this.sql = sql;
    }
}
