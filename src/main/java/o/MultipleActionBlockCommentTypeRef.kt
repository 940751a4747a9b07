/*
 * Keeps the nested generic type MultipleActionBlockData of CommentContent at runtime for Jackson
 * deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.CommentContent

class MultipleActionBlockCommentTypeRef : TypeReference<MultipleActionBlockData<CommentContent>>()
