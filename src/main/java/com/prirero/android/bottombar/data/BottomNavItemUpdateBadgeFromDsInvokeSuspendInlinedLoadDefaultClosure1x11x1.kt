/*
 * Captures Badge as a type token for Jackson reads.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x11x1 : TypeReference<Badge>()
