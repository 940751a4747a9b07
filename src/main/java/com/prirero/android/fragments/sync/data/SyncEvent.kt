/*
 * Sync progress events that SyncFragment maps to screen changes; being sealed, its when covers all
 * four.
 */
package com.prirero.android.fragments.sync.data

import com.prirero.android.models.navdoc.NavDoc

sealed class SyncEvent

class StartActivationSync : SyncEvent()

class EventLoadingSync : SyncEvent()

class LoadingCompleteSync(val navHomeDoc: NavDoc) : SyncEvent()

class ErrorSync(val errorCode: Int, val translationKey: String, val offlineData: Boolean) : SyncEvent()
