/*
 * Carries the full List<ListRowBlockInfo> type for Jackson, matching the rows a list block loads.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x11x1 : TypeReference<List<ListRowBlockInfo>>()
