/*
 * Jackson type token that keeps the List<BlockInfo<*, *>> generic type available at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeB : TypeReference<List<BlockInfo<*, *>>>()
