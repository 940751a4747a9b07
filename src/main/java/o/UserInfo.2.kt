/*
 * Wraps caller content in a light or dark theme while following a composer's group, skip and
 * restart protocol. AppTheme opens a group and merges the caller's change bits with its own checks
 * on each argument. It then either skips, or provides theme locals and renders the content through
 * a nested body lambda. Closing the group may yield a scope, which gets a lambda that calls
 * AppTheme again.
 */
package o

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics

open class UserInfo : Application.ActivityLifecycleCallbacks {
    companion object {
        @JvmStatic
        fun AppTheme(
            darkTheme: Boolean,
            content: (ComposerHandle, Int) -> Unit,
            composer: ComposerHandle,
            changed: Int,
            defaults: Int
        ) {
            val group = composer.startReplaceableGroup(399753958)
            // Bit 0 of defaults means darkTheme was omitted and bit 1 means content was; an
            // omitted darkTheme is marked static (6) and later forced to false.
            val darkThemeDefaulted = defaults and 1
            // Change flags: 3 bits per parameter, darkTheme in 0xe and content in 0x70
            var dirty: Int
            if (darkThemeDefaulted != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                // darkTheme is compared only when the caller left its slot unknown: 4 if it
                // changed, 2 if it is the same.
                dirty = (if (group.changedFlag(darkTheme)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (group.changedInstance(content)) 32 else 16)
            }
            var isDark = darkTheme
            // The mask 0x5b keeps bit 0 and the low two bits of each slot; 18 means no forced run
            // and both arguments unchanged. Example: darkTheme defaulted (6) plus content
            // unchanged (16) gives 22, which masks to 18, so the group may be skipped; content
            // changed (32) masks to 2 instead and recomposes.
            if ((dirty and 0x5b) == 18 && group.canSkip()) {
                group.skipGroup()
            } else {
                if (darkThemeDefaulted != 0) {
                    isDark = false
                }
                val tracer = ComposerGlobals.tracer
                if (tracer != null && tracer.isTracing()) {
                    Intrinsics.checkNotNullParameter("com.prirero.android.compose.PrireRoTheme (PrireRoTheme.kt:15)", "")
                }
                val values: Array<LocalValue<*>>
                // Dark mode provides both style and palette locals; light mode provides only the
                // theme local, so the palette the body reads is not provided here.
                if (isDark) {
                    values = arrayOf(
                        LocalValue(ThemeLocals.styleLocal() as LocalKey<Any?>, DarkStyle(), true),
                        LocalValue(ThemeLocals.paletteLocal() as LocalKey<Any?>, DarkPalette(0.toByte()), true)
                    )
                } else {
                    val themeLocal = LightThemeLocals.themeLocal()
                    val sharedStyles = LightStyles.shared
                    values = arrayOf(
                        LocalValue(themeLocal as LocalKey<Any?>, LightStyles.defaultValue(), true)
                    )
                }
                val body: (ComposerHandle, Int) -> Unit = { innerComposer, innerChanged ->
                    if ((innerChanged and 0xb) == 2 && innerComposer.canSkip()) {
                        innerComposer.skipGroup()
                    } else {
                        val innerTracer = ComposerGlobals.tracer
                        if (innerTracer != null && innerTracer.isTracing()) {
                            Intrinsics.checkNotNullParameter(
                                "com.prirero.android.compose.PrireRoTheme.<anonymous> (PrireRoTheme.kt:27)",
                                ""
                            )
                        }
                        val theme = ThemeAccess.current
                        // Shifting dirty left by six moves content's bits from 0x70 to 0x1c00, so
                        // 0x20 becomes 0x800 and render learns whether content changed.
                        ThemeProvider.render(
                            ColorSchemes.factory.copyColors(
                                ThemeAccess.colors(innerComposer, 8),
                                (innerComposer.consume(ThemeLocals.paletteLocal() as LocalKey<Any?>) as Palette).primaryColor(),
                                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false, 8190
                            ),
                            null,
                            null,
                            content,
                            innerComposer,
                            (dirty shl 6) and 0x1c00,
                            6
                        )
                    }
                }
                LocalsProvider.provideAll(
                    Arrays.copyOf(values, values.size),
                    ComposableLambdas.wrap(group, -1073236058, body) as Function2<ComposerHandle, Int, Unit>,
                    group,
                    56
                )
                ComposerGlobals.tracer?.isTracing()
            }
            val scope = group.endGroup()
            // The restart lambda passes changed or 1, and that forced bit 0 makes the skip check
            // fail; isDark already holds the defaulted value.
            if (scope != null) {
                // Re-runs this function with the same arguments when the scope is invalidated
                val restart: (ComposerHandle, Int) -> Unit = { nextComposer, _ ->
                    AppTheme(isDark, content, nextComposer, changed or 1, defaults)
                }
                scope.updateScope(restart)
            }
        }
    }

    /**
     * Every activity lifecycle callback does nothing; the class is open, so subclasses can
     * override them.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
