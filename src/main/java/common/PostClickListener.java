/*
 * Picks the target url when the view is clicked, from fields fixed at construction. The url goes
 * either to an ACTION_VIEW intent or, through the view's nav controller, to the custom tab
 * destination, with its arguments built by CustomTabArgs.
 */
package common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.Navigation;

import com.infiniti.meetings.R;

/**
 * Opens what a feed post's image stands for: its YouTube video, else its link, else the image
 * itself. A video, or a post marked to open outside the app, opens in another app; the rest open
 * in the in-app browser.
 */
public final class PostClickListener implements View.OnClickListener {
    private final boolean openExternal;
    private final String linkUrl;
    private final String youTubeId;
    private final String imageUrl;

    public PostClickListener(boolean openExternal, String linkUrl, String youTubeId, String imageUrl) {
        this.openExternal = openExternal;
        this.linkUrl = linkUrl;
        this.youTubeId = youTubeId;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        // Priority is the YouTube id, then the link, then the image: with id abc and a link both
        // set, the url is the YouTube watch page for abc.
        String url = youTubeId != null ? "https://www.youtube.com/watch?v=" + youTubeId
                : linkUrl != null ? linkUrl : imageUrl;
        // When all three are null, the click does nothing.
        if (url == null) {
            return;
        }
        if (openExternal || youTubeId != null) {
            // ACTION_VIEW lets the system choose an app; if no app can handle the url,
            // startActivity throws ActivityNotFoundException.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            // findNavController needs the view to sit inside a NavHost, and throws
            // IllegalStateException otherwise; the null options and extras keep the destination's
            // defaults.
            Navigation.findNavController(view)
                .navigate(R.id.to_custom_tab, CustomTabArgs.toBundle(url), null, null);
        }
    }
}
