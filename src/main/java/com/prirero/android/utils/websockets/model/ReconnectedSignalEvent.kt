package com.prirero.android.utils.websockets.model

/** The app script to run when the signal socket has reconnected. */
class ReconnectedSignalEvent(val appScriptPath: String)
