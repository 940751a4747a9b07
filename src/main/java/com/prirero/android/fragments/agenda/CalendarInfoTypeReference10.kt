/*
 * An identical Jackson TypeReference subclass that captures CalendarInfo as the deserialization
 * target.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo

class CalendarInfoTypeReference10 : TypeReference<CalendarInfo>()
