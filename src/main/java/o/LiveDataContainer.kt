/*
 * Holds a Room database and a set of LiveData objects kept by identity. It also offers a
 * composable that draws a clickable footer row: an optional 16 dp icon followed by the element's
 * text.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase

import com.prirero.android.models.AppScriptInfo

import java.util.Collections
import java.util.IdentityHashMap

class LiveDataContainer(val database: RoomDatabase) {
    // Tracked by identity, so equal but distinct LiveData instances are kept apart
    val liveData = Collections.newSetFromMap(IdentityHashMap<LiveData<*>, Boolean>())


    companion object {
        @JvmStatic
        @Composable
        fun renderBlock(
            detector: FooterBlockElement,
            function: (String, AppScriptInfo) -> Unit,
            textStyle: TextStyle
        ) {
            Row(
                modifier = Modifier
                    .clickable {
                        // A click anywhere in the row, on the icon or the text, passes the
                        // element's action and app script to the caller's function. The row does
                        // nothing else on click.
                        function(detector.action, detector.appScript)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                val name = detector.iconUrl
                // No image is drawn when the icon URL is null or empty, so the text then starts at
                // the row's leading edge without the 4 dp gap.
                if (!name.isNullOrEmpty()) {
                    val path = addHttpsIfMissing(name, secure = true)
                    Image(
                        painter = rememberPainter(path),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(16.dp)
                    )
                }
                // The text is always drawn, with 8 dp of trailing space inside the row.
                Text(
                    text = detector.text,
                    modifier = Modifier.padding(end = 8.dp),
                    fontSize = 12.sp,
                    style = textStyle
                )
            }
        }
    }
}
