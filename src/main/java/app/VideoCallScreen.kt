package app

/** The participants list of a video call, as its adapter names it. */
typealias VideoCallScreen = o.ConversationDetailsViewModel
