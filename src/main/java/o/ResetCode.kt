package o

import java.util.UUID

/** A forgotten-passcode reset code, kept in the app lock's preferences as its text. */
class ResetCode(val code: String = UUID.randomUUID().toString()) {
    override fun toString(): String = code
}
