/*
 * Holds a contrast-mode theme read from a Jackson JsonNode. load sets an appearance and up to
 * eight colors, and colorFor maps each ContrastModeColor slot to its stored color or to a
 * fallback. Until load has run, colorFor returns only the fallback. Color strings are converted by
 * the ThemeHelper passed to the private constructor. A nested Runnable passes a Context to
 * ProfileInstaller.writeProfile.
 */
package com.prirero.android.helpers

import android.content.Context
import android.graphics.Color
import androidx.profileinstaller.ProfileInstaller
import com.fasterxml.jackson.databind.JsonNode

class ContrastModeHelper private constructor(
    private val themeHelper: ThemeHelper
) {

    /**
     * Public entry point; it obtains its ThemeHelper from ThemeHelper.getOrCreate().
     */
    constructor() : this(ThemeHelper.getOrCreate())

    // Colors parsed with ThemeHelper; null when the node has no value for them
    private var primaryColor: Int? = null
    private var foregroundColor1: Int? = null
    private var foregroundColor2: Int? = null
    private var backgroundColor1: Int? = null
    private var backgroundColor2: Int? = null
    private var backgroundColor3: Int? = null
    private var backgroundColor4: Int? = null
    private var backgroundColor5: Int? = null

    /**
     * Only load sets this, so it stays Default until load has run.
     */
    var appearance = Appearance.Default
        private set

    /**
     * True only after load has read "dark" or "light".
     */
    val hasAppearance: Boolean
        get() = this.appearance != Appearance.Default

    /**
     * A slot that load left null, or that was never loaded, returns fallback, which is Color.WHITE
     * unless a fallback is given.
     */
    fun colorFor(color: ContrastModeColor, fallback: Int = Color.WHITE) = when (color) {
        ContrastModeColor.Primary -> primaryColor
        ContrastModeColor.Foreground1 -> foregroundColor1
        ContrastModeColor.Foreground2 -> foregroundColor2
        ContrastModeColor.Background1 -> backgroundColor1
        ContrastModeColor.Background2 -> backgroundColor2
        ContrastModeColor.Background3 -> backgroundColor3
        ContrastModeColor.Background4 -> backgroundColor4
        ContrastModeColor.Background5 -> backgroundColor5
    } ?: fallback

    fun load(node: JsonNode) {
        // path() gives a missing node whose asText() is "", so an absent key yields Default. The
        // match is case-sensitive, so "Dark" also yields Default.
        appearance = when (node.path("appearance").asText()) {
            "dark" -> Appearance.Dark
            "light" -> Appearance.Light
            else -> Appearance.Default
        }

        // An empty or missing value stays null instead of being parsed, so colorFor falls
        // back rather than getting a bogus color.
        primaryColor = node.path("primaryColor").asText().ifEmpty { null }?.let { themeHelper.parseColor(it) }

        // Each load rewrites every color, so a key that was in an earlier node but is absent from
        // this one resets that color to null.
        foregroundColor1 = node.path("foregroundColor1").asText().ifEmpty { null }?.let { themeHelper.parseColor(it) }
        foregroundColor2 = node.path("foregroundColor2").asText().ifEmpty { null }?.let { themeHelper.parseColor(it) }

        backgroundColor1 = node.path("backgroundColor1").asText().ifEmpty { null }?.let { themeHelper.parseColor(it) }
        backgroundColor2 = node.path("backgroundColor2").asText().ifEmpty { null }?.let { themeHelper.parseColor(it) }
        backgroundColor3 = node.path("backgroundColor3").asText().ifEmpty { null }?.let { themeHelper.parseColor(it) }
        backgroundColor4 = node.path("backgroundColor4").asText().ifEmpty { null }?.let { themeHelper.parseColor(it) }
        backgroundColor5 = node.path("backgroundColor5").asText().ifEmpty { null }?.let { themeHelper.parseColor(it) }
    }

    enum class Appearance {
        Dark,
        Light,
        Default
    }

    /**
     * Runs the profile installer's in-process write for the given context
     */
    class ProfileInstallRunnable(
        var context: Context
    ) : Runnable {

        /**
         * context is read when run is called, so a value assigned after construction is the one
         * used.
         */
        override fun run() {
            ProfileInstaller.writeProfile(context)
        }
    }
}
