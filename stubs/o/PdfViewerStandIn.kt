// Stand-in for PSPDFKit's document, annotations and viewer listeners (not served, no renderer rebuilt): a document
// counts its pages, reads their text (uncompressed content streams only) and holds its annotations in memory.
package o

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.pspdfkit.annotations.AnnotationType
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.EnumSet

/** A PDF document opened from its file. */
open class Document(val file: File) {
    private val pageTexts = file.readText(Charsets.ISO_8859_1).let { pdf ->
        val pages = PAGE.findAll(pdf).toList()
        pages.mapIndexed { i, page ->
            val end = minOf(pdf.indexOf("endobj", page.range.first).takeIf { it >= 0 } ?: pdf.length,
                pages.getOrNull(i + 1)?.range?.first ?: pdf.length)
            CONTENTS.find(pdf.substring(page.range.first, end))?.let { ref ->
                Regex("(?<!\\d)${ref.groupValues[1]}\\s+obj(.*?)endobj", RegexOption.DOT_MATCHES_ALL).find(pdf)
            }?.let { stream -> TEXT.findAll(stream.groupValues[1]).joinToString(" ") { it.groupValues[1] } }.orEmpty()
        }
    }
    private val pageCount = pageTexts.size.coerceAtLeast(1)
    private val annotationProvider = AnnotationProvider(this)
    internal var modified = false

    fun getPageCount(): Int = pageCount

    /** The text shown by the page's content stream (its `Tj` strings). */
    fun getPageText(pageIndex: Int): String = pageTexts.getOrElse(pageIndex) { "" }

    fun wasModified(): Boolean = modified

    fun getAnnotationProvider(): AnnotationProvider = annotationProvider

    /** The annotations stay in memory (the app's code saves them): a save only clears the modified flag. */
    @Throws(IOException::class)
    fun saveIfModified(): Boolean = modified.also { modified = false }

    companion object {
        private val PAGE = Regex("/Type\\s*/Page(?![a-zA-Z])")
        private val CONTENTS = Regex("/Contents\\s+(\\d+\\s+\\d+)\\s+R")
        private val TEXT = Regex("\\(([^)]*)\\)\\s*Tj")
    }
}

/** The annotations of a document's pages. */
class AnnotationProvider internal constructor(private val document: Document) {
    private val annotations = ArrayList<PageAnnotation>()

    fun addAnnotationToPage(annotation: PageAnnotation) {
        annotations.add(annotation)
        document.modified = true
    }

    fun getAllAnnotationsOfType(types: EnumSet<AnnotationType>): List<PageAnnotation> =
        annotations.filter { it.`MediaBrowserCompat$CustomActionResultReceiver`() in types }
}

/** An annotation's properties by key: 1 the page index, 7 the creation date, 10 the colour. */
class AnnotationProperties internal constructor() {
    private val values = HashMap<Int, Any>()

    /** The value under [key]; a key not yet held takes [value]. */
    fun a(key: Int, value: Int): Int = values.getOrPut(key) { value } as Int

    fun b(key: Int): Date? = values[key] as? Date

    internal fun put(key: Int, value: Any) {
        values[key] = value
    }
}

/** An annotation on a page. */
abstract class PageAnnotation(pageIndex: Int, private val type: AnnotationType) {
    @JvmField
    val AudioAttributesCompatParcelizer = AnnotationProperties().apply { put(1, pageIndex); put(7, Date()) }
    private var contents: String? = null

    /** The annotation's type. */
    fun `MediaBrowserCompat$CustomActionResultReceiver`(): AnnotationType = type

    /** The annotation's contents. */
    fun IconCompatParcelizer(): String? = contents

    fun write(contents: String?) {
        this.contents = contents
    }

    /** The annotation's bounding box. */
    abstract fun RemoteActionCompatParcelizer(outRect: RectF?): RectF
}

/** A note: its box on the page, its contents and icon name. */
class NoteAnnotation(pageIndex: Int, private val box: RectF, contents: String?, val iconName: String) :
    PageAnnotation(pageIndex, AnnotationType.NOTE) {
    init {
        write(contents)
    }

    override fun RemoteActionCompatParcelizer(outRect: RectF?): RectF = (outRect ?: RectF()).apply { set(box) }
}

/** A highlight over the rects of a page. */
class HighlightAnnotation(pageIndex: Int, private val rects: List<RectF>) : PageAnnotation(pageIndex, AnnotationType.HIGHLIGHT) {
    /** The highlighted rects. */
    fun MediaDescriptionCompat(): List<RectF> = rects

    /** No renderer: the highlighted text is not extracted. */
    fun `MediaSessionCompat$ResultReceiverWrapper`(): String = ""

    override fun RemoteActionCompatParcelizer(outRect: RectF?): RectF =
        (outRect ?: RectF()).apply { setEmpty(); rects.forEach { union(it) } }
}

/** The options of a document's save. */
class SaveOptions

/** The controllers of the annotation creation, annotation editing and text selection modes. */
interface AnnotationCreationController
interface AnnotationEditingController
interface TextSelectionController

/** The listener of a document's loading, saving and pages. */
interface DocumentListener {
    fun onDocumentLoaded(document: Document)
    fun onDocumentLoadFailed(exception: Throwable?)
    fun onDocumentSave(document: Document?, saveOptions: SaveOptions?): Boolean
    fun onDocumentSaved(document: Document)
    fun onDocumentSaveFailed(document: Document, exception: Throwable)
    fun onDocumentSaveCancelled(document: Document)
    fun onDocumentZoomed(document: Document?, pageIndex: Int, scaleFactor: Float)
    fun onPageClick(document: Document, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?,
        clickedAnnotation: PageAnnotation?): Boolean
    fun onPageUpdated(document: Document?, pageIndex: Int)
    fun onPageChanged(document: Document, pageIndex: Int)
    fun onDocumentClick(): Boolean
}

object AnnotationModeListeners {
    interface CreationModeChangeListener {
        fun onEnterAnnotationCreationMode(controller: AnnotationCreationController)
        fun onChangeAnnotationCreationMode(controller: AnnotationCreationController)
        fun onExitAnnotationCreationMode(controller: AnnotationCreationController)
    }

    interface EditingModeChangeListener {
        fun onEnterAnnotationEditingMode(controller: AnnotationEditingController)
        fun onChangeAnnotationEditingMode(controller: AnnotationEditingController)
        fun onExitAnnotationEditingMode(controller: AnnotationEditingController)
    }
}

object TextSelectionListeners {
    interface ModeChangeListener {
        fun onEnterTextSelectionMode(controller: TextSelectionController)
        fun onExitTextSelectionMode(controller: TextSelectionController)
    }
}

/** PSPDFKit's preferences: [write] reads and edits its stored values. */
class HostsSanitizer private constructor(@JvmField val write: Values) {

    class Values internal constructor(private val preferences: SharedPreferences) {
        fun a(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

        fun a(): SharedPreferences.Editor = preferences.edit()
    }

    companion object {
        @JvmStatic
        fun IconCompatParcelizer(context: Context) =
            HostsSanitizer(Values(context.getSharedPreferences("pspdfkit_preferences", Context.MODE_PRIVATE)))
    }
}
