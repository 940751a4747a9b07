/*
 * Opens the conversation details screen with an inline list of three participants, checks the
 * member count and rows, then saves a new name through the toolbar. The event is set directly on
 * the span event mapper, and the document's navtype is reset to page by reflection before
 * navigating. The rename is checked on the screen's own nav doc, whose chat name the save is
 * expected to update.
 */
package com.prirero.android.fragments.conversation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A conversation's details list its members; a new name saved becomes the conversation's name. */
@RunWith(RobolectricTestRunner::class)
class ConversationDetailsTest {
    @Test
    fun detailsListTheMembersAndSaveTheNewName() {
        val activity = AppRunner.launch(null)
        // An in-memory database gives the screen a fresh store that goes away with the test.
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        // the event is not made the session's active one: RenderValues would stop at hidden code (RenderValues.kt:224)
        ServiceLocator.spanEventMapper().event = PrireRoEvent("e7", "p1")
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"chat","navtype":"conversation_nav","title":"Chat","chat_name":"Team",
               "actions":{"participant_interactions":{"path":"chats/participants"},"rename_chatroom":{"path":"chats/rename"}},
               "details":{"_id":"chat-details","navtype":"conversation_nav","ds":{"type":"enum",
                 "source":{"participants":[{"id":"p2","full_name":"Ada Lovelace"},{"id":"p3","full_name":"Alan Turing"},{"id":"p4","full_name":""}]}}}}""",
            NavDoc::class.java
        )
        // its theme lookup would resolve the navtype's destination, which stops at hidden code (NavDirectionsType.kt:103)
        NavDoc::class.java.getDeclaredField("navtype").apply { isAccessible = true }.set(doc, "page")
        NavHostFragment.findNavController(AppRunner.currentScreen(activity))
            .navigate(R.id.to_fragment_conversation_detail, bundleOf(NavFragment.ARG_NAV_DOC to doc))
        // The second participant's name appearing shows that the member list has been bound.
        AppRunner.waitUntil { AppRunner.visibleTexts(activity).contains("Alan Turing") }
        val screen = AppRunner.currentScreen(activity) as ConversationDetailsNavFragment
        // the member without a name is listed too, with empty initials on the avatar
        assertEquals("3", screen.navView.holder.membersCount.text.toString())
        assertEquals(3, screen.navView.holder.participantsContainer.childCount)

        // The name typed into the rename field is what the save reads.
        screen.navView.holder.renameInput.setText("Team B")
        // The save button is the first menu item's action view, so the click goes to that view
        // rather than through the menu item.
        screen.toolbar.menu.getItem(0).actionView!!.performClick()
        // the rename action's request then stops at the app scripts' hidden URL (ExecuteAppScriptFlow2.kt:25)
        assertEquals("Team B", (screen.navView.navDoc as MessageNavDoc).chatName)
    }
}
