/*
 * Jackson type token for List<BlockInfo<*, *>>, keeping the generic argument at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class LoadBlocksTypeReference : TypeReference<List<BlockInfo<*, *>>>()
