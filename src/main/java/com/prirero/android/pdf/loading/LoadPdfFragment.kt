/*
 * Waits for the view model to download the PDF, then builds the viewer screen in code on top of
 * the layout. It adds a content frame for PdfFragment, a toolbar, a numbered thumbnail bar, a page
 * grid, a search field and a highlight bar. It implements FlowLayoutScope.ViewerCallbacks, so
 * RumRawEvent.ActionSent, made once per shown document, can show, hide and enable these views and
 * reach PdfFragment's listeners. onResume, onPause and onDestroyView forward the lifecycle to that
 * presenter, and onDestroyView drops the presenter, the viewer and the binding.
 */
package com.prirero.android.pdf.loading

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import app.PdfDocumentViewModel
import com.prirero.android.databinding.FragmentLoadPdfBinding
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import o.AnnotationCreationController
import o.AnnotationEditingController
import o.AnnotationItem
import o.AnnotationModeListeners
import o.DocumentListener
import o.FlowLayoutScope
import o.RumRawEvent
import o.TextSelectionController
import o.TextSelectionListeners
import o.ViewerDocument
import java.io.File

/**
 * The PDF loading screen (fragment_pdf_loading): downloads the document it was opened with (or its nav doc's) and
 * shows its progress until the file is there, then shows the document in PSPDFKit's viewer with the viewer's
 * presenter ([RumRawEvent.ActionSent]): toolbar, thumbnail bar, page grid, search and the highlight tool.
 */
class LoadPdfFragment : Fragment(), FlowLayoutScope.ViewerCallbacks {

    /**
     * Read from the arguments on every access. It is null when the argument is absent or of
     * another type.
     */
    private val navDoc: DocumentNavDoc?
        get() = arguments?.getSerializable(NAV_DOC_ARG) as? DocumentNavDoc

    /** The document of the arguments, or the nav doc's own. */
    val document: PDFDocument by lazy {
        // Prefers a parcelled document. Otherwise it builds one from the nav doc's id, location
        // and title (empty if null), and throws if neither argument is set.
        arguments?.getParcelable(DOCUMENT_ARG)
            ?: navDoc!!.let { PDFDocument(id = it.id, url = it.docLocation, name = it.title.orEmpty()) }
    }

    /**
     * The factory passes document, so the first access to viewModel also resolves the lazy
     * document from the arguments.
     */
    val viewModel: PdfDocumentViewModel by ViewModelLazy(
        PdfDocumentViewModel::class,
        LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure2(LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure(this)),
        { PdfDocumentViewModel.Factory(document) }
    )

    private var binding: FragmentLoadPdfBinding? = null
    /**
     * The downloaded file, kept for sharing. It is set only in showDocument.
     */
    private var file: File? = null
    /**
     * Non-null from showDocument until onDestroyView. It also stops a second showDocument from
     * building the screen twice.
     */
    var pdfFragment: PdfFragment? = null
        private set
    /**
     * Made right after the viewer in showDocument. Toolbar buttons and back presses go through it,
     * and do nothing while it is null.
     */
    var presenter: RumRawEvent.ActionSent? = null
        private set

