/*
 * The instance is created lazily, under the lazy lock, on the first getInstance call, and its
 * random UUID is fixed at that point. The id therefore lasts for the whole process and changes
 * when the process restarts.
 */
package core

import java.util.UUID

/**
 * The analytics session: one id for each run of the app.
 */
class SessionStore private constructor() {
    private val sessionId: String = UUID.randomUUID().toString()

    fun getSessionId(): String = sessionId

    companion object {
        private val store by lazy { SessionStore() }

        @JvmStatic
        fun getInstance(): SessionStore = store
    }
}
