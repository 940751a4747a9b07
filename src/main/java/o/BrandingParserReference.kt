/*
 * Function object that takes a response body and delegates to the companion parser of
 * BrandingRequest.
 */
package o

import okhttp3.ResponseBody
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BrandingParserReference constructor(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    BrandingRequest::class.java,
    "parseTrTreeBrandingResponse",
    "parseTrTreeBrandingResponse(Lokhttp3/ResponseBody;)Ljava/util/Map;",
    0
), Function1<ResponseBody, Any?> {
    /**
     * The bound receiver is never used here; only the body reaches the parser.
     */
    override fun invoke(body: ResponseBody): Map<String, Any> =
        BrandingRequest.parseTrTreeBrandingResponse(body)
}
