package com.prirero.android.pdf.loading

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.EventHolder
import app.PdfDocumentViewModel
import com.prirero.android.domain.data.model.PrireRoEvent
import com.infiniti.meetings.AppRunner
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.prirero.android.functions.OpenNavFunction
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.After
import org.junit.Test
import com.pspdfkit.annotations.AnnotationType
import java.util.EnumSet
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A requirement's PDF link or a document nav doc opens the loading screen, which downloads the document into the cache and shows it. */
@RunWith(RobolectricTestRunner::class)
class LoadPdfTest {

    @Test
    fun aPdfLinkOpensTheLoadingScreenWhichDownloadsTheFile() {
        val activity = AppRunner.launch(null) as FragmentActivity
        val backend = AppRunner.backend()
        backend.putDocument("legal/terms.pdf", "%PDF-1.4 terms")
        val dialog = EventPolicyDialog.newInstance { }
        dialog.arguments = bundleOf("legal_requirements" to arrayListOf(
            LegalRequirement("tos", "I accept the {{link}}", "terms", backend.url() + "legal/terms.pdf", "Terms of use")))
        dialog.show(activity.supportFragmentManager, "event_policy_dialog")
        ShadowLooper.idleMainLooper()

        val label = linkText(dialog.requireView())!!
        (label.text as Spanned).getSpans(0, label.text.length, ClickableSpan::class.java)[0].onClick(label)
        ShadowLooper.idleMainLooper()

        val screen = AppRunner.currentScreen(activity) as LoadPdfFragment
        AppRunner.waitUntil { screen.viewModel.file.value != null }
        val file = screen.viewModel.file.value!!
        assertEquals("Terms_of_use.pdf", file.name)
        assertEquals("%PDF-1.4 terms", file.readText())
        // the viewer shows the file's page; without a nav doc sharing is offered, editing not
        AppRunner.waitUntil { screen.pdfFragment?.document != null }
        assertEquals(1, screen.pdfFragment!!.document!!.getPageCount())
        assertTrue(toolbarButton(screen, "share").isShown)
        assertFalse(toolbarButton(screen, "edit").isShown)
        // share sends the file through the app's file provider, with leave to read it
        toolbarButton(screen, "share").performClick()
        val chooser = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = chooser.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertEquals("%PDF-1.4 terms", activity.contentResolver.openInputStream(stream)!!.reader().readText())
        assertTrue(chooser.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    /** A document nav doc opens in the viewer: its title on the toolbar, its flags on the buttons; a page tap toggles the toolbar. */
    @Test
    fun aDocumentNavDocIsShownInTheViewer() {
        val activity = AppRunner.launch(null) as FragmentActivity
        val screen = openDocument(activity)
        assertEquals(2, screen.pdfFragment!!.document!!.getPageCount())
        assertTrue(AppRunner.visibleTexts(activity).containsAll(listOf("1 / 2", "2 / 2")))
        assertTrue(toolbarButton(screen, "search").isShown)
        assertFalse(toolbarButton(screen, "share").isShown)

        // a page tap hides the toolbar and the thumbnail bar
        page(screen, "1 / 2").performClick()
        assertFalse(toolbarButton(screen, "search").isShown)
        assertFalse("2" in AppRunner.visibleTexts(activity))

        // editing (annotations allowed) shows the annotation tools, which back hides first
        page(screen, "1 / 2").performClick()
        toolbarButton(screen, "edit").performClick()
        assertTrue(toolbarButton(screen, "highlight").isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(toolbarButton(screen, "highlight").isShown)
        assertTrue(AppRunner.currentScreen(activity) is LoadPdfFragment)
    }

    /** The presenter follows the page turned to: the highlight tool is offered on a page with text only. */
    @Test
    fun theHighlightToolFollowsTheTurnedPage() {
        val activity = AppRunner.launch(null) as FragmentActivity
        val screen = openDocument(activity)
        toolbarButton(screen, "edit").performClick()
        assertFalse(toolbarButton(screen, "highlight").isEnabled)
        activity.onBackPressedDispatcher.onBackPressed()

        page(screen, "2 / 2").performClick() // turns to page 2 and shows the toolbar the edit hid
        toolbarButton(screen, "edit").performClick()
        assertTrue(toolbarButton(screen, "highlight").isEnabled)
    }

    /** The highlight tool highlights the tapped page's text; closing the tools sends the annotations (stops at a hidden class). */
    @Test
    fun aHighlightIsAddedToThePage() {
        val activity = AppRunner.launch(null) as FragmentActivity
        val screen = openDocument(activity)
        page(screen, "2 / 2").performClick()
        toolbarButton(screen, "edit").performClick()
        toolbarButton(screen, "highlight").performClick()
        page(screen, "2 / 2").performClick()
        page(screen, "2 / 2 (1)") // the page shows its highlight
        val highlights = screen.pdfFragment!!.document!!.getAnnotationProvider()
            .getAllAnnotationsOfType(EnumSet.of(AnnotationType.HIGHLIGHT))
        assertEquals(1, highlights.single().AudioAttributesCompatParcelizer.a(1, -1))
        // back closes the tools and ends the mode (the toolbar is back); a tap is a page tap again
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(toolbarButton(screen, "search").isShown)
        page(screen, "2 / 2 (1)").performClick()
        assertEquals(1, screen.pdfFragment!!.document!!.getAnnotationProvider()
            .getAllAnnotationsOfType(EnumSet.of(AnnotationType.HIGHLIGHT)).size)
    }

    @Test
    fun aCachedDocumentIsNotDownloadedAgain() {
        AppRunner.launch(null)
        val backend = AppRunner.backend()
        backend.putDocument("docs/agenda.pdf", "%PDF-1.4 agenda")
        val document = PDFDocument("agenda", backend.url() + "docs/agenda.pdf", "Agenda")
        assertEquals("%PDF-1.4 agenda", load(document).readText())

        backend.putDocument("docs/agenda.pdf", "%PDF-1.4 new agenda")
        assertEquals("%PDF-1.4 agenda", load(document).readText())
        assertEquals("%PDF-1.4 new agenda", load(document.copy(useCache = false)).readText())
    }

    @Test
    fun aLinkOutsideTheEventsNodeIsDownloadedAsItIsWhileAnEventIsOpen() {
        AppRunner.launch(null)
        val backend = AppRunner.backend()
        backend.putDocument("docs/map.pdf", "%PDF-1.4 map")
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1").apply { nodeUrl = "https://node.example" }
        try {
            assertEquals("%PDF-1.4 map", load(PDFDocument("map", backend.url() + "docs/map.pdf", "Map")).readText())
        } finally {
            EventHolder.getInstance().prireRoEvent = null
        }
    }

    /** A document the server does not have (404) gives no file: its error page is not saved as the PDF. */
    @Test
    fun aFailedDownloadGivesNoFile() {
        AppRunner.launch(null)
        val backend = AppRunner.backend()
        val file = PdfDocumentViewModel(PDFDocument("missing", backend.url() + "docs/missing.pdf", "Missing")).file
        var posted = false
        file.observeForever { posted = true }
        AppRunner.waitUntil { posted }
        assertTrue(posted)
        assertNull(file.value)
    }

    @Test
    fun theCachedFileIsNamedAfterTheDocument() {
        assertEquals("Q1_report_v2_final_en.pdf", PdfDocumentViewModel.validatedFileName("Q1 report-v2.final", "_en"))
        assertEquals("pdf_file.pdf", PdfDocumentViewModel.validatedFileName(null, "_en"))
    }

    /**
     * Opens a two-page document nav doc (text on page 2) in an event whose node the document is not on;
     * loadNavDocument resolves the doc's nav type through a hidden class (NavDirectionsType.kt:103), so its PDF branch
     * is called as it calls it; a nav doc's title is rendered through one too (RenderValues.kt:224), so this doc has none.
     */
    private fun openDocument(activity: FragmentActivity): LoadPdfFragment {
        val backend = AppRunner.backend()
        backend.putDocument("docs/guide.pdf", "%PDF-1.4 1 0 obj << /Type /Pages >> endobj 2 0 obj << /Type /Page >> endobj " +
            "3 0 obj << /Type/Page /Contents 4 0 R >> endobj 4 0 obj << /Length 30 >> stream BT (Welcome) Tj ET endstream endobj")
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1").apply { nodeUrl = "https://node.example" }
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf("_id" to "guide", "navtype" to "document_nav",
            "doc_location" to backend.url() + "docs/guide.pdf", "text_search_enabled" to true,
            "parent_doc_id" to "notes", "annotations" to listOf("highlight")), NavDoc::class.java)
        OpenNavFunction().showPdfFragment(AppRunner.currentScreen(activity), doc as DocumentNavDoc)
        ShadowLooper.idleMainLooper()
        val screen = AppRunner.currentScreen(activity) as LoadPdfFragment
        AppRunner.waitUntil { screen.pdfFragment?.document != null }
        return screen
    }

    @After
    fun closeTheEvent() {
        EventHolder.getInstance().prireRoEvent = null
    }

    private fun page(screen: LoadPdfFragment, label: String) = viewWith(screen.requireView()) { (it as? TextView)?.text == label }!!

    private fun load(document: PDFDocument) = PdfDocumentViewModel(document).file.let { file ->
        AppRunner.waitUntil { file.value != null }
        file.value!!
    }

    private fun toolbarButton(screen: LoadPdfFragment, name: String) =
        viewWith(screen.requireView()) { it is ImageButton && it.contentDescription == name }!!

    private fun viewWith(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWith(view.getChildAt(it), test) }
        else -> null
    }

    private fun linkText(view: View): TextView? = when {
        view is TextView && view.text is Spanned -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { linkText(view.getChildAt(it)) }
        else -> null
    }
}
