/*
 * Jackson type token that keeps the generic MultipleActionBlockData<TopicContent> type for
 * deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.TopicContent

class MultipleActionTopicType : TypeReference<MultipleActionBlockData<TopicContent>>()
