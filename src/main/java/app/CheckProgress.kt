/*
 * Marks only the two ends of a reachability check, its start and its finish.
 */
package app

/** The course of a server reachability check. */
enum class CheckProgress {
    Started,
    Finished,
}
