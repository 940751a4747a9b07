/*
 * Starts a background task when Android creates this ContentProvider, which happens before the
 * Application's onCreate. The task runs only if ji.e(context) returns true: the
 * CompletableOperation from ji.b is wrapped in CompletableSubscribeOn with the scheduler from ((t)
 * uf.u()).b(15). It is then either awaited, blocking onCreate until it finishes, when
 * ji.g(context) returns true, or started with subscribe. The data methods do nothing: query,
 * getType and insert return null, and delete and update report 0 rows.
 */
package o;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.pspdfkit.internal.ji;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

public class StartupTaskProvider extends ContentProvider
{
    @Override
    public boolean onCreate() {
        final Context context = this.getContext();
        if (context != null && ji.e(context)) {
            final CompletableOperation source = ji.b(context);
            final TaskScheduler scheduler = ((t) uf.u()).b(15);
            NullChecks.requireNonNull(scheduler, "scheduler is null");
            final CompletableOperation task = AssemblyHooks.onCompletableAssembly(new CompletableSubscribeOn(source, scheduler));
            if (ji.g(context)) {
                task.await();
            }
            else {
                task.subscribe();
            }
        }
        // Reports successful creation even when no context was available or no task was started.
        return true;
    }

    @Override
    public int delete(final Uri uri, final String s, final String[] array) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }

    @Override
    public Cursor query(final Uri uri, final String[] array, final String s, final String[] array2, final String s2) {
        return null;
    }

    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String s, final String[] array) {
        return 0;
    }
}
