/*
 * Drives ResetPasswordPresenter through a dynamic-proxy view whose answers come from lambdas. The
 * presenter gets a lifecycle owner held at RESUMED and activation texts parsed from JSON into
 * ActivationInfo. Its success Bundle is then given to EmailPinPresenter to check the texts the PIN
 * view receives. The second test shows that the address in the Bundle comes from the view's input,
 * not from the constructor argument.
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

/** The password recovery page (ResetPasswordPresenter): a malformed address is refused on the field, a known one is mailed a reset code and the PIN page shows the translated recovery texts. */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryTest {
    @Test
    fun aKnownAddressIsMailedAResetCode() {
        val backend = AppRunner.backend()
        backend.accounts().addAccount("ann@example.org", "Secret-42")
        // The texts go into the static activationInfo. {0} marks the address slot, which the final
        // assertion expects to be filled with two newlines followed by the address.
        app.ActivationPagePresenter.activationInfo =
            ObjectMapperFactory.getObjectMapper().readValue("""{"pages":[],"i18n":{"activation":{"account_login_screen":{"password_reset":{
                "confirmation_title":"Check your mail","confirmation_text":"We sent a reset code to {0}","confirmation_open_email_button":"Open mail",
                "confirmation_secondary_text":"No mail?","confirmation_secondary_button_title":"Send again"}}}}}""", ActivationInfo::class.java)
        // The proxy hands out this owner from getLifecycleOwner, and its registry is set to
        // RESUMED up front.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // The proxy reads email on every call, so changing it between clicks changes what the
        // presenter sees.
        var email = "ann"
        val errors = mutableListOf<Any?>()
        var success: Bundle? = null
        // View calls are routed by method name, and showRecoverSuccess keeps the Bundle that the
        // PIN page is built from. Any other method answers null.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResetPasswordContract.View::class.java)) { _, method, args ->
            when (method.name) {
                "getEmailInputValue" -> email
                "getLifecycleOwner" -> owner
                "showErrorOnEmailInputField" -> errors.add(args[0])
                "showRecoverSuccess" -> { success = args[0] as Bundle; null }
                else -> null
            }
        } as ResetPasswordContract.View
        val presenter = ResetPasswordPresenter("ann@example.org", DeepLinkConfig.scheme(), view)

        // The first click, whose input has no domain, should put one error on the field. The
        // second click, made after the input is fixed, reaches the backend.
        presenter.onResetPasswordClicked()
        email = "ann@example.org"
        presenter.onResetPasswordClicked()
        // The reset request finishes asynchronously, so the test blocks until showRecoverSuccess
        // arrives.
        AppRunner.waitUntil { success != null }

        // Exactly one error is expected, the untranslated key from the malformed first click.
        assertEquals(listOf("account.email.invalid"), errors)
        assertEquals("ann@example.org", success!!.getString("user_email"))
        // The stub backend recorded a mail for the account, which shows the reset request reached
        // it.
        assertEquals(true, backend.accounts().lastMail("ann@example.org") != null)
        val pinShown = mutableListOf<String>()
        // The PIN view proxy records every display call as name:firstArgument and answers null to
        // everything.
        val pinView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PinContract.View::class.java)) { _, method, args ->
            if (method.name.startsWith("display")) pinShown.add("${method.name}:${args[0]}")
            null
        } as PinContract.View
        // loadArguments reads the success Bundle, then bindArguments pushes the texts to the view.
        EmailPinPresenter(DeepLinkConfig.scheme(), success, pinView).apply { loadArguments(); bindArguments() }
        // A list comparison, so the order of the display calls is checked as well as their texts.
        assertEquals(listOf("displayTitleText:Check your mail", "displayDescriptionText:We sent a reset code to \n\nann@example.org",
            "displayQuestionText:No mail?", "displayOpenEmailText:Open mail", "displayResendText:Send again"), pinShown)
    }

    @Test
    fun theConfirmationNamesTheAddressTyped() {
        AppRunner.backend().accounts().addAccount("bob@example.org", "Secret-42")
        // An empty i18n object gives the presenter no texts, and this test only looks at the
        // Bundle.
        app.ActivationPagePresenter.activationInfo = ObjectMapperFactory.getObjectMapper().readValue("""{"pages":[],"i18n":{}}""", ActivationInfo::class.java)
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        var success: Bundle? = null
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResetPasswordContract.View::class.java)) { _, method, args ->
            when (method.name) {
                "getEmailInputValue" -> "bob@example.org"
                "getLifecycleOwner" -> owner
                "showRecoverSuccess" -> { success = args[0] as Bundle; null }
                else -> null
            }
        } as ResetPasswordContract.View

        // The constructor's address differs from the typed one, and the Bundle must carry the
        // typed one.
        ResetPasswordPresenter("ann@example.org", DeepLinkConfig.scheme(), view).onResetPasswordClicked()
        AppRunner.waitUntil { success != null }

        assertEquals("bob@example.org", success!!.getString("user_email"))
    }
}
