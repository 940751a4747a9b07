/*
 * Wraps a counting idling resource, named "prirero" by default. A load calls increment when it
 * starts and decrement when it ends.
 */
package common

import androidx.test.espresso.idling.CountingIdlingResource

/** Counts the data loads and app scripts in flight, so that UI tests wait until the screen is idle. */
class EspressoIdlingResource(val counter: CountingIdlingResource = CountingIdlingResource("prirero")) {
    fun increment() = counter.increment()
}

/** A load that ends twice is counted once: the counter never goes below zero. */
fun EspressoIdlingResource.decrement() {
    // Idle means the count is zero, so the decrement is skipped there.
    if (!counter.isIdleNow) counter.decrement()
}
