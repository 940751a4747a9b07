package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * Keeps the full generic list type at runtime for Jackson decoding.
 */
class BlockInfoListType : TypeReference<List<BlockInfo<*, *>>>()
