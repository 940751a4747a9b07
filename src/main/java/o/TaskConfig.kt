package o

/** The strategy that [EventLockPresenter.LockRunnable] holds; nothing reads it. */
interface TaskConfig
