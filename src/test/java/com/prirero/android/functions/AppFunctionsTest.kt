package com.prirero.android.functions

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SplashFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.TokenRevocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import o.BlocksListPresenter
import o.NavArguments
import o.ScanNavView
import o.ServiceLocator
import o.SignalSocket
import o.WebViewPool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app-script functions that reach their result, each run as a card action's target runs. */
@RunWith(RobolectricTestRunner::class)
class AppFunctionsTest {
    /** An activation makes its event the app's current one: the next test starts without it. */
    @After
    fun clearEvent() {
        app.EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun httpReqPostsItsBodyToItsUrl() {
        val backend = AppRunner.backend()
        // The backend must know the path before the request arrives. The target's JSON sets the
        // method, the full url on the backend, and the body.
        backend.putDocument("forms/rsvp", "{}")
        AppRunner.launch("""prirero://httpreq?{"method":"POST","url":"${backend.url()}forms/rsvp","body":"yes"}""")

        // requests() holds "METHOD /path" entries. Launching doesn't wait for the request, so the
        // test polls for it.
        AppRunner.waitUntil { "POST /forms/rsvp" in backend.requests() }
        assertEquals("yes", backend.body("POST /forms/rsvp"))
    }

    @Test
    fun logoutLeavesTheEventAndOpensTheEventList() {
        val activity = start()
        val event = PrireRoEvent("e1", "p1", actCode = "EVT1")
        // The event is activated and given an invitation token, so logout has both to undo.
        runBlocking { ServiceLocator.spanEventMapper().activateEvent(event) }
        ServiceLocator.spanEventMapper().invitationToken.set("token-1")

        run(activity, "prirero://logout")
        AppRunner.waitUntil { AppRunner.currentScreen(activity) is EventListFragment }

        assertTrue(AppRunner.currentScreen(activity) is EventListFragment)
        // The token is cleared to an empty string, not null.
        assertEquals("", ServiceLocator.spanEventMapper().invitationToken.get())
        // Room refuses queries on the main thread by default, so the read runs on Dispatchers.IO.
        val stored = runBlocking(Dispatchers.IO) { ServiceLocator.spanEventMapper().db.appDao().getAllEvents() }
        // The event's row is kept but is no longer active. single fails if e1 is stored more or
        // less than once.
        assertFalse(stored.single { it.eid == "e1" }.activeEvent)
    }

    /** With two accounts holding invitation tokens, the logout goes on once, after both revocations answered. */
    @Test
    fun logoutGoesOnOnceAfterEveryTokenIsRevoked() {
        start()
        val revoker = object : TokenRevocation.Revoker {
            // The revoker answers success inside the call, so both revocations finish before
            // revokeInvitationToken returns.
            override fun revokeInvitation(account: DBAccount, callback: TokenRevocation.Callback?) = callback!!.onRevokeSuccess()
        }
        var answers = 0
        val callback = object : TokenRevocation.Callback {
            override fun onRevokeSuccess() { answers++ }
            override fun onRevokeError(httpCode: Int?) { answers++ }
        }
        val accounts = listOf("t1", "t2").map { DBAccount(it, DBAccount.Type.Email, token = it) }
        LogoutFunction().revokeInvitationToken(accounts, revoker, callback)
        // There are two accounts but only one answer: the callback is called once for the whole
        // set.
        assertEquals(1, answers)
    }

    @Test
    fun openEventsListOpensTheEventList() {
        val activity = start()
        run(activity, "prirero://openeventslist")
        // There is no wait: the navigation finishes within run's three idles.
        assertTrue(AppRunner.currentScreen(activity) is EventListFragment)
    }

    /** A closer pops the screen and runs its success targets; a reset goes back to the graph's start. */
    @Test
    fun closeLastNavPopsAndRunsItsSuccessTarget() {
        val activity = start()
        run(activity, "prirero://openeventslist")
        // The success target's own query is escaped JSON inside the outer JSON. It shows the
        // loading indicator, so a visible indicator proves the target ran after the pop.
        run(activity, """prirero://closeLastNav?{"on":[{"type":"success","target":"prirero://showloadingindicator?{\"show\":true}"}]}""")

        // After the pop the event list is gone, leaving the SplashFragment start screen.
        assertTrue(AppRunner.currentScreen(activity) is SplashFragment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loading_indicator)!!.visibility)
    }

