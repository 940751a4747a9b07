/*
 * Keeps the generic type List<BottomNavItem> available to Jackson at runtime.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class NavItemsTypeReference : TypeReference<List<BottomNavItem>>()
