package app

/** The app-wide RUM event kinds that [Injection] holds. */
class RumRawEvent {
    /** One of the app-wide components that [Injection] holds. */
    class KeepAlive
}
