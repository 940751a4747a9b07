package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

/**
 * Subclassing keeps the generic type at runtime so Jackson can deserialize ConversationDetails.
 */
class ConversationDetailsTypeRef : TypeReference<MessageNavDoc.ConversationDetails>()
