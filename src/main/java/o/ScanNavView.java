/*
 * Builds and drives the scan screen: a camera preview under a crosshair overlay, an optional
 * embedded web view and an optional QR code panel. The constructor binds the layout through
 * ViewHolder. setupViews then reads the nav doc's data source to hide the crosshair, create, size
 * and place a pooled web view with a rendered URL and headers, and start the QR code task. The
 * fragment later calls the enable/disable and activate/deactivate methods, which run the doc's
 * appear and disappear scripts against that same web view. PreviewLoadTask replaces the camera
 * preview with a fresh CameraPreview, opens and sizes it, then reveals it with a circular
 * animation.
 */
package o;

import o.MustacheHelper;
import android.animation.Animator;
import android.content.Context;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.android.fragments.ActivateScanFragment;
import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.fragments.ScanNavFragment;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.WebViewNavDoc;
import com.prirero.android.utils.RenderValues;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Nav view for the scan screen: a camera preview, an optional webview and an optional QR code.
 */
public final class ScanNavView extends NavView<WebViewNavDoc, ScanNavFragment> {

    private static final String TAG = "ScanNavView";
    /**
     * One static pool shared by every instance of this view; setupViews asks it for the web view
     * instead of constructing one directly.
     */
    private static WebViewPool s_webViewFactory = WebViewPool.getInstance();

    /**
     * Holds every bound view. Its cameraPreview and webView fields are reassigned over time, by
     * PreviewLoadTask and setupViews respectively, so callers re-read them rather than caching
     * them.
     */
    protected ViewHolder views;
    protected Context context;
    /**
     * Set only from the camera config's "hide_crosshair" entry in setupViews. It stays false when
     * there is no data source or camera map, or when that entry converts to null.
     */
    public boolean hideCrosshair;

    /**
     * @param fragment ScanNavFragment
     * @param navDoc   WebViewNavDoc model
     * @param rootView root view of the layout
     */
    public ScanNavView(
            ScanNavFragment fragment,
            WebViewNavDoc navDoc,
            View rootView) {
        super(fragment, navDoc, rootView);
        // The holder is built here, before setupViews or any other method runs, because every
        // method reaches its views through it.
        views = new ViewHolder(rootView);
        context = getFragment().getActivity();
    }