    /**
     * These views are made in showDocument. A callback that touches one before a document is shown
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: LinearLayout
    private lateinit var title: TextView
    private lateinit var searchButton: View
    private lateinit var gridButton: View
    private lateinit var editButton: View
    private lateinit var shareButton: View
    private lateinit var thumbnailBar: LinearLayout
    private lateinit var gridView: LinearLayout
    private lateinit var searchView: EditText
    private lateinit var creationView: LinearLayout
    private lateinit var highlightButton: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLoadPdfBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null file only hides the progress bar, while a file also shows the document. LiveData
        // gives the last value to a recreated view, and since onDestroyView cleared pdfFragment,
        // the document is shown again.
        viewModel.file.observe(viewLifecycleOwner) {
            binding?.progressBar?.visibility = View.GONE
            if (it != null) showDocument(it)
        }
        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The presenter hides one open overlay a press; with none open the press goes on
                if (presenter?.isActive() != true) {
                    // Disabling first keeps the re-dispatched press from reaching this callback
                    // again and looping. The callback then stays off for the rest of this view's
                    // life.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    /** Shows the downloaded [file]: the viewer's views, its presenter, then the document in the viewer. */
    private fun showDocument(file: File) {
        // Does nothing when there is no view or a viewer is already shown.
        val root = binding?.rootView ?: return
        if (pdfFragment != null) return
        this.file = file
        val context = root.context
        // The frame needs a generated id because the child fragment transaction below adds the
        // viewer by container id.
        val content = FrameLayout(context).apply { id = View.generateViewId() }
        root.addView(content)
        // The toolbar is filled here but not attached: addToolbar attaches it when the presenter
        // asks.
        toolbar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        title = TextView(context).apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }
        toolbar.addView(title)
        // toolbarButton adds each button to toolbar, so toolbar must exist first. Each click goes
        // to the presenter method given.
        searchButton = toolbarButton(android.R.drawable.ic_menu_search, "search") { presenter?.onMediaClicked() }
        gridButton = toolbarButton(android.R.drawable.ic_dialog_dialer, "grid") { presenter?.onReady() }
        editButton = toolbarButton(android.R.drawable.ic_menu_edit, "edit") { presenter?.onIconChanged() }
        shareButton = toolbarButton(android.R.drawable.ic_menu_share, "share") { presenter?.onAudioStateChanged() }
        thumbnailBar = LinearLayout(context)
        // These views are added over the content frame. Their layout params put the thumbnail bar
        // at the bottom and the search field and highlight bar at the top.
        root.addView(thumbnailBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        gridView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        root.addView(gridView)
        searchView = EditText(context).apply { visibility = View.GONE }
        root.addView(searchView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        creationView = LinearLayout(context).apply { visibility = View.GONE }
        highlightButton = ImageButton(context).apply {
            contentDescription = "highlight"
            // Highlighting starts straight on the viewer, not through the presenter.
            // enableTextHighlight and disableTextHighlight switch this button on and off.
            setOnClickListener { pdfFragment?.enterAnnotationCreationMode(AnnotationTool.HIGHLIGHT) }
        }
        creationView.addView(highlightButton)
        root.addView(creationView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))

        val pdfFragment = PdfFragment.newInstance(file)
        this.pdfFragment = pdfFragment
        // onRead runs while pdfFragment is already set but before the viewer is committed.
        // commitNow then adds the viewer synchronously, within this call.
        presenter = RumRawEvent.ActionSent(this, navDoc).also { it.onRead() }
        childFragmentManager.beginTransaction().add(content.id, pdfFragment).commitNow()
    }

