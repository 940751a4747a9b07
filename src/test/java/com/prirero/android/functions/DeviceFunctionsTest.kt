/*
 * Runs device-facing function targets through the same EXECUTE_PRIRERO_FUNCTION local broadcast
 * that the screens send. It then reads what Robolectric's shadows recorded: started intents,
 * vibrator time, media player state, or a web view's last loaded url. run launches a fresh app
 * unless it is given an activity, drains the main looper once, and returns the activity whose
 * shadow holds the started intents. install registers a resolver for an intent, so functions that
 * look for a handling app find one.
 */
package com.prirero.android.functions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.SettingsFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.TimeUnit
import o.NavigationTask
import o.PooledWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The app-script functions that reach the device, each run from its target as a screen's action sends it. */
@RunWith(RobolectricTestRunner::class)
class DeviceFunctionsTest {
    @After
    fun noEvent() {
        app.EventHolder.getInstance().prireRoEvent = null
    }

    /**
     * The default launches a new app on each call, so a test that sets state on the app first
     * passes its own activity.
     */
    private fun run(target: String, activity: Activity = AppRunner.launch(null)): Activity {
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", target))
        // One pass runs the broadcast's handler before the caller reads the shadows.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** An app that handles intents such as [intent]. */
    private fun install(intent: Intent) = shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.handler"; name = "Handler" } })

    @Test
    fun addContactStartsTheContactInsert() {
        // nativeaddressbook joins fname and lname with a space into the contact's name, giving Ada
        // Lovelace here.
        val activity = run("""prirero://nativeaddressbook?{"fname":"Ada","lname":"Lovelace","company":"Engines","email":"ada@example.org"}""")

        // The contact insert is started for a result, so it is recorded on the activity's shadow.
        val insert = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSERT to ContactsContract.RawContacts.CONTENT_TYPE, insert.action to insert.type)
        assertEquals(listOf("Ada Lovelace", "Engines", "ada@example.org"), listOf(ContactsContract.Intents.Insert.NAME,
            ContactsContract.Intents.Insert.COMPANY, ContactsContract.Intents.Insert.EMAIL).map { insert.getStringExtra(it) })
    }

    @Test
    fun addToCalendarStartsTheCalendarInsert() {
        // Without a registered calendar handler the function starts nothing, as the next test
        // shows.
        install(Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI))
        // start_date and end_date are in seconds: 1800000000 becomes 1800000000000 ms as the
        // begin-time extra.
        val activity = run("""prirero://nativecalendar?{"title":"Keynote","location":"Hall B","start_date":1800000000,"end_date":1800003600}""")

        val insert = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals("Keynote" to "Hall B", insert.getStringExtra(CalendarContract.Events.TITLE) to
            insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        assertEquals(1800000000000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    @Test
    fun addToCalendarWithoutACalendarAppStartsNothing() {
        // No handler is installed here, so nothing is started for a result.
        val activity = run("""prirero://nativecalendar?{"title":"Keynote"}""")

        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun vibrateRunsTheVibratorForASecond() {
        // vibrate runs as the launch target; the shadow vibrator reports the duration it was asked
        // for, 1000 ms.
        AppRunner.launch("prirero://vibrate")

        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertEquals(1000L, shadowOf(vibrator).milliseconds)
    }

    @Test
    fun playSoundPlaysTheNotificationSoundForTwoSeconds() {
        val app = RuntimeEnvironment.getApplication()
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Robolectric's media player needs media info for a data source before it can prepare; a
        // 5000 ms length keeps the sound playing past the two-second mark.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), ShadowMediaPlayer.MediaInfo(5000, 0))
        // the ringer is not silent (a ringtone does not play at volume 0)
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        val players = mutableListOf<ShadowMediaPlayer>()
        // The create listener captures every player's shadow, so single() also checks that exactly
        // one player was made.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        run("prirero://playsound")

        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        // Advancing the clock two seconds runs the delayed stop.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // stopped after two seconds: the ringtone releases its player
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
    }

    @Test
    fun openExternalUriOpensItInTheBrowser() {
        run("""prirero://openexternaluri?{"uri":"https://example.org/venue"}""")

        // The browser intent is read from the application's shadow, not from an activity's.
        val view = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://example.org/venue"), view.action to view.data)
    }

    @Test
    fun openAppSettingsShowsTheSettingsOfTheEvent() {
        val activity = AppRunner.launch(null)
        // The event is set after launch and before the function runs, and run is given this
        // activity so the settings screen lands on it.
        app.EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1")
        run("prirero://openappsettings", activity)

        assertEquals(SettingsFragment::class.java, AppRunner.currentScreen(activity).javaClass)
    }

    @Test
    fun anotherSchemeGoesToTheSystem() {
        // A tel: target has no prirero scheme, so the app hands it to the system as an ACTION_VIEW
        // intent; the install lets it resolve.
        install(Intent(Intent.ACTION_VIEW, Uri.parse("tel:0301234567")))
        val activity = run("tel:0301234567")

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW to Uri.parse("tel:0301234567"), started.intent.action to started.intent.data)
        // The test pins the exact request code the app starts such intents with.
        assertEquals(27083, started.requestCode)
    }

    @Test
    fun pictureInPictureOfALiveStreamOpensThePlayer() {
        val activity = run("""prirero://startPictureInPicturePreview?{"url":"https://example.org/live/stream.m3u8"}""")
        // A second looper pass lets the navigation to the player commit.
        ShadowLooper.idleMainLooper()

        val screen = AppRunner.currentScreen(activity)
        assertEquals(PlayerFragment::class.java, screen.javaClass)
        // The stream url reaches the player as its url argument.
        assertEquals("https://example.org/live/stream.m3u8", screen.requireArguments().getString("url"))
    }

    @Test
    fun nativeCallAnswersTheWebPageWithTheActivatedPerson() {
        val activity = AppRunner.launch(null)
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"web","navtype":"webview_nav","title":"Profile","ds":{"url":"https://example.org/profile"}}""",
            WebViewNavDoc::class.java)
        // opened as WebViewNavTest opens it (its nav string is hidden)
        NavHostFragment.findNavController(AppRunner.currentScreen(activity))
            .navigate(R.id.to_fragment_webView, NavigationTask.DocDirections(doc, false, true).arguments)
        // Ten passes let the web view screen inflate and its page start loading before the event
        // is set.
        repeat(10) { ShadowLooper.idleMainLooper() }
        // set once the page is shown: with an event, the page's render values stop at a hidden class (RenderValues.kt:224)
        app.EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1").apply { user = mutableMapOf("fname" to "Ada") }
        // find walks the screen's views for the first PooledWebView.
        val webView = find(AppRunner.currentScreen(activity).requireView())!!

        // The target is fed to the web view's url listener, the path a page's prirero link takes.
        webView.onUrlRequestedListener!!.onUrlRequested("""prirero://nativecall?{"name":"actpax"}""")
        // The clock is advanced five times by 20 ms so the handler's delayed work runs.
        repeat(5) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }

        // nativecall named actpax answers by calling the page's actpax function with the active
        // event's user map as JSON.
        assertEquals("""javascript:actpax({"fname":"Ada"})""", shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Depth first in child order; null when no PooledWebView is under view.
     */
    private fun find(view: View): PooledWebView? = view as? PooledWebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
