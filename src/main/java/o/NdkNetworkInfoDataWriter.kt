package o

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.PlayerView

/** The player screen's video view (fragment_player's player_view). */
class NdkNetworkInfoDataWriter(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs)
