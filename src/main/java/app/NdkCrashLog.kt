package app

/** The default [TimeProvider] of [Injection]. */
object NdkCrashLog : TimeProvider
