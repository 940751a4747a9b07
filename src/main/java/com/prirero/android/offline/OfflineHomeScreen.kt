package com.prirero.android.offline

import android.content.res.Configuration
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.infiniti.meetings.R
import o.Localizer
import o.OfflineHomeState
import o.OfflineHomeViewModel

/**
 * The offline home: its title bar, the event's banner from the disk cache, the offline notice with its retry button, and the menu
 * rows that work offline (the lowered [RowsContent]).
 */
@Composable
fun OfflineHomeScreen(
    viewModel: OfflineHomeViewModel,
    isDarkMode: Boolean,
    environment: Configuration,
    primaryColor: Color,
    secondaryColor: Color,
    uiState: OfflineHomeState,
    navigationBarColor: Color,
    contentColor: Color,
    hostView: View
) {
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        OfflineHomeFragmentOnCreateViewClosure1x2x1x2x1(Localizer, navigationBarColor.value.toLong(), contentColor.value.toLong())
            .invoke(currentComposer, 0)
        // The banner can only come from an earlier download stored under its URL
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(uiState.bannerUrl)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .diskCacheKey(uiState.bannerUrl)
                .diskCachePolicy(CachePolicy.READ_ONLY)
                .build(),
            contentDescription = null,
            imageLoader = remember { ImageLoader(context) },
            modifier = Modifier.fillMaxWidth().heightIn(max = (environment.screenWidthDp / 2.15f).dp),
            contentScale = ContentScale.Fit
        )
        Column(
            Modifier.padding(top = 12.dp)
                .background(if (isDarkMode) Color(0xFF252627) else Color.Transparent)
                .padding(16.dp)
        ) {
            Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(R.drawable.ic_offline), null, Modifier.padding(end = 12.dp).size(36.dp),
                    if (isDarkMode) Color(0xFFE4E6EB) else Color(0xFFBEBFC1)
                )
                Text(
                    Localizer.translate("offline.notification.title").orEmpty(),
                    color = if (isDarkMode) Color(0xFFE4E6EB) else Color(0xFF191A1A),
                    fontSize = 17.sp, fontWeight = FontWeight.Medium
                )
            }
            Text(
                Localizer.translate("offline.home.message").orEmpty(), Modifier.padding(bottom = 12.dp),
                color = if (isDarkMode) Color(0xFFB1B3B8) else Color(0xFF4B4C4E), fontSize = 14.sp
            )
            Button(
                onClick = viewModel::retry,
                colors = ButtonDefaults.buttonColors(navigationBarColor, contentColor, disabledContentColor = contentColor)
            ) {
                Text(Localizer.translate("offline.notification.refresh").orEmpty(), color = contentColor)
            }
        }
        LazyColumn(Modifier.padding(top = 12.dp), content = RowsContent(uiState, hostView))
    }
}
