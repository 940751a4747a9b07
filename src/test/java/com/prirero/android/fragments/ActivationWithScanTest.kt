/*
 * Drives the activation scan screen under Robolectric. scan starts the activity at the scan
 * destination, swaps in an in-memory database, waits for the camera preview and feeds it a frame
 * holding a QR code. Before the scan, the requirements tests put a requirements document on
 * AppRunner's backend or make its request fail. Each test then idles the main looper until the
 * expected screen or dialog appears. It checks the stored account, the requirements dialog, the
 * nav destination, the policy dialog's share intent or the error dialog.
 */
package com.prirero.android.fragments

import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.room.Room
import app.PrireRoApplication
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.ErrorDialog
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import androidx.navigation.fragment.findNavController
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.stubs.DeviceKeyStore
import common.LocaleInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.CameraPreview
import o.ScanNavView
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The activation scan screen, opened as the activation pages open it (they stop in onCreate): a scanned invite keeps its account; a scanned code is activated only once its legal requirements are all accepted. */
@RunWith(RobolectricTestRunner::class)
class ActivationWithScanTest {
    /** Opens the scan screen and hands its camera a frame with a QR code of [text]. */
    private fun scan(text: String): PrireRoActivity {
        // The backend is set up before the activity starts. The camera info at index 0 gives the
        // scan screen a camera to open.
        AppRunner.backend()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val intent = Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_activation_scan)
            .putExtra("NAV_DIRECTIONS_BUNDLE", bundleOf("nav_doc" to WebViewNavDoc()))
        // setup runs the activity to resumed. The database is swapped right after, before any scan
        // can write an account.
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        val screen = AppRunner.currentScreen(activity) as ActivationWithScanFragment
        val views = (screen.navView as ScanNavView).views as ScanNavView.ViewHolder
        // The preview is attached later, so the looper is idled until it has a parent.
        AppRunner.waitUntil { ShadowLooper.idleMainLooper(); views.cameraPreview.parent != null }
        // The Camera comes from CameraPreview's private field, since the shadow needs that
        // instance to invoke the preview callback.
        val camera = CameraPreview::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(views.cameraPreview) as Camera
        val size = camera.parameters.previewSize
        // The frame is built at the camera's preview size, so its dimensions match the preview's.
        shadowOf(camera).invokePreviewCallback(ScanNavTest.frame(text, size.width, size.height))
        return activity
    }

    @Test
    fun aScannedInviteKeepsTheAccountAndOpensTheEventList() {
        // The invite url carries the account's email and token as query parameters.
        val activity = scan("https://example.org/invite?email=ann@example.org&invitationToken=T42")
        AppRunner.waitUntil { ShadowLooper.idleMainLooper(); AppRunner.currentScreen(activity) is EventListFragment }
        assertTrue(AppRunner.currentScreen(activity) is EventListFragment)
        // single throws if there is no account with that id, or more than one.
        val account = runBlocking { ServiceLocator.spanEventMapper().db.appDao().getAllAccounts().first() }.single { it.id == "ann@example.org" }
        assertEquals(listOf("ann@example.org", DBAccount.Type.Email, "T42"), listOf(account.id, account.type, account.token))
    }

    /** A scanned deep link's code shows the event's legal requirements for the chosen brand; [code] is the code's upper case. */
    private fun scanCodeToItsRequirements(code: String): Pair<androidx.fragment.app.Fragment, View> {
        DeviceKeyStore.install()
        ServiceLocator.brandSettings().setBrand("acme")
        // The document is stored under the brand and the upper-case code, while the scanned link
        // holds the code in lower case. The first requirement's label has a {{link}} placeholder
        // filled from link_label, and the second has no link.
        AppRunner.backend().putDocument("legal/requirements/acme/$code",
            """{"legal_requirements":[{"id":"tos","label":"I accept the {{link}}","link_label":"terms","link":"https://example.org/terms"},{"id":"privacy","label":"Privacy"}]}""")
        val screen = AppRunner.currentScreen(scan("prirero://act?${code.lowercase()}"))
        AppRunner.waitUntil { ShadowLooper.idleMainLooper(); screen.parentFragmentManager.findFragmentByTag("event_policy_dialog") != null }
        // Returns the scan screen and the dialog's root view, in which the tests look for check
        // boxes and buttons.
        return screen to (screen.parentFragmentManager.findFragmentByTag("event_policy_dialog") as EventPolicyDialog).requireView()
    }

    /** Then the sync screen, which activates it, once every requirement is accepted. */
    @Test
    fun aScannedCodeActivatesOnceItsRequirementsAreAccepted() {
        val (screen, dialog) = scanCodeToItsRequirements("EVT1")
        val boxes = checkBoxes(dialog)
        val ok = dialog.findViewById<View>(R.id.ok_button)!!
        // The label is the TextView after each box in the same row, with {{link}} replaced by
        // "terms".
        assertEquals("I accept the terms", ((boxes[0].parent as ViewGroup).getChildAt(1) as TextView).text.toString())
        boxes[0].performClick()
        // With one of the two boxes checked, ok stays disabled. The second click enables it.
        assertFalse(ok.isEnabled)
        boxes[1].performClick()
        assertTrue(ok.isEnabled)
        ok.performClick()
        // The sync screen itself is not created: its splash asks EGL for the texture size, which Robolectric lacks.
        val entry = screen.findNavController().currentBackStackEntry!!
        // Only the back stack entry is checked: its destination, and the activation code argument
        // in lower case.
        assertEquals(R.id.fragment_sync, entry.destination.id)
        assertEquals("evt1", entry.arguments!!.getString("activation_code_arg"))
    }

    /** Declining the requirements activates nothing: the scan screen stays. */
    @Test
    fun aCodeWhoseRequirementsAreDeclinedIsNotActivated() {
        val (screen, dialog) = scanCodeToItsRequirements("EVT3")
        dialog.findViewById<View>(R.id.cancel_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        // After cancel the dialog is gone and the destination is still the scan screen.
        assertNull(screen.parentFragmentManager.findFragmentByTag("event_policy_dialog"))
        assertEquals(R.id.fragment_activation_scan, screen.findNavController().currentDestination!!.id)
    }

    /**
     * A requirement's link that is no PDF opens its page in the policy dialog, titled with the link's label; its share
     * item shares the cached legal PDF through the app's file provider, with leave to read it.
     */
    @Test
    fun aRequirementsLinkOpensItsPolicyDialog() {
        val (screen, dialog) = scanCodeToItsRequirements("EVT4")
        val language = LocaleInfo.systemLanguage()
        // The PDF link for the device's language is stored, and its file written to the cache dir
        // as language_terms.pdf, before the link is clicked.
        CachedLegalDocumentsStoreManager().storePdfLinks(PrireRoApplication.instance.brandingName(),
            arrayOf(CachedLegalPdfLink(language, "https://example.org/terms.pdf")))
        File(screen.requireContext().cacheDir, "${language}_terms.pdf").writeText("%PDF-1.4 terms")
        val label = (checkBoxes(dialog)[0].parent as ViewGroup).getChildAt(1) as TextView
        (label.text as Spanned).getSpans(0, label.text.length, ClickableSpan::class.java)[0].onClick(label)
        ShadowLooper.idleMainLooper()
        val policy = screen.requireActivity().supportFragmentManager.findFragmentByTag("policy_dialog") as PolicyDialog
        val toolbar = policy.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        assertEquals("terms", toolbar.title)
        // Item id 0 is the share item that showPdfSharingIcon adds.
        toolbar.menu.performIdentifierAction(0, 0)
        // The started activity is the chooser, and the share intent travels inside it as
        // EXTRA_INTENT.
        val share = shadowOf(screen.requireActivity()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // Reading through the content resolver checks that the uri leads to the cached file's
        // bytes.
        assertEquals("%PDF-1.4 terms", screen.requireContext().contentResolver.openInputStream(stream)!!.reader().readText())
        // A bit test on the flags: the read grant must be set.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    /** A failed load of the code's requirements activates nothing: the error dialog is shown on the scan screen. */
    @Test
    fun aCodeWhoseRequirementsFailToLoadIsNotActivated() {
        DeviceKeyStore.install()
        ServiceLocator.brandSettings().setBrand("acme")
        // Makes the requirements request for EVT2 fail before the scan.
        AppRunner.backend().failNext("legal/requirements/acme/EVT2", 500, 1)
        val activity = scan("prirero://act?evt2")
        val screen = AppRunner.currentScreen(activity)
        // The error dialog is a child of the scan screen, not of the activity's fragment manager.
        AppRunner.waitUntil { ShadowLooper.idleMainLooper(); screen.childFragmentManager.fragments.any { it is ErrorDialog } }
        assertTrue(screen.childFragmentManager.fragments.any { it is ErrorDialog })
        assertEquals(R.id.fragment_activation_scan, screen.findNavController().currentDestination!!.id)
    }

    /**
     * Walks the view tree depth first, so boxes come in layout order. A view that is neither a
     * check box nor a group adds nothing.
     */
    private fun checkBoxes(view: View): List<CheckBox> = (view as? CheckBox)?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { checkBoxes(group.getChildAt(it)) } } ?: emptyList()
}
