/*
 * Fetches the annotations of one navigation document and adds them to a layer, running as a
 * suspend block. The request URL comes from a dynamically loaded class, built from the current
 * event and the document id. The fetch runs on the span mapper's dispatcher, and only a successful
 * result is converted and applied.
 */
package app

import o.ClassResolver
import o.ServiceLocator
import android.media.AudioTrack
import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import o.Document
import o.RumRawEvent
import o.SpanEventMapperClosure14

/**
 * Requests the annotations of the loader's document and passes them to the loader.
 */
class RumRawEventActionSentClosure(
        private val sent: RumRawEvent.ActionSent,
        private val layer: Document
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // currentEvent is read without the guard the view model uses, so if it is unset, the
        // exception ends this block.
        val node = ServiceLocator.eventRepository().currentEvent
        val nodeUrl = node.nodeUrl
        val eid = node.eid
        // When navDoc is null, a null docId is passed to the URL builder.
        val docId = sent.navDoc?.docId

        // The request URL is built by a dynamically loaded class
        val url = try {
            val maxVolume = AudioTrack.getMaxVolume()
            (ClassResolver.resolve((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1,
                    (31499 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                    TextUtils.indexOf("", '0', 0) + 33) as Class<*>)
                    .getMethod("read", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, docId) as String
        } catch (e: Throwable) {
            // Rethrows the cause of the reflective InvocationTargetException so that the caller
            // sees the underlying error.
            throw e.cause ?: e
        }

        val mapper = ServiceLocator.spanEventMapper()
        // The annotation request runs on the mapper's IO dispatcher.
        val result = withContext(mapper.dispatcher, SpanEventMapperClosure14(mapper, url))

        // Results that are not Success are ignored, and the layer stays unchanged.
        if (result is NetworkResult.Success) {
            val document = ObjectMapperFactory.getObjectMapper().convertValue(result.data, PdfAnnotationDocument::class.java)
            // Notes are added first and highlights second, both from the same converted document.
            sent.addNoteAnnotations(layer, document)
            sent.addHighlightAnnotations(layer, document)
        }
    }
}
