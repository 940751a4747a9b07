/*
 * Jackson type token for decoding a JSON array into block infos.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockListType : TypeReference<List<BlockInfo<*, *>>>()
