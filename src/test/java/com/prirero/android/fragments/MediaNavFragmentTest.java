/*
 * Opens the media screen directly through the activity's start intent, using a media nav doc that
 * points at a file on the stub backend. It then checks the title, the player's current item and
 * autoplay. The test waits until the backend records the GET for the file, so it inspects the
 * player only after playback has started fetching.
 */
package com.prirero.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.exoplayer2.ExoPlayer;
import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.stubs.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import o.NavArguments;

/** A media nav doc opens in the media screen, which shows its title and plays its video from the event's server. */
@RunWith(RobolectricTestRunner.class)
public class MediaNavFragmentTest {
    @Test
    public void mediaNavDocPlaysItsVideo() throws Exception {
        BackendServer backend = AppRunner.backend();
        // The stub must hold a document at this path for the player's request to be served; the
        // body's content is never checked.
        backend.putDocument("media/keynote.mp4", "{}");
        // backend.url() is joined directly to the path, and the request the test waits for is
        // recorded as GET /media/keynote.mp4.
        String url = backend.url() + "media/keynote.mp4";
        NavDoc doc = ObjectMapperFactory.getObjectMapper().readValue("{\"navtype\":\"media_nav\",\"title\":\"Media\","
                + "\"media_url\":\"" + url + "\",\"media_title\":\"Keynote\",\"autoplay\":true}", NavDoc.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrireRoActivity.class)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_media)
                .putExtra("NAV_DIRECTIONS_BUNDLE", NavArguments.create(doc, false, true, true, false));
        Activity activity = Robolectric.buildActivity(PrireRoActivity.class, intent).setup().get();
        AppRunner.waitUntil(() -> backend.requests().contains("GET /media/keynote.mp4"));

        MediaNavFragment screen = (MediaNavFragment) AppRunner.currentScreen(activity);
        ExoPlayer player = screen.getController().getPlayer();
        assertTrue(AppRunner.visibleTexts(activity).contains("Keynote"));
        // The player's current item is the doc's media_url, and autoplay true shows up as
        // playWhenReady.
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
        assertTrue(backend.requests().contains("GET /media/keynote.mp4"));
    }
}
