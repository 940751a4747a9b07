/*
 * Models a fixed-size note annotation. The main constructor passes rect, contents, icon name and
 * false under keys 9, 3, 4000 and 4001. The property-based constructor serves createCopy, which
 * then prepares the new copy.
 */
package o

import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.q1

open class PdfNoteAnnotation : PdfAnnotation {

	constructor(pageIndex: Int, annotationRect: RectF?, contents: String?, iconName: String?) : super(pageIndex) {
		ik.a(annotationRect, "annotationRect")
		ik.a(contents as Any?, "contents")
		properties.a(9, annotationRect)
		properties.a(3, contents)
		properties.a(4000, iconName)
		properties.a(4001, false)
	}

	constructor(properties: q1, isCopy: Boolean) : super(properties, isCopy)

	final override fun getType(): AnnotationType = AnnotationType.NOTE

	final override fun createCopy(): PdfAnnotation {
		val copy: PdfAnnotation = PdfNoteAnnotation(q1(internalAnnotation.getProperties()), true)
		copy.internalAnnotation.prepareForCopy()
		return copy
	}

	// Notes ignore bounding box updates.
	final override fun onBoundingBoxUpdated(rect1: RectF?, rect2: RectF?) {}

	/**
	 * Paired with the empty onBoundingBoxUpdated, this keeps the note's box as given.
	 */
	final override fun isResizable(): Boolean = false
}
