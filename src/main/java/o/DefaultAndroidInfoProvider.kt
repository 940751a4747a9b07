/*
 * Declares a provider contract with count, timestamp, matrix, EXIF and drawable-metadata methods.
 * It nests two view contracts: a URL listener, and a password-recovery screen whose hint, value
 * and error calls act on an email input.
 */
package o

import android.graphics.Matrix
import android.os.Bundle
import androidx.camera.core.impl.utils.ExifData

interface DefaultAndroidInfoProvider {

    interface UrlListener : ViewContracts.Listener {
        fun onUrl(url: String)
    }

    interface RecoverPasswordView : ViewContracts.Callback {

        fun displayEmailInputHint(emailInputHint: String)

        fun setEmailInputValue(email: String)

        fun getEmailInputValue(): String

        fun showErrorOnEmailInputField(errorMessage: String)

        fun showRecoverSuccess(bundle: Bundle)

    }

    fun count(): Int

    fun timestamp(): Long

    fun matrix() : Matrix

    fun readExif(exif: ExifData.write)

    fun trackDrawable() : ImageMetadata

}
