/*
 * Wraps Compose content in MaterialTheme with its default colors, typography and shapes.
 */
package com.prirero.android.modules.qrscanner

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun ComposeLibThemeProvider(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
