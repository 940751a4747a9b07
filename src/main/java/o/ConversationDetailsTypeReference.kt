package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

/**
 * Captures the conversation details type.
 */
class ConversationDetailsTypeReference : TypeReference<MessageNavDoc.ConversationDetails>()
