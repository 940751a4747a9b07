/*
 * Groups thin static wrappers that each forward to one Android framework call on ActivityManager,
 * Cursor, SQLiteDatabase, SQLiteOpenHelper, Context or CancellationSignal. Each passes its
 * arguments through and returns the framework's result unchanged. The nested classes share no
 * state and need no call order, and callers supply every object.
 */
package o;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import java.io.File;
import java.util.List;

public final class CompatHelpers {

    public static final class MiscCompat {
        public static boolean isLowRamDevice(ActivityManager activityManager) {
            return activityManager.isLowRamDevice();
        }

        /**
         * Returns the URI registered earlier on this cursor for change notifications, or null if
         * none was set.
         */
        public static Uri getNotificationUri(Cursor cursor) {
            return cursor.getNotificationUri();
        }
    }

    public static final class SqliteCompat {
        public static boolean isWriteAheadLoggingEnabled(SQLiteDatabase database) {
            return database.isWriteAheadLoggingEnabled();
        }

        /**
         * Reorders the arguments for rawQueryWithFactory, which takes the cursor factory first and
         * the cancellation signal last. Calling cancelSignal on the same signal lets the framework
         * abort the running query.
         */
        public static Cursor rawQuery(SQLiteDatabase database, String sql, String[] selectionArgs, String editTable, CancellationSignal cancellationSignal, SQLiteDatabase.CursorFactory cursorFactory) {
            return database.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable, cancellationSignal);
        }

        /**
         * Deletes the database file together with its journal and log companion files, and returns
         * the framework's success flag.
         */
        public static boolean deleteDatabase(File file) {
            return SQLiteDatabase.deleteDatabase(file);
        }

        /**
         * Creates a signal that rawQuery can observe and that cancelSignal can later trigger.
         */
        public static CancellationSignal createCancellationSignal() {
            return new CancellationSignal();
        }

        public static void cancelSignal(CancellationSignal cancellationSignal) {
            cancellationSignal.cancel();
        }

        public static void setWriteAheadLoggingEnabled(SQLiteOpenHelper openHelper, boolean z) {
            openHelper.setWriteAheadLoggingEnabled(z);
        }
    }

    public static final class ContextFilesCompat {
        /**
         * Returns the app's directory for files that are left out of automatic backup.
         */
        public static File noBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }
    }

    public static final class CursorExtrasCompat {
        public static void setExtras(Cursor cursor, Bundle bundle) {
            cursor.setExtras(bundle);
        }
    }

    public static final class CursorNotificationCompat {
        /**
         * Registers the cursor to watch every URI in the list through the given resolver.
         * getNotificationUris reads that list back.
         */
        public static void setNotificationUris(Cursor cursor, ContentResolver contentResolver, List<Uri> list) {
            cursor.setNotificationUris(contentResolver, list);
        }

        public static List<Uri> getNotificationUris(Cursor cursor) {
            return cursor.getNotificationUris();
        }
    }
}
