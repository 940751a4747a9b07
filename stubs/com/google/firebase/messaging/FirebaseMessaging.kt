// Stand-in for Firebase Cloud Messaging's client: hands out this process's push token.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * This is new on each process start, while Firebase's token persists across restarts.
     */
    private val currentToken: String = UUID.randomUUID().toString()

    /** The token the push service delivers this install's messages to. */
    val token: Task<String>
        get() = Tasks.forResult(currentToken)

    companion object {
        private val client by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = client
    }
}
