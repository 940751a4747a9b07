/*
 * A separate subclass capturing ConversationDetails as the Jackson decoding target.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRef2 : TypeReference<MessageNavDoc.ConversationDetails>()
