/*
 * Exercises three storage rules in isolation with in-memory SQLite and synthetic frames:
 * CompositeStackTraceTrimmer cutting a long trace, EventsPruneMigration running its statement and
 * then deleting events by attempt count, and o.CursorListReader turning transport_contexts rows
 * into TransportContext objects. Each test builds its own database, so they share no state.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A crash's stack trace is cut to 1,024 frames; the event store drops events past their 16th attempt and reads
 * its transport contexts back from their rows. */
@RunWith(RobolectricTestRunner.class)
public class CrashStoreRulesTest {

    /**
     * Frame i gets method name m followed by i and line i, so a trimmed array's names show which
     * original positions survived.
     */
    private static StackTraceElement[] frames(int count) {
        StackTraceElement[] trace = new StackTraceElement[count];
        for (int i = 0; i < count; i++) {
            trace[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return trace;
    }

    @Test
    public void deepTraceKeepsItsTopAndBottom() {
        StackTraceElement[] shallow = frames(1024);
        // At exactly 1024 frames the trimmer returns the same array instance, not a copy.
        assertSame(shallow, new CompositeStackTraceTrimmer().trim(shallow));

        StackTraceElement[] deep = frames(3000);
        StackTraceElement[] trimmed = new CompositeStackTraceTrimmer().trim(deep);
        assertEquals(1024, trimmed.length);
        // For 3000 frames the first 512 (m0 to m511) stay, then the last 512 (from m2488, as 3000
        // minus 512 is 2488, to m2999), giving 1024; the 1976 middle frames go.
        assertEquals("m511", trimmed[511].getMethodName());
        assertEquals("m2488", trimmed[512].getMethodName());
        assertEquals("m2999", trimmed[1023].getMethodName());
    }

    @Test
    public void pruneRunsItsStatementThenDropsEventsOutOfAttempts() {
        // create(null) opens an in-memory database that disappears when closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (id INTEGER, num_attempts INTEGER)");
        db.execSQL("INSERT INTO events VALUES (1, 15), (2, 16), (3, 15)");

        // The statement lifts row 3 from 15 to 16 attempts; the prune then removes rows 2 and 3,
        // both at 16, leaving row 1 at 15, which shows the statement runs before the prune.
        new EventsPruneMigration("UPDATE events SET num_attempts = num_attempts + 1 WHERE id = 3").apply(db);

        try (Cursor rows = db.rawQuery("SELECT id FROM events", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(1, rows.getInt(0));
        }
    }

    @Test
    public void contextRowsBecomeTransportContexts() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (id INTEGER, backend_name TEXT, priority INTEGER, extras TEXT)");
        // Row 2 has NULL extras, which must read back as null rather than an empty array.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'AQI='), (2, 'log', 0, NULL)");

        try (Cursor rows = db.rawQuery("SELECT * FROM transport_contexts ORDER BY id", null)) {
            List<?> contexts = (List<?>) new o.CursorListReader().apply(rows);
            TransportContext first = (TransportContext) contexts.get(0);
            assertEquals("cct", first.getBackendName());
            // Priority is stored as an integer; 2 must read back as Priority.HIGHEST.
            assertEquals(Priority.HIGHEST, first.getPriority());
            // Extras come back as bytes; the second byte must be 2.
            assertEquals(2, first.getExtras()[1]);
            assertEquals(null, ((TransportContext) contexts.get(1)).getExtras());
        }
    }
}
