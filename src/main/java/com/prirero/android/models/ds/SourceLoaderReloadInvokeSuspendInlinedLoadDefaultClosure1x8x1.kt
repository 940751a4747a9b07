package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

/** The type the cached fallback is decoded to. */
class SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x8x1 : TypeReference<Any?>()
