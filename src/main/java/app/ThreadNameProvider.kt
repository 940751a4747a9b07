package app

/** One of the app-wide components that [Injection] holds. */
class ThreadNameProvider
