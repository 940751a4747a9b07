/*
 * Runs the reset password presenter against the test backend. The test registers an account, asks
 * the account API to mail a reset, and builds the presenter with the last mail the backend holds
 * for that address. A fake view records the button's enabled state and the screens and dialogs the
 * presenter asks for, and reads both password fields from mutable properties, so the test steers
 * the presenter by changing them and calling its callbacks.
 */
package app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.infiniti.meetings.AppRunner
import com.prirero.android.models.result.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Setting a new password with the mailed reset code (the reset password screen's presenter). */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    /**
     * Records in order "login" for the login screen and "error:" plus the title for each error
     * dialog.
     */
    private val shown = mutableListOf<String>()
    private var enabled = false
    private var password = ""
    private var confirmation = ""

    /**
     * Kept RESUMED so that observers registered with this owner are active and receive results.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private val view = object : ResetPasswordContract.ResetPasswordView {
        override val lifecycleOwner: LifecycleOwner = owner
        override fun displayTitleText(title: String) {}
        override fun displayDescriptionText(description: String) {}
        override fun displayPasswordInputHint(passwordInputHint: String) {}
        override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {}
        override fun displayPasswordConfirmNotMatch(message: String) {}
        override fun displayPasswordConfirmMatch(message: String) {}
        override fun displayButtonText(text: String) {}
        override fun getPasswordInputValue() = password
        override fun getPasswordConfirmationInputValue() = confirmation
        override fun showProgressBar() {}
        override fun hideProgressBar() {}
        override fun showButton() {}
        override fun hideButton() {}
        override fun enableButton() { enabled = true }
        override fun disableButton() { enabled = false }
        override fun showAccountLoginFragment() { shown += "login" }
        override fun showErrorDialog(title: String, message: String, buttonText: String) { shown += "error:$title" }
    }

    @Test
    fun theNewPasswordIsSavedOnceWithTheMailedCodeWhenBothFieldsMatch() {
        val accounts = AppRunner.backend().accounts()
        accounts.addAccount("ann@example.org", "Secret-42")
        val reset = AccountService.api().resetPassword("ann@example.org", "meet", "brand")
        // observeForever makes the LiveData active, so its value is updated while waitUntil polls
        // it.
        reset.observeForever {}
        AppRunner.waitUntil { reset.value is NetworkResult.Success }
        val presenter = ResetPasswordPresenterImpl(accounts.lastMail("ann@example.org"), view)
        presenter.setUpTexts()

        password = "New-pass-7"
        // A confirmation one character short must leave the button disabled; the matching one
        // below enables it.
        confirmation = "New-pass-"
        presenter.onConfirmationChanged()
        assertEquals(false, enabled)
        confirmation = "New-pass-7"
        presenter.onConfirmationChanged()
        assertTrue(enabled)

        // The first submit saves the password and leads to the login screen; the second, with the
        // same mailed code, must end in an error dialog, so the new password is saved only once.
        presenter.onSubmit()
        // waitUntil gives up silently after five seconds, so the assertions below are what catch a
        // missing result.
        AppRunner.waitUntil { shown.isNotEmpty() }
        presenter.onSubmit()
        AppRunner.waitUntil { shown.size == 2 }
        assertEquals("login", shown[0])
        assertTrue(shown[1].startsWith("error:"))
    }
}
