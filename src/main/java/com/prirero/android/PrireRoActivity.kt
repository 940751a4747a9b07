package com.prirero.android

import android.os.Bundle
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
    }

    fun updateStatusBarColor(color: Int) {
        window.statusBarColor = color
    }
}
