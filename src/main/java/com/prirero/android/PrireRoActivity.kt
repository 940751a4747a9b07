package com.prirero.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.R
import com.prirero.android.databinding.ActivityPrireroBinding

/** The app's single activity: its layout holds the nav host, the bottom navigation and the in-app notifications. */
class PrireRoActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrireroBinding
        private set

    val navController: NavController?
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrireroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) navigateByExtras(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        navigateByExtras(intent)
    }

    /** Replays the navigation that a function asked for while the screen was in the background (UIPrireRoFunction). */
    private fun navigateByExtras(intent: Intent?) {
        val actionId = intent?.getIntExtra("NAV_DIRECTIONS_ID", 0) ?: 0
        if (actionId != 0) {
            navController?.navigate(actionId, intent?.getBundleExtra("NAV_DIRECTIONS_BUNDLE"))
        }
    }

    fun updateStatusBarColor(color: Int?) {
        if (color != null) window.statusBarColor = color
    }

    /** Shows or hides the loading indicator over the screens. */
    fun setLoading(show: Boolean) {
        findViewById<View>(R.id.loading_indicator)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The app lock was dismissed: the app counts as unlocked until it goes to the background. */
    fun onLockDismissed() {
        common.AppLock.getInstance().isUnlocked = true
    }

    /** A passcode was set: the app counts as unlocked and whoever waited for the set-lock screen goes on. */
    fun onLockSet() {
        onLockDismissed()
        app.AppLockManager.getInstance().onSetLockDismissed()
    }
}
