// Stand-in for Firebase Crashlytics' files store (not served): the folder that holds its reports, and a log of its failure.
package o

import android.util.Log
import java.io.File

interface FilesDirProvider {
    fun getDir(): File?

    fun getPath(): String
}

object StorageLogger {
    @JvmStatic
    fun logDirCreationFailed() {
        Log.w("FirebaseCrashlytics", "Couldn't create the Crashlytics files folder")
    }
}
