/*
 * Jackson type token that keeps the conversation details type at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsWriteRef : TypeReference<MessageNavDoc.ConversationDetails>()
