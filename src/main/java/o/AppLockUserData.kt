package o

/** The app lock's stored passcode and whether fingerprint unlock is on. */
class AppLockUserData(val lockPassword: String, var useFingerprint: Boolean)
