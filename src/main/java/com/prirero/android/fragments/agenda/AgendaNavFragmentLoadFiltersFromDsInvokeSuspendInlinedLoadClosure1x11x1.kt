/*
 * A Jackson type token for a list of FilterCategory that keeps the generic element type at
 * runtime.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11x1 : TypeReference<List<FilterCategory>>()
