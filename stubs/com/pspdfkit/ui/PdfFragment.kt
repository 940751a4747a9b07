// Stand-in for PSPDFKit's PdfFragment (not served, no renderer rebuilt): opens the PDF file, shows each page as a
// placeholder and hands the loaded document and page taps to its document listeners; in highlight mode a tap on a
// page with text highlights it (no position without a renderer).
package com.pspdfkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import android.graphics.RectF
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import o.AnnotationCreationController
import o.AnnotationModeListeners
import o.Document
import o.DocumentListener
import o.HighlightAnnotation
import o.PageAnnotation
import o.TextSelectionListeners
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class PdfFragment : Fragment() {
    private val documentListeners = CopyOnWriteArrayList<DocumentListener>()
    private val creationModeListeners = CopyOnWriteArrayList<AnnotationModeListeners.CreationModeChangeListener>()
    private val creationController = object : AnnotationCreationController {}
    private var creationTool: AnnotationTool? = null
    private var pages: LinearLayout? = null

    var document: Document? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pages = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        this.pages = pages
        return ScrollView(inflater.context).apply { addView(pages) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val document = try {
            Document(File(requireArguments().getString(FILE_ARG)!!))
        } catch (e: Exception) {
            documentListeners.forEach { it.onDocumentLoadFailed(e) }
            return
        }
        this.document = document
        for (pageIndex in 0 until document.getPageCount()) {
            pages?.addView(TextView(view.context).apply {
                text = pageLabel(document, pageIndex)
                setOnClickListener {
                    documentListeners.forEach { it.onPageChanged(document, pageIndex) }
                    if (creationTool == AnnotationTool.HIGHLIGHT) {
                        highlight(document, pageIndex)
                    } else {
                        documentListeners.forEach { it.onPageClick(document, pageIndex, null, null, null) }
                    }
                }
            })
        }
        documentListeners.forEach { it.onDocumentLoaded(document) }
    }

    override fun onDestroyView() {
        pages = null
        super.onDestroyView()
    }

    /** Shows the annotation's page again, with its annotation count. */
    fun notifyAnnotationHasChanged(annotation: PageAnnotation) {
        val document = document ?: return
        val pageIndex = annotation.AudioAttributesCompatParcelizer.a(1, 0)
        (pages?.getChildAt(pageIndex) as? TextView)?.text = pageLabel(document, pageIndex)
    }

    private fun highlight(document: Document, pageIndex: Int) {
        if (document.getPageText(pageIndex).isEmpty()) return
        val highlight = HighlightAnnotation(pageIndex, listOf(RectF()))
        document.getAnnotationProvider().addAnnotationToPage(highlight)
        notifyAnnotationHasChanged(highlight)
    }

    private fun pageLabel(document: Document, pageIndex: Int): String {
        val annotations = document.getAnnotationProvider().getAllAnnotationsOfType(
            java.util.EnumSet.allOf(com.pspdfkit.annotations.AnnotationType::class.java))
            .count { it.AudioAttributesCompatParcelizer.a(1, -1) == pageIndex }
        return "${pageIndex + 1} / ${document.getPageCount()}" + if (annotations > 0) " ($annotations)" else ""
    }

    fun addDocumentListener(listener: DocumentListener) {
        documentListeners.addIfAbsent(listener)
    }

    fun removeDocumentListener(listener: DocumentListener) {
        documentListeners.remove(listener)
    }

    fun enterAnnotationCreationMode(tool: AnnotationTool) {
        creationTool = tool
        creationModeListeners.forEach { it.onEnterAnnotationCreationMode(creationController) }
    }

    fun exitCurrentlyActiveMode() {
        if (creationTool == null) return
        creationTool = null
        creationModeListeners.forEach { it.onExitAnnotationCreationMode(creationController) }
    }

    fun addOnAnnotationCreationModeChangeListener(listener: AnnotationModeListeners.CreationModeChangeListener) {
        creationModeListeners.addIfAbsent(listener)
    }

    fun removeOnAnnotationCreationModeChangeListener(listener: AnnotationModeListeners.CreationModeChangeListener) {
        creationModeListeners.remove(listener)
    }

    // No annotation editing or text selection mode is ever entered: their listeners are never called

    fun addOnAnnotationEditingModeChangeListener(listener: AnnotationModeListeners.EditingModeChangeListener) {}

    fun removeOnAnnotationEditingModeChangeListener(listener: AnnotationModeListeners.EditingModeChangeListener) {}

    fun addOnTextSelectionModeChangeListener(listener: TextSelectionListeners.ModeChangeListener) {}

    fun removeOnTextSelectionModeChangeListener(listener: TextSelectionListeners.ModeChangeListener) {}

    companion object {
        private const val FILE_ARG = "file"

        @JvmStatic
        fun newInstance(file: File): PdfFragment = PdfFragment().apply { arguments = bundleOf(FILE_ARG to file.path) }
    }
}
