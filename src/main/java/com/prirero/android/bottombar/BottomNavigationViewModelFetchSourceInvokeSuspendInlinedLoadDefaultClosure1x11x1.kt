/*
 * Captures List<BottomNavItem> as a Jackson type reference, so readValue gets the full generic
 * element type.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x11x1 : TypeReference<List<BottomNavItem>>()
