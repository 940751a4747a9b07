/*
 * Drives a loading screen: it binds the screen's views, shows a translated loading message, loads
 * a background image for the device type and styles the views from the "instantiation_nav" theme
 * section. Styling runs in the constructor, and again from applyBackground's load callback, so it
 * repeats after every background load, including those started by refresh. applyTheme ends by
 * making the loading container visible. applyLoadingHeight derives that container's top margin
 * from the display captured at construction.
 */
package o;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class DatadogContext extends getGesturesDetector {
    protected LoadingViews views;
    private Display display;

    /**
     * A single-thread scheduler, so tasks submitted to it run one at a time.
     */
    public ScheduledExecutorService executor;

    /**
     * Order matters here: display and views are set before applyBackground and applyTheme, because
     * both read them. The fragment must already have an activity, or the display lookup throws a
     * NullPointerException.
     */
    public DatadogContext(CoreFragment coreFragment, View view) {
        super(coreFragment, view);
        executor = Executors.newSingleThreadScheduledExecutor();
        display = getFragment().getActivity().getWindowManager().getDefaultDisplay();
        // Any LoadingViews assigned during the superclass constructor is kept; otherwise one is
        // bound from rootView.
        if (views == null)
            views = new LoadingViews(rootView);
        views.textLoading.setText(
                getTranslator().translate("general.loading_data")
        );
        applyBackground();
        applyTheme();
    }

    @Override
    public final void showProgress() {
        // 0 is View.VISIBLE.
        views.activationProgress.setVisibility(0);
    }

    public final void setLoadingText(String text) {
        views.textLoading.setText(text);
    }

    @Override
    public final void applyTheme() {
        JsonNode nav = getThemeHelper().getCurrentTheme().getNav("instantiation_nav");
        views.splash.setAlreadyRendered(false);
        Themer.applyTextStyle("title", views.textLoading, nav, null);
        Themer.applyProgressColors("progress_view", views.activationProgress, nav);
        Themer.applyRoundedBackground("loading_view", views.loadingView, nav);
        Themer.applyProgressTint("activity_indicator", views.progressLoading, nav);
        // Runs after the rounded background is applied to the same view, so the margin is set
        // last.
        applyLoadingHeight();
        views.loadingView.setVisibility(0);
    }

    @Override
    public final void refresh() {
        // Re-running applyBackground after the superclass refresh starts a new image load, and
        // with it another applyTheme.
        super.refresh();
        applyBackground();
    }

    // Loads the splash background for the device type; once loaded, the theme is re-applied
    // unless the fragment has been detached in the meantime.
    private void applyBackground() {
        String backgroundName = common.AppEnvironment.getInstance().isTablet() ?
                "background_tablet.png" : "background_phone.png";
        views.splash.setTag(com.infiniti.meetings.R.id.animate_image, Integer.valueOf(200));
        ThemeHelper themeHelper = this.getThemeHelper();
        SplashView splash = views.splash;
        Runnable onLoaded = () -> {
            if (getFragment().getActivity() == null)
                return;
            applyTheme();
            // Besides restyling, the callback reveals the horizontal progress bar, the same effect
            // as showProgress.
            views.activationProgress.setVisibility(0);
        };
        themeHelper.loadImage(backgroundName,
                null, splash, themeHelper.getTheme(), onLoaded);
    }

    /**
     * Point receives the display size in pixels, and only its height is passed to the margin
     * calculation.
     */
    private void applyLoadingHeight() {
        JsonNode nav = getThemeHelper().getCurrentTheme().getNav("instantiation_nav");
        Point point = new Point();
        display.getSize(point);
        Themer.applyTopMargin("loading_view", views.loadingView, nav, point.y);
    }

    /**
     * Each child is looked up once by id. A missing id leaves that field null, and a view of a
     * different type makes the cast throw ClassCastException.
     */
    public final class LoadingViews extends getGesturesDetector.ViewHolder {
        public final SplashView splash;
        public final ImageView sponsors;
        protected final LinearLayout loadingView;
        protected final ProgressBar progressLoading;
        protected final TextView textLoading;
        protected final HorizontalProgressView activationProgress;

        public LoadingViews(View view) {
            super(view);
            this.loadingView = (LinearLayout) view.findViewById(com.infiniti.meetings.R.id.loading_view);
            this.splash = (SplashView) view.findViewById(com.infiniti.meetings.R.id.splash);
            this.sponsors = (ImageView) view.findViewById(com.infiniti.meetings.R.id.sponsors);
            this.progressLoading = (ProgressBar) view.findViewById(com.infiniti.meetings.R.id.progress_loading);
            this.textLoading = (TextView) view.findViewById(com.infiniti.meetings.R.id.text_loading);
            this.activationProgress = (HorizontalProgressView) view.findViewById(com.infiniti.meetings.R.id.activation_horizontal_progress);
        }
    }
}
