/*
 * Pairs the video view's toggles and setters with a presenter whose setup takes a
 * VideoElementConfig. VideoElementPresenterImpl is the presenter that drives this view.
 */
package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElementMargin;

/** A card's video element: the presenter hands the view the video's url, or disables it. */
public interface VideoElementContract {
    interface VideoElementView {
        void enableVideo();

        void disableVideo();

        void setVideoUrl(String videoUrl);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);
    }

    interface VideoElementPresenter {
        void setup(VideoElementConfig videoElementConfig);
    }
}
