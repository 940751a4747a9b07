/*
 * Type token so Jackson can read JSON into List<BottomNavItem>.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class FetchSourceWriteTypeRef : TypeReference<List<BottomNavItem>>()
