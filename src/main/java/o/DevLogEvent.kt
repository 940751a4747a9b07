/*
 * Sealed, so a when over its two data-class cases needs no else branch.
 */
package o

/**
 * What the developer log hands on: a flag change (such as going offline) or a log line.
 */
sealed class DevLogEvent {
    data class Flag(val flag: Boolean) : DevLogEvent()

    data class Log(val flag: Boolean, val text: String) : DevLogEvent()
}
