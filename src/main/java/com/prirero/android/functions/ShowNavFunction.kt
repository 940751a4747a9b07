package com.prirero.android.functions

/** "shownav" opens a nav the way "opennav" does. */
class ShowNavFunction : OpenNavFunction()
