package app

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's secondary activities. */
open class BaseActivity : AppCompatActivity()