    @Test
    fun closeFullScreenNavPopsTheScreen() {
        val activity = start()
        run(activity, "prirero://openeventslist")
        run(activity, "prirero://closefullscreennav")
        assertTrue(AppRunner.currentScreen(activity) is SplashFragment)
    }

    @Test
    fun resetNavigationGoesBackToTheStart() {
        val activity = start()
        run(activity, "prirero://openeventslist")
        run(activity, "prirero://openeventslist")
        // Two event lists are stacked above the start before the reset.
        run(activity, "prirero://resetnavigation")

        assertTrue(AppRunner.currentScreen(activity) is SplashFragment)
        // popBackStack returns false, so nothing is left above the start screen.
        assertFalse((activity as PrireRoActivity).navController!!.popBackStack())
    }

    @Test
    fun signalHandlerSendsASignalAndHandsOnTheOnesItListensTo() {
        val backend = AppRunner.backend()
        val activity = start()
        val hub = backend.signals()
        // The session key and nodeUrl come from the test hub, so the app's socket connects to it
        // for event e6.
        val event = PrireRoEvent("e6", "p6", authKey = backend.openSession("e6"), nodeUrl = hub.nodeUrl())
        runBlocking { ServiceLocator.spanEventMapper().activateEvent(event) }
        // The app's registry is one per process; an earlier test may have left it connected to its own event.
        ServiceLocator.signalRegistry().socket = null
        // another attendee's app, listening for quiz answers
        val answers = mutableListOf<Map<String, Any>>()
        // A second socket stands in for another attendee, with listener "other" for quiz:answer
        // signals.
        SignalSocket().apply {
            addListener(object : SignalSocket.SignalListener("other", "quiz:answer") {
                override fun onSignalReceived(signal: Map<String, Any>) {
                    answers += signal
                }
            })
            connect(null)
        }
        // it listens once the hub passes it a signal
        assertEquals(1, hub.publish("e6", mapOf("type" to "quiz:answer", "answer" to 0)))
        // This wait, together with the publish count of 1 asserted above, confirms the other
        // socket is receiving before the app sends anything.
        AppRunner.waitUntil { answers.isNotEmpty() }
        // Cleared so the check below sees only the app's own signal.
        answers.clear()
        val notified = mutableListOf<Intent>()
        // Collects "webview:notify" broadcasts, through which the app hands signals on to its web
        // views.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                notified += intent
            }
        }, IntentFilter("webview:notify"))

        // Registers listener l1 for quiz:open on the app's socket.
        run(activity, """prirero://signalhandler?{"name":"addSignalListener","type":"quiz:open","listenerId":"l1"}""")
        // The sent answer goes through the hub to the other socket. single() requires exactly one
        // delivery.
        run(activity, """prirero://signalhandler?{"name":"sendSignal","signal":{"type":"quiz:answer","answer":2}}""")
        AppRunner.waitUntil { answers.isNotEmpty() }
        assertEquals(2, answers.single()["answer"])

        try {
            // A quiz:open from the hub must reach the app's listener as one broadcast whose data
            // holds l1 and the signal itself.
            assertEquals(1, hub.publish("e6", mapOf("type" to "quiz:open", "quiz" to "q1")))
            AppRunner.waitUntil { notified.isNotEmpty() }
            val data = notified.single().getSerializableExtra("webview:data") as Map<*, *>
            assertEquals("l1", data["listenerId"])
            assertEquals("q1", (data["signal"] as Map<*, *>)["quiz"])
        } finally {
            // Runs even when an assertion fails, so later tests don't inherit this connection.
            AppRunner.resetSignalRegistry()
        }
    }

    @Test
    fun evalRunsItsScriptInTheScreensWebView() {
        val (activity, webView) = openScanNav()
        // The js value is loaded as a javascript: URL in the scan screen's web view.
        run(activity, """prirero://eval?{"js":"showBadge(3)"}""")
        assertEquals("javascript:showBadge(3)", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun flushWebViewsPoolDestroysThePooledWebViews() {
        val (activity, webView) = openScanNav()
        run(activity, "prirero://flushwebviewspool")
        // The pool is emptied and the web view it held is destroyed.
        assertTrue(WebViewPool.getInstance().webViews.isEmpty())
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }

    /** A posted notification reaches the screens' in-app notices: the blocks list's presenter removes the block it names. */
    @Test
    fun postNotificationReachesTheBlocksListsLiveUpdates() {
        val activity = start() as FragmentActivity
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"news","navtype":"blocks_list_nav","title":"News","ds":{"type":"enum","source":[]}}""", BlocksListNavDoc::class.java)
        // The doc's _id "news" matches the notification's target. The presenter comes from the
        // activity's ViewModelProvider with the doc in its bundle.
        val presenter = ViewModelProvider(activity, BlocksListPresenter.Factory(activity, bundleOf("nav_doc" to doc)))[BlocksListPresenter::class.java]

        run(activity, """prirero://postnotification?{"name":"blocks:new-content","data":{"target":"news","action_label":"1 new post",""" +
            """"blocks":[{"block_type":"block_text","id":"n1","data":{"content":{"title":"Doors open"},"theme":{}}}]}}""")
        // Sections start out null, so the test waits until they are set, then expects only block
        // n1.
        AppRunner.waitUntil { presenter.currentState().sections != null }

        assertEquals(listOf("n1"), presenter.currentState().sections!!.map { it.id() })
    }

    /** A notification without a name is not posted, and the screen goes on. */
    @Test
    fun postNotificationWithoutANameIsNotPosted() {
        val activity = start()
        run(activity, """prirero://postnotification?{"data":{"target":"news"}}""")
        // With no name, nothing is posted, and the activity must not be finishing.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun showLegalRequirementsAsksToAcceptThem() {
        val activity = start()
        run(activity, """prirero://showlegalrequirements?{"legal_requirements":[{"id":"tos","label":"I accept the terms"}]}""")

        // The dialog is looked up by its tag in the current screen's child fragment manager.
        val dialog = AppRunner.currentScreen(activity).childFragmentManager.findFragmentByTag("event_policy_dialog") as EventPolicyDialog
        val view = dialog.requireView()
        // Filtering by the prefix ignores the dialog's other texts, leaving the one requirement
        // label.
        assertEquals(listOf("I accept the terms"), texts(view).filter { it.startsWith("I accept") })
        // Nothing has been accepted yet, so OK stays disabled.
        assertFalse(view.findViewById<View>(R.id.ok_button)!!.isEnabled)
    }

    @Test
    fun activateEventOpensTheSyncScreenOfItsCode() {
        val activity = start()
        // the sync screen's splash sizes its image by the GPU's texture size, which the host has no GL to ask
        ThemeHelper::class.java.getDeclaredField("maxTextureSize").apply { isAccessible = true }.set(null, 4096)
        (activity as PrireRoActivity).setLoading(true)
        run(activity, """prirero://activateevent?{"actcode":"ZZZ999"}""")

        val screen = AppRunner.currentScreen(activity)
        assertTrue(screen is SyncFragment)
        // The activation code reaches the sync screen as its activation_code_arg argument.
        assertEquals("ZZZ999", screen.requireArguments().getString("activation_code_arg"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_indicator)!!.visibility)
    }

    /** The app on its start screen, with its database in memory (its name is hidden: app/Injection.kt:211). */
    private fun start(): Activity {
        val activity = AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        return activity
    }

    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    /** Runs a function target as the app's screens send it (an EXECUTE_PRIRERO_FUNCTION broadcast). */
    private fun run(activity: Activity, target: String) {
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", target))
        // Three idles let the receiver, the function and any navigation it posts run. Work that
        // leaves the main thread is awaited with waitUntil instead.
        repeat(3) { ShadowLooper.idleMainLooper() }
    }

    /** A scan nav doc with its web view (no camera: the screen tells that one is needed). */
    private fun openScanNav(): Pair<Activity, android.webkit.WebView> {
        // Called only for its effect: the returned backend is not used here.
        AppRunner.backend()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype":"scan_nav","title":"Scan","ds":{"webview":{"url":"https://example.org/scan"}}}""", NavDoc::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_scan)
            .putExtra("NAV_DIRECTIONS_BUNDLE", NavArguments.create(doc, false, true, true, false))
        // The activity is built with the intent, so setup opens the scan screen from the
        // navigation extras.
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val screen = AppRunner.currentScreen(activity) as ScanNavFragment
        // navView is cast to ScanNavView to reach its webView.
        return activity to (screen.navView as ScanNavView).webView
    }
}