    public final void setupViews() {
        // Activation scans only get the localized prompt text; the crosshair, web view and QR code
        // setup below are skipped entirely.
        if (getFragment() instanceof ActivateScanFragment) {
            views.scanText.setText(ServiceLocator.localizer().translate("instantiation.scan.text"));
            return;
        }
        com.prirero.android.models.DataSource d = navDoc.getDataSource();

        if (d != null) {
            if (d.getCamera() != null) {
                Boolean hideCrosshairParam = CouchTyper.asBoolean(d.getCamera().get("hide_crosshair"));

                // A null conversion result is treated as false, so the crosshair stays visible
                // unless the config explicitly asks to hide it.
                hideCrosshair = hideCrosshairParam != null ? hideCrosshairParam : false;
                if (hideCrosshair) {
                    hideCrosshairView();
                }
            }
        }

        // The label lets a failed web view creation break out of this block while still running
        // the QR code setup that follows it.
        webViewSetup:
        if (!(getFragment() instanceof ActivateScanFragment)) {
            com.prirero.android.models.DataSource webViewDataSource = navDoc.getDataSource();
            if (webViewDataSource != null && webViewDataSource.hasWebview()) {
                // extract and render the src url if there are any parameters
                String srcUrl = webViewDataSource.getWebviewSource();
                // The same empty RenderValues instance renders the URL and every header key and
                // value.
                RenderValues values = new RenderValues();
                String renderedSourceUrl = MustacheHelper.render(srcUrl, values);

                // rendered the header values if there are any parameters
                //noinspection ConstantConditions
                Map<String, String> headers = null;
                if (webViewDataSource.getWebviewHeaders() != null) {
                    Map<String, Object> rawHeaders = webViewDataSource.getWebviewHeaders();

                    // Rendered keys go into a HashMap, so two raw keys that render to the same
                    // string keep only the one visited last.
                    headers = new HashMap<>(rawHeaders.size());


                    for (Map.Entry<String, Object> entry : rawHeaders.entrySet()) {
                        // render the key and value, in case they have replaceable params
                        String k = MustacheHelper.render(entry.getKey(), values);
                        // noinspection ConstantConditions
                        String v = MustacheHelper.render(String.valueOf(entry.getValue()), values);

                        headers.put(k, v);
                    }
                }

                // If creation throws a RuntimeException, views.webView keeps its previous value
                // and sizing, positioning, scroll handling and attaching are all skipped.
                try {
                    views.webView = s_webViewFactory.createWebView(
                            getFragment().getActivity(),
                            renderedSourceUrl,
                            headers,
                            navDoc.isNoCache(),
                            com.infiniti.meetings.R.id.scan_webview_container);
                } catch (RuntimeException e) {
                    // without a webview the rest of its setup is skipped
                    break webViewSetup;
                }

                // A phone-specific height takes precedence; the generic height is used only when
                // the phone value is null.
                String webviewHeight = webViewDataSource.getWebviewHeightPhone();
                if (webviewHeight == null) {
                    webviewHeight = webViewDataSource.getWebviewHeight();
                }

                if (webviewHeight != null) {
                    webviewHeight = webviewHeight.trim();
                    // For example "120pt" is cut to "120", parsed to 120f, converted by ptToPx and
                    // truncated to an int. An unparsable number leaves the layout height
                    // unchanged.
                    if (webviewHeight.endsWith("pt")) {
                        String pxs = webviewHeight.substring(0, webviewHeight.length() - 2);
                        Number px = CouchTyper.asFloatOrNull(pxs);

                        if (px != null) {
                            int height = (int) DisplayUtils.ptToPx(px.floatValue());
                            ViewGroup.LayoutParams params = views.webViewContainer.getLayoutParams();
                            params.height = height;
                            views.webViewContainer.setLayoutParams(params);
                        }

                    } else if (webviewHeight.endsWith("%")) {
                        String percs = webviewHeight.substring(0, webviewHeight.length() - 1);
                        Float perc = CouchTyper.asFloatOrNull(percs);

                        if (perc != null) {
                            // The percentage height is applied inside a callback that receives a
                            // total for views.container. With "40%" and a total of 1000 the height
                            // becomes 1000 * (40 / 100) = 400; perc is a Float, so the division is
                            // not integer division.
                            GlobalRum.RemoteActionCompatParcelizer.write(views.container, (total) -> {
                                int height = (int) (total * (perc / 100));
                                ViewGroup.LayoutParams params = views.webViewContainer.getLayoutParams();
                                params.height = height;
                                views.webViewContainer.setLayoutParams(params);
                            });
                        }
                    }
                }

                String webviewPosition = webViewDataSource.getWebviewPosition();

                // Removing and re-adding the container moves it to the last child position. Its
                // top alignment rule is then swapped for a bottom one, so only the exact word
                // "bottom" (any case) moves it.
                if (webviewPosition != null && webviewPosition.equalsIgnoreCase("bottom")) {
                    ((ViewGroup) views.root).removeView(views.webViewContainer);
                    ((ViewGroup) views.root).addView(views.webViewContainer);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) views.webViewContainer.getLayoutParams();
                    params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    views.webViewContainer.setLayoutParams(params);
                }

                // Scrolling stays disabled unless the web view config contains "scroll_enabled"
                // and it converts to true; a missing or unconvertible value keeps it disabled.
                boolean disableScroll = true;
                Object scrollEnabledOb = navDoc.getDataSource().getWebview().get("scroll_enabled");
                if (scrollEnabledOb != null && CouchTyper.asBoolean(scrollEnabledOb, false)) {
                    disableScroll = false;
                }
                if (disableScroll) {
                    views.webView.setVerticalScrollBarEnabled(false);
                    views.webView.setHorizontalScrollBarEnabled(false);
                    // With scrolling disabled, the scroll bars are hidden and the web view's touch
                    // listener is replaced.
                    views.webView.setOnTouchListener(new app.TouchForwardingListener());
                }

                // The view is attached only after its container has been sized and positioned, and
                // only then is the container made visible.
                views.webViewContainer.addView(views.webView);
                views.webViewContainer.setVisibility(View.VISIBLE);
            } else {
                views.webViewContainer.setVisibility(View.GONE);
            }
        }

