/*
 * Builds the e-mail activation path on apiBaseUrl(), which is read again on each call.
 */
package o

/** The backend's activation endpoints. */
object ActivationEndpoints {
    fun emailActivation(): String = "${apiBaseUrl()}/activation/email"
}
