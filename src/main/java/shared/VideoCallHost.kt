package shared

/** The room-full dialog's name for the screen that hosts the video call. */
typealias VideoCallHost = common.CallHost