        com.prirero.android.models.DataSource dataSource = navDoc.getDataSource();
        // The QR panel is hidden unless the data source reports a QR code. On phone layouts both
        // QR images also get click listeners.
        if (dataSource != null && dataSource.hasQRCode()) {

            if (DisplayUtils.isPhoneLayout(getFragment().getActivity())) {
                views.qrCodeImage.setOnClickListener(new QrCodeImageClickListener(this));
                views.qrCodeScreenImage.setOnClickListener(new QrCodeScreenClickListener(this));
            }
            // The QR code work runs as an async task given this view and the data source.
            new R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure4(this, dataSource).execute(new Void[0]);
        } else {
            views.qrContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Theming is still delegated to the superclass first; the log line is only a diagnostic.
        AppLogger.log(TAG, "Trying to use theming, but expected no theming for : " +
                getClass().getSimpleName());
    }

    @Override
    public final void refreshViews() {
        super.refreshViews();
    }

    /**
     * Does nothing without a web view. It enables JavaScript and stores the doc's three scripts on
     * the web view. If the page has already loaded, the appear scripts run immediately.
     */
    public final void enableWebViewJs() {
        if (views.webView == null) {
            return;
        }

        views.webView.getSettings().setJavaScriptEnabled(true);

        String onLoadJs = navDoc.getOnLoadJs();
        String willAppearJs = navDoc.getWillAppearJs();
        String didAppearJs = navDoc.getDidAppearJs();

        views.webView.setOnLoadJs(onLoadJs);
        views.webView.setWillAppearJs(willAppearJs);
        views.webView.setDidAppearJs(didAppearJs);

        if (views.webView.hasLoaded()) {
            views.webView.runAppearScripts();
        }
    }

    /**
     * Mirror of enableWebViewJs. The JavaScript setting is switched off first; then the
     * will-disappear and did-disappear scripts are passed to evaluateJs in that order, each only
     * when non-null.
     */
    public final void disableWebViewJs() {
        if (views.webView == null) {
            return;
        }

        views.webView.getSettings().setJavaScriptEnabled(false);

        String willDisappearJs = navDoc.getWillDisappearJs();
        String didDisappearJs = navDoc.getDidDisappearJs();

        if (willDisappearJs != null) {
            views.webView.evaluateJs(willDisappearJs);
        }

        if (didDisappearJs != null) {
            views.webView.evaluateJs(didDisappearJs);
        }
    }

    public final void hideCrosshairView() {
        views.crosshair.setVisibility(View.GONE);
    }

    public final void showCrosshair() {
        views.crosshair.setVisibility(View.VISIBLE);
    }

