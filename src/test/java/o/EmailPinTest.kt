/*
 * Runs EmailPinPresenter against the backend's accounts service, with an in-memory database and an
 * ActivationInfo whose i18n is empty. With no translations, the invalid and expired messages show
 * as their keys. The view is a Proxy that answers getLifecycleOwner with a resumed owner and
 * records layout, message, event-list and count-down calls. The test enters a wrong PIN, then the
 * mailed PIN, then the same PIN again, and then asks for a resend. It waits after each step
 * because the presenter answers asynchronously.
 */
package o

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The e-mail activation's PIN page (ActivationEmailSuccessFragment's presenter): a wrong PIN is refused, the mailed one keeps the account and opens the event list, once, resend mails a new one and starts the count-down. */
@RunWith(RobolectricTestRunner::class)
class EmailPinTest {
    private val shown = mutableListOf<String>()
    /**
     * The owner is RESUMED from the start, so anything the presenter observes through it is active
     * at once.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Every recorded call returns null; startResendCountDown is recorded only by its second
     * argument, 120 in this run.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PinContract.View::class.java)) { _, method, args ->
        when (method.name) {
            "getLifecycleOwner" -> owner
            "showPinLayout", "showInvalidCodeLayout" -> shown.add(method.name).let { null }
            "displayInvalidCodeText", "showEventListFragment" -> shown.add("${method.name}:${args[0]}").let { null }
            "startResendCountDown" -> shown.add("countDown:${args[1]}").let { null }
            else -> null
        }
    } as PinContract.View

    @Test
    fun aWrongPinIsRefusedTheMailedOneIsTakenOnceAndResendStartsTheCountDown() {
        val accounts = AppRunner.backend().accounts()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(AppRunner.launch(null), PrireRoDB::class.java).build()
        // The token goes into the Bundle as temporary_pin_token, next to the address and the form
        // values.
        val token = accounts.sendPin("ann@example.org")
        app.ActivationPagePresenter.activationInfo = ObjectMapperFactory.getObjectMapper().readValue(
            "{\"pages\":[{\"type\":\"standard\"}],\"i18n\":{}}", ActivationInfo::class.java)
        val presenter = EmailPinPresenter("", Bundle().apply {
            putString("user_email", "ann@example.org")
            putString("temporary_pin_token", token)
            putSerializable("form_values_arg", hashMapOf("company" to "Acme"))
        }, view)
        presenter.loadArguments()
        presenter.bindArguments()

        // The PIN the backend mailed to the address.
        val pin = accounts.lastMail("ann@example.org")
        // Picks a code that can't equal the mailed one: 111111 if the mailed PIN is 000000,
        // otherwise 000000.
        presenter.onPinEntered(if (pin == "000000") "111111" else "000000")
        // Three entries: showPinLayout from binding, then showInvalidCodeLayout and the
        // invalid-code message.
        AppRunner.waitUntil { shown.size == 3 }
        presenter.onPinEntered(pin)
        // The mailed PIN is accepted, and the presenter opens the event list for the address.
        AppRunner.waitUntil { "showEventListFragment:ann@example.org" in shown }
        // The stand-in takes a PIN once: entered again, it has expired.
        presenter.onPinEntered(pin)
        // Two display calls by now: the invalid-code message and the expired-code one for the
        // reused PIN.
        AppRunner.waitUntil { shown.count { it.startsWith("display") } == 2 }
        presenter.onResendClicked()
        AppRunner.waitUntil { shown.any { it.startsWith("countDown") } }

        // The event-list entry is left out of the comparison; everything else must match in this
        // order.
        assertEquals(listOf("showPinLayout", "showInvalidCodeLayout",
            "displayInvalidCodeText:activation.email_login_screen.invalid_pin_code", "showInvalidCodeLayout",
            "displayInvalidCodeText:activation.email_login_screen.expired_pin_code", "countDown:120"),
            shown.filter { !it.startsWith("showEventList") })
    }
}
