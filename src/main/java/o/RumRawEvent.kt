/*
 * Drives a PDF viewer screen through a presenter that answers the viewer's lifecycle, toolbar,
 * page and annotation-mode callbacks by showing, hiding, binding and unbinding parts of the view
 * it was given, gated by the flags of an optional navDoc. onRead has to run first, because it
 * registers the presenter as listener and adds the toolbar; onAudioReady undoes both when there is
 * nothing left to save. onDocumentLoaded stores the document and, if annotations are allowed,
 * launches a coroutine that adds stored note and highlight annotations. Leaving creation or
 * editing mode with changes converts the document's notes and highlights to a map and uploads it
 * with a token from a reflective call.
 */
package o

import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration

import app.RumRawEventActionSentClosure
import app.RumRawEventActionSentClosure4
import app.RumRawEventActionSentClosure6

import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.internal.k5
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.events.ShareDocumentEvent

import java.io.IOException
import java.util.EnumSet

import kotlin.math.sign

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Has no members of its own and only nests the ActionSent presenter.
 */
open class RumRawEvent(
) {

    /**
     * Presenter of the PDF viewer
     */
    class ActionSent(
        internal val view: FlowLayoutScope.ViewerCallbacks,
        internal val navDoc: DocumentNavDoc?
    ) : FlowLayoutScope.SessionCallbacks, getTelemetrySamplingRate,
        AnnotationModeListeners.CreationModeChangeListener, AnnotationModeListeners.EditingModeChangeListener,
        TextSelectionListeners.ModeChangeListener {

        /**
         * Created in onRead from the construction-time context and read only there, to look up and
         * store the annotation creator name.
         */
        private lateinit var sanitizer: HostsSanitizer
        /**
         * Set by onAudioEnded and cleared by onWrite once the search view has been shown again.
         */
        private var searchWasVisible = false
        /**
         * Set by onAudioEnded and cleared by onWrite once the grid view has been shown again.
         */
        private var gridWasVisible = false
        /**
         * Assigned only in onDocumentLoaded, and reading a lateinit before that throws, so
         * onAudioReady and onAudioStateChanged check isInitialized first.
         */
        private lateinit var document: `component5$dd_sdk_android_release`
        /**
         * Updated by onPageChanged and read by onIconChanged to pick the page whose text decides
         * highlighting.
         */
        private var pageIndex = 0 // first page

        init {
            // Runs once per presenter at construction; Kotlin runs initializers in declaration
            // order, so this happens before context below is read.
            `setOriginalUncaughtExceptionHandler$dd_sdk_android_release`.addOnMultiWindowModeChangedListener()
        }

        /**
         * Captured once at construction and used later by onRead to build the sanitizer.
         */
        private val context = getRandom.IconCompatParcelizer.write()

        /**
         * Also called after every save outcome, so the teardown is tried again once a save
         * finishes; with unsaved changes or no loaded document the controllers, toolbar and
         * listeners stay bound, while the orientation mode is cleared in every case.
         */
        override fun onAudioReady() {
            if (::document.isInitialized && !document.wasModified()) { // Unbind everything if there are no changes to be saved
                view.unbindAnnotationEditingController()
                view.unbindAnnotationCreationController()
                view.unbindTextSelectionController()
                view.removeToolbar()
                unregisterListeners()
            }
            view.clearScreenOrientationMode()
        }

        /**
         * Undoes the four registrations made in onRead and is called only from onAudioReady.
         */
        private fun unregisterListeners() {
            view.unregisterDocumentListener(this)
            view.unregisterAnnotationCreationModeChangeListener(this)
            view.unregisterAnnotationEditingModeChangeListener(this)
            view.unregisterTextSelectionModeChangeListener(this)
        }

        /**
         * Closes the grid and creation panels before toggling search, so this toggle never leaves
         * search open next to them.
         */
        override fun onMediaClicked() {
            view.hideGridView()
            view.hideCreationView()
            if (view.isSearchViewVisible()) {
                view.hideSearchView()
            } else {
                view.showSearchView()
            }
        }

        /**
         * Same pattern as onMediaClicked, but toggles the grid after closing search and creation.
         */
        override fun onReady() {
            view.hideSearchView()
            view.hideCreationView()
            if (view.isGridViewVisible()) {
                view.hideGridView()
            } else {
                view.showGridView()
            }
        }

        /**
         * Opens the creation panel after closing the other panels and the toolbar; it always
         * opens, it does not toggle.
         */
        override fun onIconChanged() {
            view.hideSearchView()
            view.hideGridView()
            view.hideToolbar()
            view.showCreationView()
            // enable text highlighting only if the current page has text
            val pageText = document.getPageText(pageIndex)
            // pageIndex starts at 0, so before any page change the first page decides; a page
            // whose text is empty disables text highlighting.
            if (pageText.isNotEmpty()) {
                view.enableTextHighlight()
            } else {
                view.disableTextHighlight()
            }
        }

        override fun onAudioStateChanged() {
            // Before a document has loaded the method returns at once, so nothing is saved,
            // tracked or shared.
            if (!::document.isInitialized) return

            // IOException and license exceptions are logged and swallowed, so tracking and the
            // share view still follow; any other exception leaves the method.
            try {
                document.saveIfModified()
            } catch (e: IOException) {
                extractError.AudioAttributesCompatParcelizer(e.message)
            } catch (e: InvalidPSPDFKitLicenseException) {
                extractError.AudioAttributesCompatParcelizer(e.message)
            }

            // Fetched before the checks below but used only when both pass.
            val tracker = readCrashData.write()

            // Track the ShareDocumentEvent, if needed
            val event = ShareDocumentEvent(navDoc)
            // The event is sent only when read(event) is true and IconCompatParcelizer() is false.
            if (readCrashData.read(event) && !readCrashData.IconCompatParcelizer()) {
                tracker.AudioAttributesCompatParcelizer(event)
            }

            // Then share the pdf with the user
            view.showShareView(navDoc?.getTitle() ?: "")
        }

        /**
         * Closes the first visible panel in the order creation, grid, search and returns true; it
         * returns false only when none is open, so repeated calls close one panel each.
         */
        override fun isActive(): Boolean {
            return when {
                view.isCreationViewVisible() -> {
                    view.hideCreationView()
                    true
                }
                view.isGridViewVisible() -> {
                    view.hideGridView()
                    true
                }
                view.isSearchViewVisible() -> {
                    view.hideSearchView()
                    true
                }
                else -> false
            }
        }

        /**
         * Grid and search visibility is remembered so onWrite() can show them again. The creation
         * view is hidden but is not remembered, so it is never restored.
         */
        override fun onAudioEnded() {
            if (view.isGridViewVisible()) {
                gridWasVisible = true
            }
            if (view.isSearchViewVisible()) {
                searchWasVisible = true
            }
            if (view.isCreationViewVisible()) {
                view.hideCreationView()
            }
        }

        /**
         * Each flag is cleared before its view is shown, so a second onWrite without another
         * onAudioEnded in between shows nothing.
         */
        override fun onWrite() {
            // Restore the grid and search views that were visible before
            if (gridWasVisible) {
                gridWasVisible = false
                view.showGridView()
            }
            if (searchWasVisible) {
                searchWasVisible = false
                view.showSearchView()
            }
        }

        /**
         * The thumbnail bar, search view and grid receive the document before it is stored in the
         * document field.
         */
        override fun onDocumentLoaded(pdfDocument: `component5$dd_sdk_android_release`) {
            view.setThumbnailBarDocument(pdfDocument)
            view.setModularSearchViewDocument(pdfDocument)
            view.setThumbnailGridDocument(pdfDocument)

            document = pdfDocument

            // Without navDoc the refusal is only logged; with a navDoc that forbids annotations
            // the user gets a toast; only the allowed case loads stored annotations.
            if (navDoc == null) {
                extractError.IconCompatParcelizer("Annotations not allowed")
            } else {
                if (navDoc.isAnyAnnotationsAllowed()) {
                    loadAnnotations(pdfDocument)
                } else {
                    view.showToastMessage("Annotations not allowed")
                }
            }
            // A one-page document hides the thumbnail bar whatever the navDoc flags say.
            if (document.getPageCount() == 1) {
                view.hideThumbnailBar()
            }
        }

        /**
         * Launches on the main dispatcher in a new scope whose Job is not kept by the presenter;
         * the work is done by the closure built from this presenter and the document, and any
         * throwable reaches the handler and is only logged.
         */
        private fun loadAnnotations(pdfDocument: `component5$dd_sdk_android_release`) {
            if (navDoc == null) return

            CoroutineScope(Job() + Dispatchers.Main).launch(
                CoroutineExceptionHandler { _, throwable ->
                    extractError.AudioAttributesCompatParcelizer(throwable.message)
                },
                block = RumRawEventActionSentClosure(this, pdfDocument)
            )
        }

        /**
         * Returns at once without a navDoc; otherwise it launches a coroutine and does not wait
         * for it, so callers continue before the upload ends.
         */
        private fun saveAnnotations(pdfDocument: `component5$dd_sdk_android_release`) {
            if (navDoc == null) return

            CoroutineScope(Job() + Dispatchers.Main).launch(
                CoroutineExceptionHandler { _, throwable ->
                    extractError.AudioAttributesCompatParcelizer(throwable.message)
                }
            ) {
                // Node url and eid come from the repository's user info and docId from navDoc; all
                // three feed the token call below.
                val userInfo = `setOriginalUncaughtExceptionHandler$dd_sdk_android_release`.`_access$001`().IconCompatParcelizer
                val nodeUrl = userInfo.nodeUrl
                val eid = userInfo.eid
                val docId = navDoc.getDocId()
                // computed reflectively from the node url, event id and document id
                val jwt = try {
                    (ClassResolver.resolve(
                        KeyEvent.keyCodeFromString(""),
                        (31499 - Color.argb(0, 0, 0, 0)).toChar(),
                        33 - ViewConfiguration.getGlobalActionKeyTimeout().sign
                    ) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, docId) as String
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the called method in
                    // InvocationTargetException, so rethrowing the cause hands the original error
                    // to the handler.
                    throw e.cause ?: e
                }
                // The whole body sits under the single key doc, holding the map built by
                // getAnnotationsMap.
                val map = linkedMapOf<String, Any>(
                    "doc" to getAnnotationsMap(pdfDocument)
                )

                // now persist them
                val repository = `setOriginalUncaughtExceptionHandler$dd_sdk_android_release`.`_access$001`()
                // The request runs in the repository's own read context, and the result is handled
                // back on the main dispatcher.
                when (val networkResult = withContext(repository.read, SpanEventMapperClosure28(repository, jwt, map))) {
                    is NetworkResult.Success -> {
                        val data: PdfAnnotationAnswer = networkResult.data as PdfAnnotationAnswer
                        // When the server reports created, the returned id is stored in navDoc, so
                        // the next getAnnotationsMap sends it as _id and fp_ext_id.
                        if (data.getDocumentStatus() == "created") {
                            navDoc.setDocId(data.getDocumentId())
                        }
                    }

                    else -> {
                        // Every result other than Success is treated as Error; the user sees a
                        // toast and the exception is logged.
                        val error = networkResult as NetworkResult.Error
                        view.showToastMessage("Error while trying to save the pdf annotations")
                        extractError.read(error.exception)
                    }
                }
            }
        }

        /**
         * Returns true for every document and options value, including null.
         */
        override fun onDocumentSave(
            pdfDocument: `component5$dd_sdk_android_release`?,
            options: `access$getDEFAULT_RUM_CONFIG$cp`?
        ): Boolean = true

        /**
         * Each of the three save outcomes ends in onAudioReady, which tears down only if the
         * document is no longer modified.
         */
        override fun onDocumentSaved(pdfDocument: `component5$dd_sdk_android_release`) {
            onAudioReady()
        }

        override fun onDocumentSaveFailed(pdfDocument: `component5$dd_sdk_android_release`, e: Throwable) {
            // Logs the failure message, then tries the same teardown as a successful save.
            extractError.RemoteActionCompatParcelizer("onDocumentSaveFailed: " + e.message)
            onAudioReady()
        }

        override fun onDocumentSaveCancelled(pdfDocument: `component5$dd_sdk_android_release`) {
            onAudioReady()
        }

        override fun onDocumentZoomed(pdfDocument: `component5$dd_sdk_android_release`?, i: Int, v: Float) {}

        override fun onDocumentLoadFailed(e: Throwable?) {}

        /**
         * On clicking the page:
         * -> Show or hide the toolbar
         */
        override fun onPageClick(
            pdfDocument: `component5$dd_sdk_android_release`,
            i: Int,
            motionEvent: MotionEvent?,
            pointF: PointF?,
            annotationFragmentFragmentWithRoot: unregisterFragmentWithRoot?
        ): Boolean {
            // ignore taps while the creation view is shown
            if (view.isCreationViewVisible())
                // While the creation panel is open the tap returns true and neither toolbar nor
                // thumbnail bar changes.
                return true

            // click the page to toggle toolbar
            if (view.isToolbarVisible()) {
                view.hideToolbar()
            } else {
                view.showToolbar()
            }

            // toggle the thumbnail bar unless the page bar is disabled
            if (navDoc == null) {
                // Without navDoc the thumbnail bar always toggles; with one, it toggles only when
                // isPageBarEnabled is true.
                if (view.isThumbnailBarVisible()) {
                    view.hideThumbnailBar()
                } else {
                    view.showThumbnailBar()
                }
            } else if (navDoc.isPageBarEnabled()) {
                if (view.isThumbnailBarVisible()) {
                    view.hideThumbnailBar()
                } else {
                    view.showThumbnailBar()
                }
            }
            // After toggling, false is returned, unlike the true returned while the creation panel
            // is open.
            return false
        }

        override fun onPageUpdated(pdfDocument: `component5$dd_sdk_android_release`?, i: Int) {
        }

        override fun onPageChanged(pdfDocument: `component5$dd_sdk_android_release`, page: Int) {
            // Keeps the current page for onIconChanged.
            pageIndex = page
        }

        override fun onChangeAnnotationCreationMode(controller: `getDataMigrator$dd_sdk_android_release`) {

        }

        override fun onEnterAnnotationCreationMode(controller: `getDataMigrator$dd_sdk_android_release`) {
            // The toolbar is hidden while the creation controller is bound and shown again on
            // exit.
            view.bindAnnotationCreationController(controller)
            view.hideToolbar()
        }

        override fun onExitAnnotationCreationMode(controller: `getDataMigrator$dd_sdk_android_release`) {
            // The upload starts only when the document was modified; since it is launched and not
            // awaited, unbinding and the toolbar follow at once.
            if (document.wasModified()) {
                saveAnnotations(document)
            }
            view.unbindAnnotationCreationController()
            view.showToolbar()
        }

        override fun onChangeAnnotationEditingMode(controller: `ConsentAwareFileOrchestrator$Companion`) {

        }

        override fun onEnterAnnotationEditingMode(controller: `ConsentAwareFileOrchestrator$Companion`) {
            // Unlike creation mode, editing mode also shows the thumbnail bar.
            view.bindAnnotationEditingController(controller)
            view.hideToolbar()
            view.showThumbnailBar()
        }

        override fun onExitAnnotationEditingMode(controller: `ConsentAwareFileOrchestrator$Companion`) {
            // Same save-then-unbind order as leaving creation mode.
            if (document.wasModified()) {
                saveAnnotations(document)
            }
            view.unbindAnnotationEditingController()
            view.showToolbar()
        }

        override fun onDocumentClick(): Boolean = false

        override fun onEnterTextSelectionMode(controller: `DataMigrator$Companion`) {
            // Shows the thumbnail bar like editing mode, but leaving this mode uploads nothing.
            view.bindTextSelectionController(controller)
            view.hideToolbar()
            view.showThumbnailBar()
        }

        override fun onExitTextSelectionMode(controller: `DataMigrator$Companion`) {
            view.unbindTextSelectionController()
            view.showToolbar()
        }

        override fun onRead() {
            // Built here rather than at construction, from the context captured earlier.
            sanitizer = HostsSanitizer.IconCompatParcelizer(context)

            // store the current user's full name as annotation creator unless one is already stored
            with(sanitizer.write) {
                // A name is stored only when none is stored yet, a navDoc exists and user info is
                // present; first and last name are joined with nothing between them.
                var creatorName = a("pref_annotation_creator_name", null)
                if (creatorName == null) {
                    if (navDoc != null) {
                        `setOriginalUncaughtExceptionHandler$dd_sdk_android_release`.`_access$001`().IconCompatParcelizer?.let {
                            creatorName = it.userFirstName + it.userLastName
                            a().putString("pref_annotation_creator_name", creatorName).apply()
                        }
                    }
                }
            }

            // register
            view.registerDocumentListener(this)
            // These registrations pair with unregisterListeners, which onAudioReady calls.
            view.registerAnnotationCreationModeChangeListener(this)
            view.registerAnnotationEditingModeChangeListener(this)
            view.registerTextSelectionModeChangeListener(this)

            // add the toolbar
            view.addToolbar()

            // show toolbar buttons depending on mode and/or permissions
            if (navDoc == null || navDoc.isLiveSlidesEnabled() || navDoc.isLiveVotingEnabled()) {
                // Grid is disabled without a navDoc or when live slides or live voting is on.
                view.disableGrid()
            } else {
                view.enableGrid()
            }
            if (navDoc == null) {
                // Search and sharing are enabled when there is no navDoc, otherwise only when
                // navDoc's matching flag is true.
                view.enableSearch()
            } else if (navDoc.isTextSearchEnabled()) {
                view.enableSearch()
            } else {
                view.disableSearch()
            }
            if (navDoc == null) {
                view.enableSharing()
            } else if (navDoc.isFileSharingEnabled()) {
                view.enableSharing()
            } else {
                view.disableSharing()
            }
            if (navDoc == null || !navDoc.isAnyAnnotationsAllowed()) {
                // Editing needs both a navDoc and isAnyAnnotationsAllowed; without a navDoc it
                // stays disabled, unlike search and sharing.
                view.disableEdit()
            } else {
                view.enableEdit()
            }

            // hide the thumbnailbar if disabled
            if (navDoc != null && !navDoc.isPageBarEnabled()) {
                view.hideThumbnailBar()
            }

            // Q&A is disabled whatever navDoc allows.
            view.disableQnA()

            // set the toolbar title
            view.setToolbarTitle(navDoc?.getTitle() ?: "")

            // lock the screen in portrait mode if required
            if (navDoc != null && navDoc.isPortraitOnly()) {
                // The lock stays in place until onAudioReady calls clearScreenOrientationMode.
                view.lockScreenInPortraitMode()
            }
        }

        /** Adds the note annotations of [annotationDocument] to [pdfDocument] */
        internal suspend fun addNoteAnnotations(
            pdfDocument: `component5$dd_sdk_android_release`,
            annotationDocument: PdfAnnotationDocument
        ) {
            // Only annotations whose type string equals the TEXT value are taken; other types are
            // skipped here.
            val notes = annotationDocument.annotations.filter {
                it.type == PdfAnnotationType.TEXT.getStringValue()
            }
            for (annotation in notes) {
                val notePosX = annotation.notePosX
                val notePosY = annotation.notePosY
                // A note with both positions gets a 30 by 30 box at that point, so notePosX 100
                // and notePosY 200 give RectF(100, 200, 130, 230); if either is null the box sits
                // at 0, 0.
                val rect = if (notePosX != null && notePosY != null) {
                    RectF(notePosX, notePosY, notePosX + 30f, notePosY + 30f)
                } else {
                    RectF(0f, 0f, 30f, 30f)
                }
                // The incoming page number is lowered by one, so page 1 becomes 0.
                val note = addUserExtraInfo(annotation.page - 1, rect, annotation.contents, "Note")
                note.AudioAttributesCompatParcelizer.a(10, k5.d(-256))
                pdfDocument.getAnnotationProvider().addAnnotationToPage(note)
                // Each note is added to the provider and then its main-thread closure runs before
                // the next note is handled.
                withContext(Dispatchers.Main, RumRawEventActionSentClosure6(this, note))
            }
        }

        /** Adds the highlight annotations of [annotationDocument] to [pdfDocument] */
        internal suspend fun addHighlightAnnotations(
            pdfDocument: `component5$dd_sdk_android_release`,
            annotationDocument: PdfAnnotationDocument
        ) {
            // Only annotations whose type string equals the HIGHLIGHT value are taken.
            val highlights = annotationDocument.annotations.filter {
                it.type == PdfAnnotationType.HIGHLIGHT.getStringValue()
            }
            for (annotation in highlights) {
                val rects = ArrayList<RectF>()
                // A null highlightPdfRect leaves the list empty, and the highlight is still
                // created and added.
                annotation.highlightPdfRect?.let {
                    // lowerLeftX 10, lowerLeftY 20, upperRightX 50, upperRightY 40 give RectF(10,
                    // 40, 50, 20), with upperRightY as top and lowerLeftY as bottom.
                    rects.add(RectF(it.lowerLeftX, it.upperRightY, it.upperRightX, it.lowerLeftY))
                }
                val highlight = HighlightAnnotation(annotation.page - 1, rects)
                highlight.AudioAttributesCompatParcelizer.a(10, k5.d(-256))
                highlight.write(annotation.contents)
                pdfDocument.getAnnotationProvider().addAnnotationToPage(highlight)
                withContext(Dispatchers.Main, RumRawEventActionSentClosure4(this, highlight))
            }
        }

        /** Convert pdf annotations to a serializable format that can be sent over the network */
        internal fun getAnnotationsMap(pdfDocument: `component5$dd_sdk_android_release`): Map<String, Any?> {
            // Without a navDoc the upload body holds an empty map.
            if (navDoc == null) return emptyMap()

            return mutableMapOf<String, Any?>().also { map ->
                if (navDoc.getDocId() != null) {
                    map["_id"] = navDoc.getDocId()!!
                    map["fp_ext_id"] = navDoc.getDocId()!!
                }
                // Stored even when null, so the key is always present.
                map["parent_doc_id"] = navDoc.getParentDocId()
                map["fp_owner"] = `setOriginalUncaughtExceptionHandler$dd_sdk_android_release`.`_access$001`()
                    .IconCompatParcelizer.pid
                map["type"] = "pdf"
                map["fp_type"] = "note"

                // Only note and highlight annotations are read back from the document.
                val annotations = pdfDocument.getAnnotationProvider().getAllAnnotationsOfType(
                    EnumSet.of(
                        AnnotationType.NOTE,
                        AnnotationType.HIGHLIGHT
                    )
                )

                // A highlight adds one entry per rectangle, a note adds exactly one, and other
                // types add none.
                map["annotations"] = mutableListOf<PdfAnnotation>().also {
                    annotations.forEach { annotation ->
                        if (annotation.`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.HIGHLIGHT) {
                            // The value from a(1, Int.MIN_VALUE) plus one is sent, so an internal
                            // 0 goes out as 1.
                            with(annotation as HighlightAnnotation) {
                                // Quad points run left-top, right-top, left-bottom, right-bottom;
                                // the time is divided by 1000, so 1700000 becomes 1700, and 0 is
                                // sent when absent.
                                MediaDescriptionCompat().forEach { rectF ->
                                    it.add(
                                        PdfAnnotation(
                                            this.AudioAttributesCompatParcelizer.a(1, Int.MIN_VALUE) + 1,
                                            listOf(
                                                QuadPoints(
                                                    rectF.left,
                                                    rectF.top,
                                                    rectF.right,
                                                    rectF.top,
                                                    rectF.left,
                                                    rectF.bottom,
                                                    rectF.right,
                                                    rectF.bottom
                                                )
                                            ),
                                            PdfAnnotationType.HIGHLIGHT.getStringValue(),
                                            this.AudioAttributesCompatParcelizer.b(7)?.time?.div(1000L) ?: 0L,
                                            this.`MediaSessionCompat$ResultReceiverWrapper`(),
                                            PdfRect(rectF.bottom, rectF.top, rectF.left, rectF.right),
                                            contents = this.IconCompatParcelizer() ?: ""
                                        )
                                    )
                                }
                            }
                        }
                        // Notes export their box's left and top. A note box at left 100,
                        // top 200 is sent as notePosX 100, notePosY 200.
                        if (annotation.`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.NOTE) {
                            // Notes carry no quad points or rect; their position comes from the
                            // box's left and top.
                            val note = annotation as addUserExtraInfo
                            it.add(
                                PdfAnnotation(
                                    note.AudioAttributesCompatParcelizer.a(1, Int.MIN_VALUE) + 1,
                                    null,
                                    PdfAnnotationType.TEXT.getStringValue(),
                                    note.AudioAttributesCompatParcelizer.b(7)?.time?.div(1000L) ?: 0L,
                                    notePosX = note.RemoteActionCompatParcelizer(null).left,
                                    notePosY = note.RemoteActionCompatParcelizer(null).top,
                                    contents = note.IconCompatParcelizer() ?: ""
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Notifies the view of a changed annotation if highlight annotations are allowed
         */
        internal fun notifyAnnotationChanged(root: unregisterFragmentWithRoot) {
            // Without a navDoc nothing happens; otherwise the highlight permission alone decides
            // between notifying the view and a toast.
            if (navDoc == null) return
            if (navDoc.isHighlightAnnotationsAllowed()) {
                view.notifyAnnotationHasChanged(root)
            } else {
                view.showToastMessage("Annotations not allowed!")
            }
        }

        /**
         * The private no-argument constructor is reached only through the public one, which sets
         * connectivity after delegating; run() does nothing.
         */
        class EmptyRunnable private constructor() : Runnable {
            @JvmField
            var connectivity: toErrorConnectivity? = null

            constructor(connectivity: toErrorConnectivity?) : this() {
                this.connectivity = connectivity
            }

            override fun run() {}
        }
    }
}
