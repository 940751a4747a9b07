/*
 * Jackson type token for Poll, with the same target as MediaItemPollTypeReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

class PollTypeReference : TypeReference<Poll>() {

}
