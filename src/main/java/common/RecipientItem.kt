/*
 * A sealed hierarchy, so a when over invitees covers both kinds; toString gives the participant's
 * own text or the bare e-mail.
 */
package common

import com.prirero.android.models.Recipient

/** One invitee of a new meeting: an event participant, or an external guest by e-mail. */
sealed class RecipientItem

/**
 * Keeps the participant private and exposes it only through recipient().
 */
class ParticipantRecipient(private val recipient: Recipient) : RecipientItem() {
    fun recipient(): Recipient = recipient

    override fun toString(): String = recipient.toString()
}

class ExternalRecipient(val email: String) : RecipientItem() {
    override fun toString(): String = email
}
