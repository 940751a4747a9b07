/*
 * Value holder for when poll voting opened and how long its countdown runs, with hand-written
 * equality, hashing and string form over both fields.
 */
package app

class PollCountdownState(
    val votingOpenedTimestampMillis: Long,
    val countdownMillis: Int
) {

    override fun hashCode(): Int {
        // Timestamp hash times 31 plus countdown, wrapping on Int overflow; a timestamp of 2 with
        // countdown 5000 gives 2*31+5000 = 5062.
        return votingOpenedTimestampMillis.hashCode() * 31 + countdownMillis
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollCountdownState) return false

        if (votingOpenedTimestampMillis != other.votingOpenedTimestampMillis) return false
        if (countdownMillis != other.countdownMillis) return false

        return true
    }


    override fun toString(): String {
        return "PollCountdownState(votingOpenedTimestampMillis=$votingOpenedTimestampMillis, countdownMillis=$countdownMillis)"
    }
}
