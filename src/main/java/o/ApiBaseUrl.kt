package o

import app.AppSettings

/**
 * The backend's base url (the API base url setting), without a trailing slash.
 */
fun apiBaseUrl(): String = AppSettings.getInstance().apiBaseUrl.removeSuffix("/")
