/*
 * Names the three code fields, so errors can be aimed at one of them.
 */
package com.prirero.android.lock.data

enum class LockFieldType {
    OLD_PASSWORD,
    PASSWORD,
    CONFIRM_PASSWORD
}
