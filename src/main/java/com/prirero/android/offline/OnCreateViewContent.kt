/*
 * Builds the offline home screen's composable content: inside the app theme it lays out a scaffold
 * whose top bar and body are closures built from the constructor values, with the scaffold colour
 * picked by the dark flag. A callback effect holding the fragment is emitted before the theme on
 * each pass that is not skipped. The outer function and the inner theme lambda follow the same
 * pattern: they compose only when their change bits or the composer require it, and otherwise skip
 * to the end of their group. All inputs come from the constructor, and nothing is kept between
 * calls.
 */
package com.prirero.android.offline

import o.AppTheme
import o.CallbackEffect
import o.Color
import o.ComposeLambdas
import o.Composer
import o.HostView
import o.RowsSource
import o.Scaffold
import o.UserAction
import o.isTraceInProgress
import o.traceEventStart

class OnCreateViewContent(
    private val fragment: OfflineHomeFragment,
    private val isDark: Boolean,
    private val action: UserAction,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val rowsSource: RowsSource,
    private val borderColor: Long,
    private val indicatorColor: Long,
    private val view: HostView
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // This parses as ((p2 and 0b1011) xor 0b10) != 0, so the block is skipped only when those
        // masked bits equal exactly 0b10 and the composer is skipping; for example, p2 = 2 while
        // skipping goes to skipToGroupEnd, but p2 = 3 composes.
        if (p2 and 0b1011 xor 0b10 != 0 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    277154408,
                    p2,
                    -1,
                    "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:105)"
                )
            }

            // The effect gets a closure that holds the fragment and sits before the theme, outside
            // the themed content.
            CallbackEffect(false, OfflineHomeFragmentOnCreateViewClosure1x2x1x1(fragment), p1, 0, 1)

            // The three nulls leave the theme's own parameters unset; the content lambda's p1 and
            // p2 shadow the outer ones, and it applies the same skip test to its own change bits.
            AppTheme(
                null,
                null,
                null,
                ComposeLambdas.composableLambda(
                    p1,
                    470225095
                ) { p1: Composer, p2: Int ->
                    if (p2 and 0b1011 xor 0b10 != 0 || !p1.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                470225095,
                                p2,
                                -1,
                                "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:109)"
                            )
                        }

                        // Each 32-bit constant is masked to its low 32 bits and shifted into the
                        // top half of the 64-bit value passed to Color; only isDark decides which
                        // one the scaffold gets.
                        val scaffoldColor = if (isDark) Color(
                            (4279769370.toULong() and 0xffffffffUL) shl 32
                        ) else Color(
                            (4294111986.toULong() and 0xffffffffUL) shl 32
                        )

                        // The top bar is the title bar closure and the body the content lambda; both
                        // receive the same action.
                        Scaffold(
                            null,
                            null,
                            ComposeLambdas.composableLambda(
                                p1,
                                138029218,
                                OfflineHomeFragmentOnCreateViewClosure1x2x1x2x1(
                                    action,
                                    backgroundColor,
                                    contentColor
                                )
                            ),
                            null,
                            null,
                            null,
                            0,
                            false,
                            null,
                            false,
                            null,
                            0.0f,
                            0L,
                            0L,
                            0L,
                            scaffoldColor,
                            0L,
                            ComposeLambdas.composableLambda(
                                p1,
                                1227661257,
                                OfflineHomeFragmentOnCreateViewLambda(
                                    rowsSource,
                                    isDark,
                                    action,
                                    borderColor,
                                    indicatorColor,
                                    fragment,
                                    view
                                )
                            ),
                            p1,
                            384,
                            12582912,
                            98299
                        )
                    } else {
                        // Skipping here leaves the scaffold from the previous pass in place.
                        p1.skipToGroupEnd()
                    }
                },
                p1,
                3072,
                7
            )
        } else {
            // Reached when the outer skip test fails, so neither the effect nor the theme is
            // emitted again.
            p1.skipToGroupEnd()
        }
    }
}
