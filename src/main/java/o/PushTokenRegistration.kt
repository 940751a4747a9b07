package o

/** The backend's answer to a push token registration: the id under which it stores the token. */
data class PushTokenRegistration(val pushTokenId: String)
