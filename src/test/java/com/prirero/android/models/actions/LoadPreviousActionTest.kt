package com.prirero.android.models.actions

import com.infiniti.meetings.AppRunner
import com.prirero.android.modules.feed.InlineBlockInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A feed post's earlier replies: a load that fails hands on none. */
@RunWith(RobolectricTestRunner::class)
class LoadPreviousActionTest {
    @Test
    fun aFailedLoadHandsOnNoReplies() {
        AppRunner.launch(null)
        var loaded: List<InlineBlockInfo>? = null
        // the script's request stops at the app scripts' hidden URL (ExecuteAppScriptFlow2.kt:25), so no result arrives
        runBlocking { LoadPreviousAction().execute { loaded = it } }
        assertEquals(emptyList<InlineBlockInfo>(), loaded)
    }
}
