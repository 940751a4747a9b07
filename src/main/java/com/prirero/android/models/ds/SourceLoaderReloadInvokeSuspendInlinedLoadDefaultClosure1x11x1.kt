package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

/** The type a cached POST response is decoded to. */
class SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x1 : TypeReference<Any?>()
