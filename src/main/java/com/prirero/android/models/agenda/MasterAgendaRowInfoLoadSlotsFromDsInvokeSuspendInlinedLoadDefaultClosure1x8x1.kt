package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

/** The agenda's rows as Jackson decodes them from a stored response. */
class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x1 : TypeReference<List<BaseAgendaRowInfo>>()
