/*
 * Checks MustacheHelper.render on nested paths, missing keys, an unclosed section,
 * DoNotRenderValues, and the section helpers placed under the keys tojson and shorttime.
 */
package com.prirero.android.utils

import o.MustacheHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Nav titles and row texts are templates rendered against RenderValues. */
@RunWith(RobolectricTestRunner::class)
class TemplateRenderingTest {
    @Test
    fun titlesRenderTheirValuesMissingOnesAsEmptyAndUnrenderedTextVerbatim() {
        val i18n = RenderValues(mapOf("agenda" to mapOf("title" to "Programme")))

        // Dotted names walk nested maps, so agenda.title gives Programme, and the Int 1 under day
        // prints as 1.
        assertEquals("Programme (day 1)", MustacheHelper.render("{{agenda.title}} (day {{day}})", RenderValues(mapOf("agenda" to mapOf("title" to "Programme"), "day" to 1))))
        assertEquals("Programme ", MustacheHelper.render("{{agenda.title}} {{agenda.subtitle}}", i18n))
        // A section opened as agenda but closed as unclosed renders to an empty string instead of
        // throwing.
        assertEquals("", MustacheHelper.render("{{#agenda}}{{/unclosed}}", i18n))
        assertEquals("{{agenda.title}}", MustacheHelper.render("{{agenda.title}}", DoNotRenderValues.INSTANCE))
    }

    @Test
    fun toJsonWritesTheNestedValueAndNothingForAPathThatIsNotThere() {
        val values = mapOf("tojson" to RenderValuesClosure23(), "agenda" to mapOf("title" to "Programme"), "day" to 1)
        // The section body is read as a path: a found string comes out JSON-quoted, and a missing
        // path gives nothing.
        assertEquals("\"Programme\"", MustacheHelper.render("{{#tojson}}agenda.title{{/tojson}}", values))
        assertEquals("", MustacheHelper.render("{{#tojson}}venue.day{{/tojson}}", values))
    }

    @Test
    fun shortTimeOfAValueThatIsNoNumberLeavesTheRestOfTheTemplate() {
        val values = mapOf("shorttime" to RenderValuesClosure10(), "start" to "")
        // An empty start is no number, so the shorttime section yields nothing while the literal
        // prefix stays.
        assertEquals("Doors open at ", MustacheHelper.render("Doors open at {{#shorttime}}{{start}}{{/shorttime}}", values))
    }
}
