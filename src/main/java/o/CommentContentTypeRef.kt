/*
 * Gives Jackson a TypeReference that keeps the CommentContent type at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.feed.data.CommentContent

class CommentContentTypeRef : TypeReference<CommentContent>()
