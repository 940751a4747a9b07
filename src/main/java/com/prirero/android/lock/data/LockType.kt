/*
 * fromValue ignores case, so "Pin" gives PIN, while null or any other text gives PASSWORD.
 */
package com.prirero.android.lock.data

enum class LockType(val value: String) {
    PIN("pin"),
    PASSWORD("password");

    companion object {
        /**
         * Anything other than "pin" asks for a password.
         */
        @JvmStatic
        fun fromValue(value: String?): LockType = if (PIN.value.equals(value, true)) PIN else PASSWORD
    }
}
