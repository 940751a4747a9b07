/*
 * Checks two navigation app scripts against one event whose user has country FR, level 3 and
 * points 5. morsel() builds a morsel-visibility script from optional targets and exceptions JSON
 * plus the data id m1, then runs handleSourceLoad with a feature manager that is enabled and
 * excludes only badge. The result is either that data with a visible flag or null. The second test
 * runs a home launcher script and expects its doc back unchanged under response.
 */
package com.prirero.android.appscripts

import com.prirero.android.appscripts.custom.navigationaction.HomeLauncherAction
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import core.FeatureConfigurationManager
import o.Localizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MorselVisibilityActionTest {
    /**
     * points is a Long while targets give 5 as a JSON number, so matching must work across numeric
     * types.
     */
    private val event = PrireRoEvent("e1", "p1").apply {
        user = mutableMapOf("country" to "FR", "level" to 3, "points" to 5L)
    }

    /**
     * badge is the only excluded key, which the last visibility assertion relies on.
     */
    private val features = object : FeatureConfigurationManager {
        override fun isFeatureEnabled() = true
        override fun isExcluded(key: String) = key == "badge"
    }

    /**
     * listOfNotNull drops targets or exceptions when they are null, so the script carries only
     * what each case gives.
     */
    private fun morsel(targets: String?, exceptions: String? = null): Map<String, Any>? =
        MorselVisibilityAction().handleSourceLoad(
            event,
            AppScriptInfo.fromPathAndParams("actions/morsel-visibility", listOfNotNull(
                targets?.let { "targets" to it }, exceptions?.let { "exceptions" to it }, "data" to mapOf("id" to "m1")
            ).toMap()),
            Localizer,
            features,
        )

    /** A morsel shows for users matching a target and no exception; an attribute the user lacks or the backend owns is not decided here. */
    @Test
    fun morselVisibilityFollowsTargetsAndExceptions() {
        // With no targets the morsel is visible, and the data passes through otherwise unchanged.
        assertEquals(mapOf("id" to "m1", "visible" to true), morsel(null))
        // Targets are alternatives: level 3 matches even though country DE does not.
        assertEquals(true, morsel("""[{"country":"DE"},{"level":3}]""")!!["visible"])
        assertEquals(false, morsel("""[{"country":"DE"}]""")!!["visible"])
        // A Long user value of 5 matches the JSON number 5.
        assertEquals(true, morsel("""[{"points":5}]""")!!["visible"])
        // A matching exception hides the morsel even though the target matches. The string "3"
        // still matches the number 3.
        assertEquals(false, morsel("""[{"country":"FR"}]""", """[{"level":"3"}]""")!!["visible"])
        // The user has no team, so no decision is made and the result is null.
        assertNull(morsel("""[{"team":"blue"}]"""))
        // badge is excluded by the feature manager, so the result is null as well.
        assertNull(morsel("""[{"badge":"gold"}]"""))
    }

    /** A home launcher whose nav has no entry in the theme keeps its doc, with no colour. */
    @Test
    fun homeLauncherOfANavWithoutThemeKeepsItsDoc() {
        val doc = mapOf<String, Any>("" to "no_such_nav")
        assertEquals(mapOf("response" to doc), HomeLauncherAction(doc, ThemeHelper.getOrCreate())
            .handleAppScript(event, AppScriptInfo.fromPathAndParams("actions/home-launcher", emptyMap()), Localizer))
    }
}
