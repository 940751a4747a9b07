/*
 * Jackson type token that keeps CalendarInfo as the generic deserialization target.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

internal class CalendarInfoTypeReference : TypeReference<CalendarInfo>()
