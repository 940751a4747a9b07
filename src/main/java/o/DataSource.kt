/*
 * Callers load lock properties and save user data asynchronously through a Callback, while
 * getUserData returns the stored data directly or null.
 */
package o

import com.prirero.android.lock.data.LockProperties

/** Where the app lock's properties and passcode are kept. */
interface DataSource {
    fun loadLockProperties(callback: Callback<LockProperties>)
    fun getUserData(): AppLockUserData?
    fun saveUserData(userData: AppLockUserData, callback: Callback<AppLockUserData>)

    interface Callback<T> {
        fun onSuccess(result: Any?)
        fun onFailure()
    }
}
