/*
 * Checks that each of five navigation actions, sent as a NAV_DIRECTIONS_ID extra in an intent URI,
 * brings the app into a screen of the activation package.
 */
package com.prirero.android.activation

import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The activation page's routes (event code, public, SSO, e-mail login and its form) lead to their screens; each is an
 * activation page, whose onCreate stops at its hidden check (ActivationPageFragment.kt:235, the form's own at
 * ActivationEmailFormFragment.kt:61).
 */
@RunWith(RobolectricTestRunner::class)
class ActivationRoutesTest {
    @Test
    fun eachRouteReachesItsPage() {
        for (action in listOf(R.id.to_fragment_event_login, R.id.to_fragment_public_login, R.id.to_fragment_sso,
                R.id.to_fragment_email_login, R.id.to_fragment_email_form)) {
            val failure = runCatching { AppRunner.launch("intent:#Intent;i.NAV_DIRECTIONS_ID=$action;end") }.exceptionOrNull()
            // Each launch is expected to throw. The test passes only when the exception's stack
            // went through an onCreate of a class in that package, and failure.toString() puts the
            // exception in the message when it did not.
            assertTrue(failure.toString(), failure!!.stackTrace.any { it.className.startsWith("com.prirero.android.activation.") && it.methodName == "onCreate" })
        }
    }
}
