/*
 * Captures CalendarInfo as a Jackson TypeReference so generic decoding keeps the concrete type.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x8x1 : TypeReference<CalendarInfo>()
