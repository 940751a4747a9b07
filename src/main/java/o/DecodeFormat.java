/*
 * Captures a CardCarouselLayout.read and a string for deferred execution. When run, it calls
 * RemoteActionCompatParcelizer on the layout reached through source.this$0, passing source.read
 * and the stored text.
 */
package o;

import com.mixpanel.android.surveys.CardCarouselLayout;

public final class DecodeFormat implements Runnable {
    private CardCarouselLayout.read source;
    private String text;

    public DecodeFormat(CardCarouselLayout.read source, String text) {
        this.source = source;
        this.text = text;
    }

    @Override
    public final void run() {
        CardCarouselLayout.read(this.source.this$0).RemoteActionCompatParcelizer(this.source.read, this.text);
    }
}
