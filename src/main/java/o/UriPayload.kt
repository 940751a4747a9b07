/*
 * Wraps one Uri as a Signal.Payload, exposed as a plain Java field.
 */
package o

import android.net.Uri

class UriPayload(@JvmField val uri: Uri) : Signal.Payload()
