/*
 * A new code defaults to a random UUID string and an empty account id; toString gives the bare
 * code for storing.
 */
package o

import java.util.UUID

/** A forgotten-passcode reset code, kept in the app lock's preferences as its text. */
/** [accountId] is the account the code was mailed to; codes read back from the preferences have none. */
class ResetCode(val code: String = UUID.randomUUID().toString(), val accountId: String = "") {
    override fun toString(): String = code
}
