/*
 * Helpers for loading images with Coil from Compose: requestOf turns any data into an
 * ImageRequest, and toScale maps ScaleMode to Coil's Scale.
 */
package app

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import coil.request.ImageRequest
import com.prirero.android.utils.image.ScaleMode

private val zeroConstraints = Constraints.fixed(0, 0)

@Composable
fun requestOf(data: Any?): ImageRequest {
    // An existing request is returned as is, so options already set on it are kept.
    if (data is ImageRequest) return data
    // Reading LocalContext is why this must be called from a composable.
    val context = LocalContext.current
    val builder = ImageRequest.Builder(context)
    builder.data(data)
    return builder.build()
}

internal fun ScaleMode.toScale(): coil.size.Scale =
    if (this == ScaleMode.Fit || this == ScaleMode.Inside)
        coil.size.Scale.FIT
    else
        coil.size.Scale.FILL
