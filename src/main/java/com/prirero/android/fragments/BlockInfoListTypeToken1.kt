package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * Helper class to avoid type erasure for the Jackson `readValue`
 */
class BlockInfoListTypeToken1 : TypeReference<List<BlockInfo<*, *>>>()
