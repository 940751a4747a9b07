package com.prirero.android.pdf.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import app.PdfDocumentViewModel
import com.prirero.android.databinding.FragmentLoadPdfBinding
import com.prirero.android.models.navdoc.DocumentNavDoc

/**
 * The PDF loading screen (fragment_pdf_loading): downloads the document it was opened with (or its nav doc's) and
 * shows its progress until the file is there.
 */
class LoadPdfFragment : Fragment() {

    private val navDoc: DocumentNavDoc?
        get() = arguments?.getSerializable(NAV_DOC_ARG) as? DocumentNavDoc

    /** The document of the arguments, or the nav doc's own. */
    val document: PDFDocument by lazy {
        arguments?.getParcelable(DOCUMENT_ARG)
            ?: navDoc!!.let { PDFDocument(id = it.id, url = it.docLocation, name = it.title.orEmpty()) }
    }

    val viewModel: PdfDocumentViewModel by ViewModelLazy(
        PdfDocumentViewModel::class,
        LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure2(LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure(this)),
        { PdfDocumentViewModel.Factory(document) }
    )

    private var binding: FragmentLoadPdfBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLoadPdfBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.file.observe(viewLifecycleOwner) {
            binding?.progressBar?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val NAV_DOC_ARG = "nav_doc"
        const val DOCUMENT_ARG = "pdf_document"

        fun newInstance(navDoc: DocumentNavDoc?, document: PDFDocument): Bundle =
            bundleOf(NAV_DOC_ARG to navDoc, DOCUMENT_ARG to document)

        /** The loading screen's arguments before its document is known. */
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc?): Bundle = bundleOf(NAV_DOC_ARG to navDoc)
    }
}
