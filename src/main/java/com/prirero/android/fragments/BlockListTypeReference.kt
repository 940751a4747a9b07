/*
 * Captures List<BlockInfo<*, *>> as a Jackson type token, so the generic argument survives to
 * runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockListTypeReference : TypeReference<List<BlockInfo<*, *>>>()
