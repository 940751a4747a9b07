/*
 * Wraps ActivationResponseParsers.parseTplInvitationResponse as a one-argument function reference
 * that takes a ResponseBody, so it can be passed as a callback. invoke forwards the body directly,
 * with no added checks or caching.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import kotlin.jvm.internal.FunctionReferenceImpl
import okhttp3.ResponseBody

class TplInvitationParser(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ActivationResponseParsers::class.java,
        "parseTplInvitationResponse",
        "parseTplInvitationResponse(Lokhttp3/ResponseBody;)Lcom/prirero/android/activation/data/TplInvitationResponse;",
        0
    ),
    Function1<ResponseBody, Any?> {

    override fun invoke(p1: ResponseBody): TplInvitationResponse {
        return ActivationResponseParsers.parseTplInvitationResponse(p1)
    }
}
