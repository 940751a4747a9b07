/*
 * Branding request whose path the fetch task turns into a URL.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.ResponseBody

class BrandingRequest(internal val branding: String) : AccountApi() {

    companion object {

        /**
         * Streams the body into Jackson as a string-keyed map; malformed JSON throws.
         */
        fun parseTrTreeBrandingResponse(body: ResponseBody): Map<String, Any> =
            ObjectMapperFactory.getObjectMapper().readValue(body.byteStream(), BrandingMapType())

    }
}
