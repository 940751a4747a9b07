/*
 * Opens a video from a feed post through FeedHelper and checks the player screen that results: its
 * fragment, its toolbar title, the player's media and play state, and the mute button. The player
 * comes from the player_view view, cast to NdkNetworkInfoDataWriter, and the asserts inspect the
 * ExoPlayer it returns.
 */
package com.prirero.android.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.Player;
import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.FeedHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import o.NdkNetworkInfoDataWriter;

/** A feed post's video opens in the player screen, titled, playing its url, and its button mutes the sound. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    @Test
    public void feedVideoPlaysInThePlayerAndMutes() throws Exception {
        Activity activity = AppRunner.launch(null);
        String url = AppRunner.backend().url() + "media/clip.mp4";
        FeedHelper.openPlayer((PrireRoActivity) activity, "Clip", url);
        // Runs the queued main-looper work, so the player fragment is shown and its player is set
        // up before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(AppRunner.currentScreen(activity) instanceof PlayerFragment);
        assertEquals("Clip", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        Player player = ((NdkNetworkInfoDataWriter) activity.findViewById(R.id.player_view)).getPlayer();
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());

        Button mute = activity.findViewById(R.id.button_mute_player);
        mute.performClick();
        // A delta of 0 demands a volume of exactly zero after the click. The button's label then
        // offers Unmute.
        assertEquals(0f, player.getVolume(), 0f);
        assertEquals("Unmute", mute.getText().toString());
    }
}
