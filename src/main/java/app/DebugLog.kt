package app

/** The app's debug log, as the presenters name it. */
typealias DebugLog = o.AppLogger
