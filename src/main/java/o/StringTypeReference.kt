package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

/**
 * Despite its name, this captures the conversation details type, not String.
 */
class StringTypeReference : TypeReference<MessageNavDoc.ConversationDetails>()
