package com.prirero.android.utils.analytics.events

/** How long the app was in use: timed from its foreground entry to leaving it. */
class UsageEvent : TimedEvent("usage_evt")
