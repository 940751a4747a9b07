/*
 * Gives Crashlytics a hidden folder inside the app's private files directory. getDir creates the
 * folder when it is missing, and getPath only builds the same path.
 */
package o;

import android.content.Context;

import java.io.File;

public final class CrashlyticsDirProvider implements FilesDirProvider {
    private final Context context;

    public CrashlyticsDirProvider(Context context) {
        this.context = context;
    }

    @Override // o.FilesDirProvider
    public final File getDir() {
        boolean mkdirs;
        File file = new File(this.context.getFilesDir(), ".com.google.firebase.crashlytics");
        if (!file.exists()) {
            mkdirs = file.mkdirs();
            if (mkdirs) {
                return file;
            }
            // The folder did not exist and could not be created, so the failure is logged and
            // callers get null, not a file.
            StorageLogger.logDirCreationFailed();
            return null;
        }
        return file;
    }

    @Override // o.FilesDirProvider
    public final String getPath() {
        // Same path as getDir, but the folder is neither checked nor created here.
        return new File(this.context.getFilesDir(), ".com.google.firebase.crashlytics").getPath();
    }
}
