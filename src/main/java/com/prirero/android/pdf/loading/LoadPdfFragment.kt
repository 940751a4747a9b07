package com.prirero.android.pdf.loading

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.models.navdoc.DocumentNavDoc

/** The PDF loading screen (fragment_pdf_loading) and its arguments: the nav doc it was opened from and the document. */
class LoadPdfFragment : Fragment() {
    companion object {
        const val NAV_DOC_ARG = "nav_doc"
        const val DOCUMENT_ARG = "pdf_document"

        fun newInstance(navDoc: DocumentNavDoc?, document: PDFDocument): Bundle =
            bundleOf(NAV_DOC_ARG to navDoc, DOCUMENT_ARG to document)

        /** The loading screen's arguments before its document is known. */
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc?): Bundle = bundleOf(NAV_DOC_ARG to navDoc)
    }
}
