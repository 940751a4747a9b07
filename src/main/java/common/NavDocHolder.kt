/*
 * A single getter for the nav doc being shown, which may be null.
 */
package common

import com.prirero.android.models.navdoc.NavDoc

/** Anything that shows a nav doc, for the nav analytics event. */
interface NavDocHolder {
    fun getNavDoc(): NavDoc?
}
