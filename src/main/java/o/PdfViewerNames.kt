/*
 * The PDF viewer's document, annotation, save, listener and controller types get further names
 * here. Forwarders reach the current event, the event repository, the app context, the logger and
 * the event tracker. SpanEventMapperClosure28 is a suspending function object that sends its url
 * and params through a new EventRepository for the held event holder, and on success hands back a
 * PdfAnnotationAnswer.
 */
package o

import android.content.Context
import app.EventHolder
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.events.Event
import common.EventRepository
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope

// The PDF viewer's presenter (o/RumRawEvent.kt) under its shrunk names.

typealias `component5$dd_sdk_android_release` = Document
/**
 * ViewerDocument and the alias above name the same Document type; each pair of aliases below
 * likewise shares one type.
 */
typealias ViewerDocument = Document
typealias unregisterFragmentWithRoot = PageAnnotation
typealias AnnotationItem = PageAnnotation
typealias addUserExtraInfo = NoteAnnotation
typealias `access$getDEFAULT_RUM_CONFIG$cp` = SaveOptions
typealias getTelemetrySamplingRate = DocumentListener
typealias `getDataMigrator$dd_sdk_android_release` = AnnotationCreationController
typealias `ConsentAwareFileOrchestrator$Companion` = AnnotationEditingController
typealias `DataMigrator$Companion` = TextSelectionController

/** The current event (its node, event, user) and the dispatcher its requests run on. */
val EventHolder.IconCompatParcelizer get() = currentEvent
/**
 * A get() with no backing field, so every read calls ServiceLocator.eventRepository() again rather
 * than keeping the first result.
 */
val EventHolder.read get() = ServiceLocator.eventRepository().read

/** The presenter's start-up call: what it did is in no file, so it does nothing. */
fun `setOriginalUncaughtExceptionHandler$dd_sdk_android_release`.addOnMultiWindowModeChangedListener() = Unit

/** The app's context. */
object getRandom {
    object IconCompatParcelizer {
        /**
         * Returns whatever AppContextHolder.context holds at the moment of the call.
         */
        fun write(): Context = AppContextHolder.context
    }
}

/** AppLogger: errors, warnings. */
object extractError {
    /**
     * This and RemoteActionCompatParcelizer both log at error level; only IconCompatParcelizer
     * logs a warning.
     */
    fun AudioAttributesCompatParcelizer(message: String?) = AppLogger.error(message)
    fun RemoteActionCompatParcelizer(message: String?) = AppLogger.error(message)
    fun IconCompatParcelizer(message: String?) = AppLogger.warn(message)
    fun read(t: Throwable?) = AppLogger.error(t)
}

/** EventTracker: the tracker, whether an event is valid, whether the user is not to be tracked. */
object readCrashData {
    fun write() = EventTracker.instance
    fun read(event: Event?) = EventTracker.isValid(event)
    fun IconCompatParcelizer() = EventTracker.isDoNotTrack
}

/**
 * Calls track directly; whether the event is valid or the user opted out is asked through
 * readCrashData, not here.
 */
fun EventTracker.AudioAttributesCompatParcelizer(event: Event) = track(event)

/** What a presenter's unused runnable holds. */
class toErrorConnectivity

/** Posts a document's annotations to [url] and reads the server's answer. */
class SpanEventMapperClosure28(
    private val holder: EventHolder,
    private val url: String,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> NetworkResult<Any?> {
    /**
     * A success's data is converted with the shared ObjectMapper into a PdfAnnotationAnswer, so
     * callers find that type inside Success; any other result, such as a failure, is returned
     * exactly as it came.
     */
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> =
        when (val result = EventRepository(holder).read(url, params)) {
            is NetworkResult.Success -> NetworkResult.Success(
                ObjectMapperFactory.getObjectMapper().convertValue(result.data, PdfAnnotationAnswer::class.java))
            else -> result
        }
}
