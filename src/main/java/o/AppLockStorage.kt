package o

import com.prirero.android.lock.data.LockProperties

/**
 * AppLockStorage is a concrete class for internal data storage inside application using [SharedPreferences] objects.
 * It implements [DataSource] interface, hence ensures contract that methods provide.
 */
class AppLockStorage : DataSource {
    override fun loadLockProperties(callback: DataSource.Callback<LockProperties>) {
        LockPropertiesLoader(callback).execute()
    }

    override fun getUserData(): AppLockUserData? {
        val sharedPreferences = AppContextHolder.preferences("appLockPreferences")
        // Stored as "password;flag". A missing key reads as an empty string, and the method
        // returns null.
        val splitCredentials = sharedPreferences.getString("appLockUserData", "")!!
        if (!splitCredentials.isEmpty()) {
            val credentials = splitCredentials.split(";").dropLastWhile { it.isEmpty() }
            // "1234;true" gives password "1234" with fingerprint on. parseBoolean treats anything
            // but "true" (any case) as false.
            return AppLockUserData(credentials[0], java.lang.Boolean.parseBoolean(credentials[1]))
        }
        return null
    }

    override fun saveUserData(userData: AppLockUserData, callback: DataSource.Callback<AppLockUserData>) {
        val sharedPreferences = AppContextHolder.preferences("appLockPreferences")
        // apply updates memory at once and writes to disk later, so the callback may run before
        // the write is saved.
        sharedPreferences.edit().putString("appLockUserData", userData.lockPassword + ";" + userData.useFingerprint).apply()
        callback.onSuccess(userData)
    }
}
