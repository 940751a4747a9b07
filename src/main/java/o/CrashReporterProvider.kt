/*
 * Supplies a new CrashReporter each time it is invoked, as a no-argument factory function.
 */
package o

object CrashReporterProvider : () -> CrashReporter {
    override fun invoke(): CrashReporter = CrashReporter()
}
