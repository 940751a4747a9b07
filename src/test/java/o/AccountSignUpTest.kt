/*
 * Drives AccountSignUpPresenter with a proxy view whose password is fixed and whose confirmation
 * the test changes. A mismatched confirmation disables the button and a matching one enables it.
 * Signing up an address the backend does not know ends in showActivationSuccess with a Bundle. An
 * address that is already registered ends in showErrorDialog.
 */
package o

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.infiniti.meetings.AppRunner
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The sign-up page (AccountSignUpPresenter): sign-up waits for matching passwords, a new address gets its account, a taken one the error dialog. */
@RunWith(RobolectricTestRunner::class)
class AccountSignUpTest {
    @Test
    fun matchingPasswordsSignUpANewAccountATakenOneIsRefused() {
        val backend = AppRunner.backend()
        backend.accounts().addAccount("ann@example.org", "Secret-42")
        app.ActivationPagePresenter.activationInfo =
            ObjectMapperFactory.getObjectMapper().readValue("""{"pages":[],"i18n":{}}""", ActivationInfo::class.java)
        // Set to an empty list in the shared companion state before any presenter is built.
        app.ActivationPagePresenter.setLegalRequirements(arrayListOf())
        val owner = object : LifecycleOwner {
            // The owner is RESUMED from the start, so lifecycle-bound results reach the proxy
            // straight away.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // "Secret" differs from the fixed "Secret-42", so the first onConfirmationChanged gives
        // disableButton.
        var confirmation = "Secret"
        val shown = mutableListOf<String>()
        var success: Bundle? = null
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountSignUpContract.AccountSignUpView::class.java)) { _, method, args ->
            when (method.name) {
                "getPasswordInputValue" -> "Secret-42"
                "getPasswordConfirmationInputValue" -> confirmation
                "getLifecycleOwner" -> owner
                "enableButton", "disableButton", "showErrorDialog" -> { shown.add(method.name); null }
                "showActivationSuccess" -> { success = args[0] as Bundle; null }
                else -> null
            }
        } as AccountSignUpContract.AccountSignUpView

        val presenter = AccountSignUpPresenter(DeepLinkConfig.scheme(), "dora@example.org", view)
        presenter.onConfirmationChanged()
        confirmation = "Secret-42"
        presenter.onConfirmationChanged()
        presenter.onSignUpClicked()
        AppRunner.waitUntil { success != null }
        // A second presenter on the same view with the registered address. Its calls append to the
        // same shown list, so the expected order spans both presenters.
        AccountSignUpPresenter(DeepLinkConfig.scheme(), "ann@example.org", view).onSignUpClicked()
        AppRunner.waitUntil { "showErrorDialog" in shown }

        assertEquals(listOf("disableButton", "enableButton", "showErrorDialog"), shown)
        assertEquals("dora@example.org", success!!.getString("user_email"))
        // The extras carry the new address under "user_email" and mark the flow with
        // "is_account_activation".
        assertEquals(true, success!!.getBoolean("is_account_activation"))
    }
}
