/*
 * Jackson type token for converting or reading values as Poll.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Poll

class MediaItemPollTypeReference : TypeReference<Poll>() {

}
