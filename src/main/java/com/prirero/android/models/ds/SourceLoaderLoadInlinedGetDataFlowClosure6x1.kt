package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

/** The type the cached fallback is decoded to. */
class SourceLoaderLoadInlinedGetDataFlowClosure6x1 : TypeReference<Any?>()
