/*
 * Two values that tell a caller to show the lock or the screen that sets one.
 */
package com.prirero.android.lock.data

enum class LockCommand {
    SHOW_LOCK,
    SHOW_SET_LOCK
}
