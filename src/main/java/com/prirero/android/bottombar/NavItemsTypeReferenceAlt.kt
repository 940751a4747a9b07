/*
 * Like NavItemsTypeReference, but the decoded list may hold null elements.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class NavItemsTypeReferenceAlt : TypeReference<List<BottomNavItem?>>()
