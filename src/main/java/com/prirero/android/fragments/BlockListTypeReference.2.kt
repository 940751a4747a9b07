package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

/**
 * The subclass keeps the generic list type at runtime so Jackson builds BlockInfo elements, not
 * plain maps.
 */
internal class BlockListTypeReference : TypeReference<List<BlockInfo<*, *>>>()
