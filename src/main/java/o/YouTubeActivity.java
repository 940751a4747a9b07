/*
 * An activity type with no members of its own, relying entirely on YouTubeBaseActivity.
 */
package o;

import com.google.android.youtube.player.YouTubeBaseActivity;

public class YouTubeActivity extends YouTubeBaseActivity {
}
