package o

import okhttp3.Authenticator

/** The app client's authenticator: no file shows credentials for a challenge, so it answers none, as okhttp's default does. */
class DatadogGlideModule : Authenticator by Authenticator.NONE
