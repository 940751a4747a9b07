package com.prirero.android.fragments.conversation

import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import kotlinx.coroutines.runBlocking
import o.NewMessageNavView
import com.prirero.android.fragments.conversation.performSearchOnServer as searchRecipientsOnServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The new message screen's recipient search. */
@RunWith(RobolectricTestRunner::class)
class NewMessageSearchTest {
    @Test
    fun recipientInputIsEnabledAgainWhenTheSearchGivesNoResult() {
        val activity = AppRunner.launch(null)
        // the screen itself doesn't open here: its view model stops at hidden code (ConversationDetailViewModel.kt:86)
        val screen = NewMessageNavFragment()
        val navView = NewMessageNavView(screen, null, activity.layoutInflater.inflate(R.layout.fragment_new_message, null))
        navView.binding.recipientInput.isEnabled = false

        // the search request stops at the app scripts' hidden URL (ExecuteAppScriptFlow2.kt:25), so no result arrives
        runBlocking { screen.searchRecipientsOnServer("Ada") }
        assertTrue(navView.binding.recipientInput.isEnabled)
    }
}
