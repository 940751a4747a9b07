/*
 * Renews the server session of the active event and tears that event down after repeated
 * authorization failures. renewCurrentSession fetches the active event from the database and hands
 * renewSession a callback that flips its result to false. renewSession tries the renew endpoint up
 * to three times, stopping at the first success. A nested NavDeepLinkRequest splits an Intent into
 * uri, action and MIME type.
 */
package o

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.net.Uri
import androidx.room.withTransaction
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.prirero.android.domain.data.model.PrireRoEvent
import java.net.HttpURLConnection
import kotlinx.coroutines.delay

class SyncEventSessionUseCase(private val eventDataMapper: SpanEventMapper,
							  private val logger: DatadogRUMUncaughtThrowableStrategy,
							  private val broadcastManager: LocalBroadcastManager) :
		LogAttributes {

	override suspend fun renewCurrentSession(): Boolean {
		var done = true
		// No active event leaves the result true.
		eventDataMapper.db.appDao().getActiveEvent()?.let {
			renewSession(it) { done = false }
		}
		return done
	}


	override suspend fun renewSession(event: PrireRoEvent, function: (() -> Unit)?) {
		val requestBuilder = StringBuilder()
				.append(event.nodeUrl)
				.append(String.format("/api/v1/eid/%s/renew-session", event.eid))
		val headers = event.getServerAuthHeaders()
		var unauthorizedCount = 0

		// The return on success leaves renewSession entirely. Teardown needs three 401 responses:
		// 401, 500, 401 counts only two and simply ends.
		repeat(3) {
			val renewalResponse = logger
					.requestSessionRenewal(requestBuilder.toString(), headers)
					.execute()
			if (renewalResponse.isSuccessful) return
			if (HttpURLConnection.HTTP_UNAUTHORIZED == renewalResponse.code()) {
				unauthorizedCount++
				if (unauthorizedCount == 3) {
					function?.invoke()
					GlobalRum.get().addError("Impossible to renew session after 3 retries." ,
							RumErrorSource.NETWORK, null, mapOf())
					eventDataMapper.deleteEvent(event)
					// Its result decides the broadcast flag: 0 means go to landing.
					val toLanding = eventDataMapper.db.withTransaction(SpanEventMapperClosure11(eventDataMapper))
					val stringIntent = Intent(INTENT_TEARDOWN_EVENT).apply {
						putExtra(INTENT_TEARDOWN_EVENT_TO_LANDING, toLanding == 0)
					}
					broadcastManager.sendBroadcast(stringIntent)
				} else {
					// Random 0–1000 ms pause between unauthorized attempts; other failures retry
					// immediately.
					val random = (0..1000L).random() //in milliseconds
					delay(random)
				}
			}
		}
	}

	companion object {
		private const val INTENT_TEARDOWN_EVENT = "SyncActivationUseCase.INTENT_TEARDOWN_EVENT"
		private const val INTENT_TEARDOWN_EVENT_TO_LANDING =
				"SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING"
	}

	/**
	 * Read-only from outside: setters are private and set once by the constructor.
	 */
	class NavDeepLinkRequest {
		var uri: Uri? = null
			private set
		var action: String? = null
			private set
		var mimeType: String? = null
			private set

		/**
		 * Splits an Intent into its data, action and type.
		 */
		constructor(intent: Intent) : this(intent.data, intent.action, intent.type)

		private constructor(uri: Uri?, action: String?, mimeType: String?) {
			this.uri = uri
			this.action = action
			this.mimeType = mimeType
		}

		/**
		 * Only non-null fields are printed, e.g. action VIEW alone gives NavDeepLinkRequest{
		 * action=VIEW }.
		 */
		override fun toString(): String {
			val sb = StringBuilder()
			sb.append("NavDeepLinkRequest")
			sb.append("{")
			if (uri != null) {
				sb.append(" uri=")
				sb.append(uri.toString())
			}
			if (action != null) {
				sb.append(" action=")
				sb.append(action)
			}
			if (mimeType != null) {
				sb.append(" mimetype=")
				sb.append(mimeType)
			}
			sb.append(" }")
			return sb.toString()
		}
	}
}
