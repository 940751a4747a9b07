/*
 * Jackson type token for block lists decoded from cached responses.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class CachedBlockListType : TypeReference<List<BlockInfo<*, *>>>()
