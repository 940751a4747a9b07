/*
 * Each parser reads the whole body into memory with bytes() and binds it with Jackson to its
 * response type. A body can be read only once, and malformed JSON makes readValue throw.
 */
package o

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.ResponseBody

/** The activation data source's response parsers: each reads a body with the shared read mapper. */
object ActivationResponseParsers {
    @JvmStatic
    fun parseDsPublicLoginExtraResponse(body: ResponseBody): DsPublicLoginExtraResponse =
        ObjectMapperFactory.getObjectMapper().readValue(body.bytes(), DsPublicLoginExtraResponse::class.java)

    @JvmStatic
    fun parseTplInvitationResponse(body: ResponseBody): TplInvitationResponse =
        ObjectMapperFactory.getObjectMapper().readValue(body.bytes(), TplInvitationResponse::class.java)
}
