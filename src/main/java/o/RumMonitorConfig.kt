/*
 * Bundles a ReportedError with monitoring settings; the one-argument constructor yields an enabled
 * instance with -1 times and counts and no limit.
 */
package o

class RumMonitorConfig(
        val error: ReportedError,
        val enabled: Boolean,
        description: String,
        val startTime: Long,
        val duration: Long,
        val count: Int,
        val limit: Long?,
        val interval: Long
) {
    /**
     * Starts empty in every instance and is not filled from any constructor argument.
     */
    val errors = mutableListOf<ReportedError>()

    constructor(error: ReportedError) : this(
            error = error,
            enabled = true,
            description = "",
            startTime = -1,
            duration = -1,
            count = -1,
            limit = null,
            interval = -1
    )
}
