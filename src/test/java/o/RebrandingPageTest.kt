/*
 * Drives RebrandingPagePresenter through a proxy view that always answers an unknown brand and
 * records button and toast calls. A brand is set beforehand so the test can see showPage clear it,
 * and the presenter gets a lifecycle owner held at RESUMED.
 */
package o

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

/** The rebranding page (RebrandingPagePresenter): showing it clears the chosen brand, a typed brand enables continue, one the backend does not know is refused. */
@RunWith(RobolectricTestRunner::class)
class RebrandingPageTest {
    @Test
    fun anUnknownBrandIsRefused() {
        AppRunner.backend()
        // Seeding a non-empty brand makes the clearing by showPage observable.
        ServiceLocator.brandSettings().setBrand("old")
        app.ActivationPagePresenter.activationInfo =
            ObjectMapperFactory.getObjectMapper().readValue("""{"pages":[],"i18n":{}}""", ActivationInfo::class.java)
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val shown = mutableListOf<String>()
        // Calls are logged as name or name:firstArgument, and args is null for calls without
        // parameters.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RebrandingContract.View::class.java)) { _, method, args ->
            when (method.name) {
                "getBrandingInputValue" -> "nope"
                "getLifecycleOwner" -> owner
                "enableButton", "disableButton", "showButton", "showToastMessage" -> { shown.add(method.name + (args?.let { ":" + it[0] } ?: "")); null }
                else -> null
            }
        } as RebrandingContract.View
        val presenter = RebrandingPagePresenter(view)

        presenter.showPage()
        assertEquals("", ServiceLocator.brandSettings().brandId())
        presenter.onBrandingInputChanged("nope")
        presenter.onContinueClicked()
        // The brand check answers asynchronously, so the test waits for the toast.
        AppRunner.waitUntil { shown.any { it.startsWith("showToastMessage") } }

        // The expected calls across showPage, the input change and continue, in order. The toast
        // carries the error text's key.
        assertEquals(listOf("disableButton", "enableButton", "showButton", "showToastMessage:rebranding.brand_error_text"), shown)
        // The refused brand is not saved, so the brand stays empty.
        assertEquals("", ServiceLocator.brandSettings().brandId())
    }
}
