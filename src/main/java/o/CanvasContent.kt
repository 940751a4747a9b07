/*
 * Wraps the given modifier with DrawModifiers.drawBehind using onDraw and lays out a
 * CommonUtils.Spacer on the result; nothing else is composed.
 */
package o

import androidx.compose.runtime.Composable

@Composable
fun CanvasContent(modifier: ContentOwner,
                  onDraw: (DrawingScope) -> Unit) {
    // onDraw runs as the spacer's behind-drawing on the given modifier.
    CommonUtils.Spacer(
        DrawModifiers.drawBehind(
            modifier,
            onDraw
        )
    )
}
