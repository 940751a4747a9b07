package o

/**
 * Creates the [NotificationScheduler] instance that its companion holds lazily.
 */
object NotificationSchedulerFactory: () -> NotificationScheduler {
    /**
     * Used as the lazy initializer, so the factory runs once, on first access.
     */
    override fun invoke() = NotificationScheduler()
}
