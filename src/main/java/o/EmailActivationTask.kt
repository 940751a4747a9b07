/*
 * Sends an email activation request on a background task and turns the reply into either a parsed
 * activation response or a BackEndException. doInBackground hands its params to requestActivation,
 * which builds the request body, posts it and passes the reply to checkResponse. Successful
 * replies go to parseResponse, and every other reply ends in an exception carrying an error code
 * and a message key.
 */
package o

import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.ObjectMapperFactory
import common.LocaleInfo
import common.RemoteUrlLoader
import java.io.IOException
import okhttp3.Response

open class EmailActivationTask : BackEndTask<Any?, Void, Any>() {
    @Throws(Exception::class)
    override fun doInBackground(vararg params: Any?): Any? {
        return requestActivation(*params)
    }

    @Throws(Exception::class)
    private fun requestActivation(
        vararg params: Any?
    ): DsEmailActivationResponse {
        // params[0] is the email, with null sent as an empty string, and params[1] is the page, so
        // at least two params must be passed.
        val request = hashMapOf<String, Any?>(
            "email" to (params[0]?.toString() ?: ""),
            "language" to LocaleInfo.systemLanguage(),
            "branding" to brandingConfig.brandingName(),
            "scheme" to brandingConfig.urlScheme(),
            "page" to params[1],
        )
        val response: Response? = try {
            RemoteUrlLoader.execute(RemoteUrlLoader(ActivationEndpoints.emailActivation()).createRequest(request))
        } catch (e: IOException) {
            // Network failures become a connectivity error here and never reach checkResponse.
            throw BackEndTask.BackEndException("instantiation.activation_connectivity_problem", e)
        }
        return checkResponse(response)
    }

    @Throws(BackEndTask.BackEndException::class)
    private fun checkResponse(response: Response?): DsEmailActivationResponse {
        if (response != null && response.isSuccessful) {
            return parseResponse(response)
        }
        AppLogger.logError("Error from DS. Status code: " + response!!.code + ", status : " + response.message)

        val responseBody = try {
            response.body!!.string()
        } catch (e: IOException) {
            // A body that cannot be read is logged and passed on as null instead of aborting the
            // error handling.
            AppLogger.error(e, "Unable to get response string")
            null
        }

        val errorCodeAndText = ServiceErrorInfo.fromErrorResponse(responseBody)
        val serviceErrorCode: Number? = errorCodeAndText.errorCode
        if (serviceErrorCode != null) {
            AppLogger.logError("Error from DS. 'error_code' = $serviceErrorCode, text = ${errorCodeAndText.errorText}")
            // A service error code takes priority over the HTTP status; 2002 is reported as 1134,
            // the same code as HTTP 404, and unknown codes pass through with the assistance
            // message.
            when (serviceErrorCode.toInt()) {
                1702 -> throw BackEndTask.BackEndException(1702, "account.email.token_failed")
                1707 -> throw BackEndTask.BackEndException(1707, "account.email.unknown_email")
                2002 -> throw BackEndTask.BackEndException(1134, "instantiation.email_not_found")
                else -> throw BackEndTask.BackEndException(serviceErrorCode.toInt(), "instantiation.activation_assistance")
            }
        } else {
            // Without a service code the status picks the code, e.g. 502 gives 1133; 400 and 404
            // both show the email-not-found message but with different codes.
            when (response.code) {
                400 -> throw BackEndTask.BackEndException(1135, "instantiation.email_not_found")
                404 -> throw BackEndTask.BackEndException(1134, "instantiation.email_not_found")
                500 -> throw BackEndTask.BackEndException(1131, "instantiation.activation_assistance")
                502 -> throw BackEndTask.BackEndException(1133, "instantiation.activation_assistance")
                504 -> throw BackEndTask.BackEndException(1130, "instantiation.activation_assistance")
                else -> throw BackEndTask.BackEndException(1132, "instantiation.activation_assistance")
            }
        }
    }

    private fun parseResponse(response: Response): DsEmailActivationResponse {
        return try {
            ObjectMapperFactory.getObjectMapper().readValue(
                response.body!!.bytes(),
                DsEmailActivationResponse::class.java
            )
        } catch (e: IOException) {
            // Jackson's parse errors are IOExceptions too, so malformed JSON also yields this
            // empty response with its flag false instead of an exception.
            AppLogger.logException(e)
            DsEmailActivationResponse("", "", false, hashMapOf())
        }
    }

    companion object {
        /**
         * Shared by all instances; supplies the branding name and URL scheme sent with each
         * request.
         */
        private val brandingConfig: BrandingConfig = BrandingConfig.DEFAULT
    }
}
