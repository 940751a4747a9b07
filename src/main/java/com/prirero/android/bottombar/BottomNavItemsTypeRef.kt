/*
 * Jackson type token keeping the List<BottomNavItem> generic type for parsing.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemsTypeRef : TypeReference<List<BottomNavItem>>()
