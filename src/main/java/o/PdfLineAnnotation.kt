/*
 * Models a straight line annotation whose two endpoints travel under property key 100 as a
 * one-element list holding a two-point list. The point constructor and setPoints both build that
 * shape with createLines, getEndpoints reads it back, and getPointList wraps the result as a
 * two-item list. setPoints also resynchronizes the annotation with its native object after the
 * change.
 */
package o

import android.graphics.PointF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.q1
import java.util.Arrays

open class PdfLineAnnotation : PdfLineBaseAnnotation {

	constructor(pageIndex: Int, point1: PointF?, point2: PointF?) : super(pageIndex) {
		ik.a(point1, "point1")
		ik.a(point2, "point2")
		properties.a(100, createLines(point1, point2))
	}

	constructor(properties: q1, isCopy: Boolean) : super(properties, isCopy)

	final override fun setLineEnds(startType: LineEndType?, endType: LineEndType?) {
		super.setLineEnds(startType, endType)
	}

	final override fun getType(): AnnotationType = AnnotationType.LINE

	final override fun getLineEnds(): ValuePair<LineEndType, LineEndType> {
		return super.getLineEnds()
	}

	final override fun getPointList(): List<PointF> {
		val endpoints = getEndpoints()
		return Arrays.asList(endpoints.first, endpoints.second)
	}

	/**
	 * Returns fresh PointF copies, so callers cannot alter the stored points. A missing or empty
	 * list, or a first line with fewer than two points, yields two (0,0) points. Example:
	 * [[(1,2),(3,4)]] gives ((1,2),(3,4)).
	 */
	fun getEndpoints(): ValuePair<PointF, PointF> {
		val lines: List<*>? = properties.a(100, ArrayList::class.java)
		if (lines != null && lines.size != 0) {
			val line = lines[0] as List<*>
			if (line.size < 2) {
				return ValuePair(PointF(), PointF())
			}
			return ValuePair(PointF((line[0] as PointF).x, (line[0] as PointF).y),
					PointF((line[1] as PointF).x, (line[1] as PointF).y))
		}
		return ValuePair(PointF(), PointF())
	}

	fun setPoints(point1: PointF?, point2: PointF?) {
		ik.a(point1, "point1", "Points may not be null.")
		ik.a(point2, "point2", "Points may not be null.")
		properties.a(100, createLines(point1, point2))
		internalAnnotation.synchronizeToNativeObjectIfAttached(true, true)
	}

	/**
	 * The copy is built through the isCopy constructor, then prepared before being returned.
	 */
	final override fun createCopy(): PdfAnnotation {
		val copy: PdfAnnotation = PdfLineAnnotation(q1(internalAnnotation.getProperties()), true)
		copy.internalAnnotation.prepareForCopy()
		return copy
	}

	companion object {
		// A line is stored as a single polyline made of its two points.
		@JvmStatic
		internal fun createLines(point1: PointF?, point2: PointF?): List<List<PointF?>> {
			val lines = ArrayList<List<PointF?>>(1)
			val line = ArrayList<PointF?>(2)
			line.add(point1)
			line.add(point2)
			lines.add(line)
			return lines
		}
	}
}
