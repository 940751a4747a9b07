/*
 * Captures List<BlockInfo<*, *>> as a Jackson type token for decoding JSON lists.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListReference : TypeReference<List<BlockInfo<*, *>>>()