    public final void updateCrosshair(String color, Object valueSeconds) {
        // An unparsable color falls back to 0xff00ff00, opaque green.
        int crossHairColor = getFragment().themeHelper.parseColor(color, 0xff00ff00);
        // Defaults to 5 seconds. For example, valueSeconds "3" gives 3, and the reset message is
        // sent after TimeUnit.SECONDS.toMillis(3) = 3000 ms.
        long duration = CouchTyper.asLong(valueSeconds, 5L);
        common.CameraCrosshairs crosshairView = views.crosshair;
        crosshairView.paint.setColor(crossHairColor);
        // invalidate forces a redraw so the new paint color shows at once, before the delayed
        // reset message arrives.
        crosshairView.invalidate();
        crosshairView.resetHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(duration));
    }

    public final void showNoCameraDialog() {
        // launch dialog to tell them about the lack of a camera
        Localizer translator = ServiceLocator.localizer();

        String title = translator.translate("camera.required");
        String message = translator.translate("camera.scan_requires_camera");
        String getString = translator.translate("general.ok");

        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setTitle(title);
        alertDialogFragment.setMessage(message);
        alertDialogFragment.setSingleButton(getString);

        // Shown on the parent fragment manager under the tag "nocamera", with a single OK button.
        alertDialogFragment.show(getFragment().getParentFragmentManager(), "nocamera");
    }

    public final void releaseCamera() {
        // Safe to call before any preview exists; PreviewLoadTask calls it on the old preview
        // before replacing it.
        if (views.cameraPreview == null) {
            return;
        }

        views.cameraPreview.release();
    }

    public final PooledWebView getWebView() {
        return views.webView;
    }

    public final void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        if (views.cameraPreview != null) {
            // A one-shot Camera callback fires for a single preview frame only, so each new frame
            // needs the callback registered again.
            views.cameraPreview.setOneShotPreviewCallback(previewCallback);
        }
    }

    public final void setCameraVisible(boolean visible) {
        views.cameraContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setUrlRequestedListener(PooledWebView.OnUrlRequestedListener urlRequestedListener) {
        if (views.webView != null) {
            views.webView.setOnUrlRequestedListener(urlRequestedListener);
        }
    }

    public final void activateWebView() {
        if (views.webView != null) {
            views.webView.setActive(true);
        }
    }

    public final void deactivateWebView() {
        if (views.webView != null) {
            views.webView.setActive(false);
        }
    }

    final void toggleCameraContainer() {
        boolean cameraContainerIsNotVisible =
                views.cameraContainer.getVisibility() == View.GONE;
        // Flips only the camera container. The QR screen container is made visible on every call,
        // whichever way the camera toggles; showCamera is the counterpart that hides it.
        views.cameraContainer.setVisibility(cameraContainerIsNotVisible ? View.VISIBLE : View.GONE);
        views.qrContainerScreen.setVisibility(View.VISIBLE);
    }

    public static boolean handleTouch(MotionEvent event) {
        // True only for ACTION_MOVE; down, up and cancel events give false.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    /**
     * Plays a closing circular reveal on the given view.
     */
    static void access$5200(ScanNavView navView, View view) {
        // The radius shrinks from the larger of width and height to 0 over 600 ms; a 300x500 view
        // starts at radius 500. An IllegalStateException from creating or starting the animator is
        // logged instead of thrown.
        if (view != null) {
            R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure2 listener = new R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure2(view);
            try {
                Animator anim = ViewAnimationUtils.createCircularReveal(
                        view,
                        (view.getLeft() + view.getRight()) / 2,
                        (view.getTop() + view.getBottom()) / 2,
                        Math.max(view.getWidth(), view.getHeight()),
                        0);

                anim.setDuration(600);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.addListener(listener);
                anim.start();
            } catch (IllegalStateException e) {
                AppLogger.logException(TAG, "Unable to start animation", e);
            }
        }
    }

    /**
     * Plays an opening circular reveal on the given view, or just shows it when it is not attached.
     */
    static void access$5300(ScanNavView navView, View view) {
        // Opens from radius 0 to the larger dimension over 400 ms, with the center taken as the
        // midpoint of the view's left/right and top/bottom edges.
        if (view != null) {
            try {
                int cx = (view.getLeft() + view.getRight()) / 2;
                int cy = (view.getTop() + view.getBottom()) / 2;
                int finalRadius = Math.max(view.getWidth(), view.getHeight());

                R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure5 listener = new R8LambdaJQ13th9U3ZslplA0Csh6M7qPyIClosure5(view);

                // A detached view is simply made visible without animation.
                if (view.isAttachedToWindow()) {
                    Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
                    anim.setDuration(400);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.addListener(listener);
                    anim.start();
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } catch (IllegalStateException e) {
                AppLogger.logException(TAG, "Unable to start animation", e);
            }
        }
    }

    @Override
    public final NavView.Holder getViews() {
        return views;
    }

    final void showCamera() {
        this.views.cameraContainer.setVisibility(View.VISIBLE);
        // Reverses the QR screen display from toggleCameraContainer by showing the camera and
        // hiding the QR screen container.
        this.views.qrContainerScreen.setVisibility(View.GONE);
    }

    /**
     * Three steps in order: onPreExecute tears down the old preview and stages a new one,
     * doInBackground opens it and starts it at the container's measured size, and onSuccess sizes,
     * inserts and reveals it.
     */
    public final class PreviewLoadTask extends repackaged.VoidAsyncTask {

        private ScanNavView owner;
        private Camera.Size previewSize;

        public PreviewLoadTask() {
            super();
            // Captures the enclosing view so all three steps work on the same holder.
            this.owner = ScanNavView.this;
        }

        @Override
        public final void onPreExecute() {
            // hide preview
            if (owner.views.cameraPreview != null) {
                // The closing reveal is started, but the camera is released right away rather than
                // after the animation ends.
                ScanNavView.access$5200(owner, owner.views.cameraPreview);

                owner.releaseCamera();
            }

            owner.showLoading();

            if (owner.views.cameraContainer != null) {
                // The old preview is detached and a new match-parent CameraPreview is created. It
                // is not added to the container yet; onSuccess inserts it once its size is known.
                owner.views.cameraContainer.removeView(owner.views.cameraPreview);

                owner.views.cameraPreview = new CameraPreview(owner.context, null);
                owner.views.cameraPreview.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public final void doInBackground() throws Exception {
            CameraPreview c = owner.views.cameraPreview;
            // The new preview opens the camera by its own cameraId.
            c.openCamera(c.cameraId);
            // A null size is not treated as an error here; onSuccess turns it into a toast.
            previewSize = owner.views.cameraPreview.startPreview(
                    owner.views.cameraContainer.getMeasuredWidth(),
                    owner.views.cameraContainer.getMeasuredHeight());

            // Message 1 goes to the fragment's reschedule handler after the preview has started.
            owner.getFragment().getReschedulePreviewHandler().sendEmptyMessage(1);
        }

        @Override
        public final void onSuccess() {
            // Returning when the activity is gone skips all UI work for a fragment that is no
            // longer attached.
            if (owner.getFragment().getActivity() == null)
                return;

            if (previewSize == null) {
                Toast.makeText(owner.context, "Impossible to open the camera, please try again!", Toast.LENGTH_SHORT).show();
            } else {
                int width = previewSize.width;
                int height = previewSize.height;
                // The preview gets exactly the returned preview size and stays INVISIBLE until the
                // opening reveal shows it.
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
                owner.views.cameraPreview.setLayoutParams(rlp);
                owner.views.cameraPreview.setVisibility(View.INVISIBLE);

                // Make sure to remove the child from its parent
                if (owner.views.cameraPreview.getParent() != null) {
                    ((ViewGroup) owner.views.cameraPreview.getParent()).removeView(owner.views.cameraPreview);
                }
                // Index 0 puts the preview first among the container's children, behind the
                // crosshair and any later siblings.
                owner.views.cameraContainer.addView(owner.views.cameraPreview, 0);

                // After a 100 ms delay the loading view is hidden and the opening reveal is
                // played. The reveal falls back to plain VISIBLE if the preview is not attached.
                owner.views.cameraPreview.postDelayed(() -> {
                    ScanNavView base = owner;
                    if (base.getViews().loadingView != null) {
                        base.getViews().loadingView.setVisibility(View.GONE);
                    }
                    ScanNavView.access$5300(owner, owner.views.cameraPreview);
                }, 100);
            }
        }
    }

    /**
     * View references
     */
    public static final class ViewHolder extends NavView.Holder {
        public final ViewGroup container;
        public final ViewGroup cameraContainer;
        public final ImageView qrCodeImage;
        public final ImageView qrCodeScreenImage;
        public final ViewGroup qrContainer;
        public final ViewGroup qrContainerScreen;
        public final ViewGroup webViewContainer;
        public final TextView scanText;
        public final View root;

        public final common.CameraCrosshairs crosshair;

        /**
         * Unlike the final fields, these two stay null until setupViews creates the web view and
         * PreviewLoadTask creates the preview.
         */
        public CameraPreview cameraPreview;
        public PooledWebView webView;

        /**
         * Each lookup is by id in the inflated layout. The view itself is kept as root, which
         * setupViews casts to ViewGroup when moving the web view container.
         */
        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(com.infiniti.meetings.R.id.container);
            cameraContainer = view.findViewById(com.infiniti.meetings.R.id.camera_container);
            crosshair = view.findViewById(com.infiniti.meetings.R.id.camera_crosshairs);
            root = view;
            qrCodeImage = view.findViewById(com.infiniti.meetings.R.id.image_qr_code);
            qrCodeScreenImage = view.findViewById(com.infiniti.meetings.R.id.image_qr_code_screen);
            qrContainer = view.findViewById(com.infiniti.meetings.R.id.qr_container);
            qrContainerScreen = view.findViewById(com.infiniti.meetings.R.id.qr_container_screen);
            webViewContainer = view.findViewById(com.infiniti.meetings.R.id.scan_webview_container);
            scanText = view.findViewById(com.infiniti.meetings.R.id.scan_text);
        }
    }
}
