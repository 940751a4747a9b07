package app

import o.ClassResolver
import o.ServiceLocator
import android.media.AudioTrack
import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Requests the annotations of the loader's document and passes them to the loader.
 */
class RumRawEventActionSentClosure(
        private val sent: PdfAnnotationsLoader,
        private val layer: AnnotationLayer
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the view model, this does not guard currentEvent being unset, so it throws in
        // that case.
        val node = ServiceLocator.eventRepository().currentEvent
        val nodeUrl = node.nodeUrl
        val eid = node.eid
        val docId = sent.document.docId

        // The request URL is built by a dynamically loaded class
        val url = try {
            val maxVolume = AudioTrack.getMaxVolume()
            (ClassResolver.resolve((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1,
                    (31499 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                    TextUtils.indexOf("", '0', 0) + 33) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, docId) as String
        } catch (e: Throwable) {
            // Unwraps the reflective wrapper so callers see the original exception.
            throw e.cause ?: e
        }

        val mapper = ServiceLocator.eventRepository()
        // The annotation request runs on the repository's IO context.
        val result = withContext(mapper.ioContext, SpanEventMapperClosure14(null, mapper, url))

        // Any non-success result is ignored, so no annotations are loaded or shown.
        if (result is NetworkResult.Success) {
            val document = result.data as PdfAnnotationDocument
            // Annotations are loaded into the layer before they are shown.
            sent.loadAnnotations(layer, document)
            sent.showAnnotations(layer, document)
        }
    }
}
