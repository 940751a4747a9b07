package o

/** The base of [ActivationContract.Listener]; no caller reads a member of it. */
interface ActivationTracker