    private fun toolbarButton(icon: Int, name: String, onClick: () -> Unit): View =
        ImageButton(requireContext()).apply {
            setImageResource(icon)
            contentDescription = name
            setOnClickListener { onClick() }
            toolbar.addView(this)
        }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the presenter. Before a document is shown this does nothing.
        presenter?.onWrite()
    }

    override fun onPause() {
        // Forwarded before the superclass call, while the fragment is still resumed.
        presenter?.onAudioEnded()
        super.onPause()
    }

    override fun onDestroyView() {
        // The presenter is told before the references are cleared. After that, callbacks that use
        // pdfFragment do nothing, while those that use the lateinit views still reach the old
        // views.
        presenter?.onAudioReady()
        presenter = null
        pdfFragment = null
        binding = null
        super.onDestroyView()
    }

    override fun addToolbar() {
        // Adding only when detached avoids the exception ViewGroup throws for a child that already
        // has a parent.
        if (toolbar.parent == null) {
            binding?.rootView?.addView(toolbar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        }
    }

    override fun removeToolbar() {
        (toolbar.parent as? ViewGroup)?.removeView(toolbar)
    }

    override fun showToolbar() {
        toolbar.visibility = View.VISIBLE
    }

    override fun hideToolbar() {
        toolbar.visibility = View.GONE
    }

    /**
     * Counts only an attached, shown toolbar. A hidden attached toolbar and a detached visible one
     * both return false.
     */
    override fun isToolbarVisible(): Boolean = toolbar.parent != null && toolbar.visibility == View.VISIBLE

    override fun setToolbarTitle(title: String) {
        this.title.text = title
    }

    override fun registerDocumentListener(listener: DocumentListener) {
        // With no viewer yet, or after the view is destroyed, the listener is not registered and
        // no error is raised.
        pdfFragment?.addDocumentListener(listener)
    }

    override fun unregisterDocumentListener(listener: DocumentListener) {
        pdfFragment?.removeDocumentListener(listener)
    }

    // The stand-in viewer has no annotation or text selection toolbars to hand the controllers and the search document to
    override fun bindAnnotationEditingController(controller: AnnotationEditingController) {}

    override fun unbindAnnotationEditingController() {}

    override fun registerAnnotationEditingModeChangeListener(listener: AnnotationModeListeners.EditingModeChangeListener) {
        pdfFragment?.addOnAnnotationEditingModeChangeListener(listener)
    }

    override fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationModeListeners.EditingModeChangeListener) {
        pdfFragment?.removeOnAnnotationEditingModeChangeListener(listener)
    }

    override fun notifyAnnotationHasChanged(changeEvent: AnnotationItem) {
        pdfFragment?.notifyAnnotationHasChanged(changeEvent)
    }

    override fun bindAnnotationCreationController(controller: AnnotationCreationController) {}

    override fun unbindAnnotationCreationController() {}

    /** Hiding the annotation tools ends the annotation mode they started. */
    override fun hideCreationView() {
        creationView.visibility = View.GONE
        pdfFragment?.exitCurrentlyActiveMode()
    }

    override fun showCreationView() {
        creationView.visibility = View.VISIBLE
    }

    override fun isCreationViewVisible(): Boolean = creationView.visibility == View.VISIBLE

    override fun registerAnnotationCreationModeChangeListener(listener: AnnotationModeListeners.CreationModeChangeListener) {
        pdfFragment?.addOnAnnotationCreationModeChangeListener(listener)
    }

    override fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationModeListeners.CreationModeChangeListener) {
        pdfFragment?.removeOnAnnotationCreationModeChangeListener(listener)
    }

    override fun bindTextSelectionController(controller: TextSelectionController) {}

    override fun unbindTextSelectionController() {}

    override fun registerTextSelectionModeChangeListener(listener: TextSelectionListeners.ModeChangeListener) {
        pdfFragment?.addOnTextSelectionModeChangeListener(listener)
    }

    override fun unregisterTextSelectionModeChangeListener(listener: TextSelectionListeners.ModeChangeListener) {
        pdfFragment?.removeOnTextSelectionModeChangeListener(listener)
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun enableTextHighlight() {
        highlightButton.isEnabled = true
    }

    override fun disableTextHighlight() {
        highlightButton.isEnabled = false
    }

    override fun enableEdit() {
        editButton.visibility = View.VISIBLE
    }

    override fun disableEdit() {
        editButton.visibility = View.GONE
    }

    override fun enableSharing() {
        shareButton.visibility = View.VISIBLE
    }

    override fun disableSharing() {
        shareButton.visibility = View.GONE
    }

    override fun enableSearch() {
        searchButton.visibility = View.VISIBLE
    }

    override fun disableSearch() {
        searchButton.visibility = View.GONE
    }

    override fun hideSearchView() {
        searchView.visibility = View.GONE
    }

    override fun isSearchViewVisible(): Boolean = searchView.visibility == View.VISIBLE

    override fun showSearchView() {
        searchView.visibility = View.VISIBLE
    }

    override fun enableGrid() {
        gridButton.visibility = View.VISIBLE
    }

    override fun disableGrid() {
        gridButton.visibility = View.GONE
    }

    override fun hideGridView() {
        gridView.visibility = View.GONE
    }

    override fun showGridView() {
        gridView.visibility = View.VISIBLE
    }

    override fun isGridViewVisible(): Boolean = gridView.visibility == View.VISIBLE

    /** The toolbar has no Q&A entry to hide. */
    override fun disableQnA() {}

    override fun lockScreenInPortraitMode() {
        // Uses requireActivity, so it throws when the fragment is detached, while
        // clearScreenOrientationMode does nothing then.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun clearScreenOrientationMode() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /** Shares the document's file, [filePath] titling the chooser. */
    override fun showShareView(filePath: String) {
        // Shares the downloaded file, not filePath. file is set before any presenter exists, so it
        // is non-null whenever the presenter can reach this call.
        val uri = FileProvider.getUriForFile(requireContext(), "com.infiniti.meetings.fileprovider", file!!)
        val share = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, filePath))
    }

    /**
     * Both the bar and the grid show numbered labels, not page images.
     */
    override fun setThumbnailBarDocument(document: ViewerDocument) = showPageNumbers(thumbnailBar, document)

    override fun hideThumbnailBar() {
        thumbnailBar.visibility = View.GONE
    }

    override fun showThumbnailBar() {
        thumbnailBar.visibility = View.VISIBLE
    }

    override fun isThumbnailBarVisible(): Boolean = thumbnailBar.visibility == View.VISIBLE

    override fun setThumbnailGridDocument(document: ViewerDocument) = showPageNumbers(gridView, document)

    override fun setModularSearchViewDocument(document: ViewerDocument) {}

    /** The document's pages, by number, in the thumbnail bar or the page grid. */
    private fun showPageNumbers(pages: LinearLayout, document: ViewerDocument) {
        // Clearing first lets a new document replace the old numbers. A document with zero pages
        // leaves the view empty, since 1..0 is an empty range.
        pages.removeAllViews()
        for (page in 1..document.getPageCount()) {
            pages.addView(TextView(requireContext()).apply { text = page.toString() })
        }
    }

    companion object {
        /**
         * These keys must match the reads in navDoc and document.
         */
        const val NAV_DOC_ARG = "nav_doc"
        const val DOCUMENT_ARG = "pdf_document"

        /**
         * Returns the arguments bundle, not a fragment. A null navDoc is stored as a null entry,
         * which navDoc then reads back as null.
         */
        fun newInstance(navDoc: DocumentNavDoc?, document: PDFDocument): Bundle =
            bundleOf(NAV_DOC_ARG to navDoc, DOCUMENT_ARG to document)

        /** The loading screen's arguments before its document is known. */
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc?): Bundle = bundleOf(NAV_DOC_ARG to navDoc)
    }
}
