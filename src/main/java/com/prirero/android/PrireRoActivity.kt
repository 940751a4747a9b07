/*
 * Hosts the app's navigation and runs app functions against the screen currently shown. Functions
 * arrive in three ways: local broadcasts that carry a target URI, maps posted on the event bus,
 * and intent extras or deep links at creation and on each new intent. All of them end in
 * runFunction, which hands the function the nav host's primary fragment, or the nav host itself.
 * The receiver is registered in onCreate and unregistered in onDestroy, and the event collection
 * is bound to the activity's lifecycle scope. Other screens call back here to tint the status bar,
 * show or hide the loading indicator and mark the app lock as passed.
 */
package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.R
import com.prirero.android.databinding.ActivityPrireroBinding
import com.prirero.android.functions.PrireRoFunction
import common.PrireRoUri
import kotlinx.coroutines.launch

/** The app's single activity: its layout holds the nav host, the bottom navigation and the in-app notifications. */
class PrireRoActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrireroBinding
        private set

    /**
     * Looked up on every read; it is null while no NavHostFragment sits in the nav_host_fragment
     * container.
     */
    val navController: NavController?
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrireroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only on a fresh start: after a recreation, replaying the same intent's extras would
        // repeat the navigation on top of the restored state.
        if (savedInstanceState == null) navigateByExtras(intent)
        // The action string must match the one that senders broadcast; the receiver stays
        // registered until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(functionReceiver, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        // The function maps that app scripts answer with and that the bottom bar's tabs send run the same way.
        lifecycleScope.launch { common.EventBus.events.collect { runFunction(o.FunctionFactory.fromMap(it as Map<String, Any>).create()) } }
    }

    override fun onDestroy() {
        // After this call the receiver gets no more broadcasts, so no function runs against an
        // activity that is being destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(functionReceiver)
        super.onDestroy()
    }

    /** Runs the function target of an EXECUTE_PRIRERO_FUNCTION broadcast (nav events, carousel, menu and offline rows, pushes). */
    private val functionReceiver = object : BroadcastReceiver() {
        // The target extra holds the function's URI string; it is parsed, turned into a function
        // and run like any other.
        override fun onReceive(context: Context, intent: Intent) =
            runFunction(PrireRoFunction.create(PrireRoUri.parse(intent.getStringExtra("target"))))
    }

    /** A function runs on the screen that the nav host shows. */
    private fun runFunction(function: PrireRoFunction) {
        // If the nav host isn't attached yet, the function is dropped without notice.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
        // Prefers the fragment that is currently primary in the nav host and falls back to the nav
        // host when none is set.
        function.execute(navHost.childFragmentManager.primaryNavigationFragment ?: navHost)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that later getIntent() calls see this intent rather than the one the activity
        // started with.
        setIntent(intent)
        navigateByExtras(intent)
    }

    /**
     * Replays the navigation that a function asked for while the screen was in the background (UIPrireRoFunction);
     * a deep link of the app's scheme (`shared.DeepLinkHandler`'s prirero://function?{params}) runs its function.
     */
    private fun navigateByExtras(intent: Intent?) {
        // 0 means no navigation was queued; the same default covers a null intent or a missing
        // extra.
        val actionId = intent?.getIntExtra("NAV_DIRECTIONS_ID", 0) ?: 0
        if (actionId != 0) {
            // Nothing happens when navController is null, so the queued navigation is lost if the
            // host isn't ready.
            navController?.navigate(actionId, intent?.getBundleExtra("NAV_DIRECTIONS_BUNDLE"))
        }
        intent?.data?.takeIf { it.scheme == app.PrireRoApplication.instance.scheme() }?.let { runFunction(PrireRoUri.parse(it.toString()).toFunction()) }
    }

    fun updateStatusBarColor(color: Int?) {
        // A null colour leaves the current status bar colour unchanged.
        if (color != null) window.statusBarColor = color
    }

    /** Colours the status bar as a nav's theme directives say. */
    fun setNavigation(nav: com.fasterxml.jackson.databind.JsonNode) {
        // The status_bar directive is read from the nav node, and ContrastModeColor.Background1 is
        // passed as the fallback.
        updateStatusBarColor(com.prirero.android.helpers.Themer.backgroundColorOrDefault("status_bar", nav, com.prirero.android.helpers.ContrastModeColor.Background1))
    }

    /** Shows or hides the loading indicator over the screens. */
    fun setLoading(show: Boolean) {
        // If the layout has no indicator, nothing happens. GONE rather than INVISIBLE means the
        // hidden indicator takes no space.
        findViewById<View>(R.id.loading_indicator)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The app lock was dismissed: the app counts as unlocked until it goes to the background. */
    fun onLockDismissed() {
        // This sets the shared AppLock flag; nothing in this class clears it.
        common.AppLock.getInstance().isUnlocked = true
    }

    /** A passcode was set: the app counts as unlocked and whoever waited for the set-lock screen goes on. */
    fun onLockSet() {
        onLockDismissed()
        // Runs after the unlock flag is set, so whatever resumes on this dismissal already sees
        // the app as unlocked.
        app.AppLockManager.getInstance().onSetLockDismissed()
    }
}
