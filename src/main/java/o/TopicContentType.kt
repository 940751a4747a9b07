/*
 * Jackson type token used to deserialize JSON into TopicContent through TypeReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.feed.data.TopicContent

class TopicContentType : TypeReference<TopicContent>()
