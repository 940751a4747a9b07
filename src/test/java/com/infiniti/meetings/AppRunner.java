/*
 * Boots the app under Robolectric and inspects it. backend starts the shared test server once and
 * points the app's settings at it; launch resets state Robolectric keeps between tests (the
 * Compose dispatcher, the process lifecycle owner), starts the startup provider and builds the
 * launcher activity. The view helpers walk the activity's window and its dialogs' windows to read
 * texts or draw a screenshot, and waitUntil pumps the main looper while background work finishes;
 * currentScreen, visibleTexts and screenshot all read an activity launch returned.
 */
package com.infiniti.meetings;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prirero.stubs.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as a launcher does (or with an intent URI, as its deep links do) and reads its screen. */
public final class AppRunner {
    /**
     * Lives as long as the class loader; backendTest is the Application the server was last reset
     * for.
     */
    private static BackendServer backend;
    private static android.app.Application backendTest;

    private AppRunner() {
    }

    /**
     * The backend stand-in on 127.0.0.1, with the app's API base URL setting pointed at it. It is started once (the app
     * keeps URLs built from it in statics, AccountApi's) and emptied for each test (each has an Application of its own).
     */
    public static BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start();
        }
        // A different Application means a new test, so the server is cleared once per test however
        // often backend is called.
        if (backendTest != RuntimeEnvironment.getApplication()) {
            backendTest = RuntimeEnvironment.getApplication();
            backend.reset();
        }
        // Set on every call, not only at start, so each test's settings point at the server.
        app.AppSettings.getInstance().setApiBaseUrl(backend.url());
        return backend;
    }

    /** Launches the manifest's launcher activity through the real Application, with uri as the intent's data if given. */
    public static Activity launch(String uri) throws Exception {
        // These resets come before the activity is built so that it starts with this test's
        // dispatcher and lifecycle owner.
        resetComposeDispatcher();
        NoInfiniteAnimations.install();
        backend();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Robolectric makes the manifest's providers only when first resolved (robolectric#8461): start androidx.startup's,
        // whose meta-data starts ProcessLifecycleOwner, as the system does before the first screen.
        resetProcessLifecycle();
        // The authority is the package name plus ".androidx-startup", the one androidx.startup's
        // manifest entry declares.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        // The first resolved launcher is used; get(0) throws if the manifest declares none.
        String name = launchers.get(0).activityInfo.name;
        // A plain scheme link parses to a VIEW intent carrying the link as data; an
        // "intent:#Intent;...;end" URI parses to its extras with no data. setClassName sends
        // either one to the launcher activity.
        Intent intent = uri == null ? main : Intent.parseUri(uri, 0).setClassName(context, name);
        if (uri != null && intent.getData() == null) {
            // Reached for the intent: form, whose whole string then becomes the data.
            intent.setData(Uri.parse(uri));
        }
        // setup takes the activity through create, start, resume and visible; idling then runs the
        // work those steps posted.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Compose's main-thread dispatcher is made once per class loader and keeps its Choreographer and its "callback
     * posted" flags. Robolectric resets the Choreographer and the looper between tests, dropping a posted callback, so
     * the dispatcher (and with it recomposition after a state write) would stall for every later test
     * (robolectric#9043): each launch points it at this test's Choreographer and lets it post its queue again.
     */
    private static void resetComposeDispatcher() throws ReflectiveOperationException {
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain()
                .get(kotlin.coroutines.ContinuationInterceptor.Key);
        // With both flags false the dispatcher believes no frame or trampoline callback is posted,
        // so its next dispatch posts one on this test's Choreographer.
        for (String name : new String[] {"choreographer", "scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            java.lang.reflect.Field field = AndroidUiDispatcher.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(dispatcher, name.equals("choreographer") ? android.view.Choreographer.getInstance() : Boolean.FALSE);
        }
        // An empty dispatch triggers that posting now, so tasks already queued run too.
        dispatcher.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> { });
    }

    /**
     * ProcessLifecycleOwner and androidx.startup's AppInitializer are one per class loader, which Robolectric keeps
     * across tests while it makes an Application per test: the owner would count only the first test's activities and
     * keep the state they left. Each launch drops the initializer and sets the owner's counts as at a process's start,
     * so that the provider attaches the owner to this test's Application.
     */
    private static void resetProcessLifecycle() throws ReflectiveOperationException {
        java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        // With the static instance gone, the provider builds a new AppInitializer that runs its
        // initializers against this test's Application.
        initializer.set(null, null);
        for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            java.lang.reflect.Field field = androidx.lifecycle.ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            // Counters at 0 and both sent flags true match a process where no activity has
            // started, so the first started activity moves the owner to STARTED again.
            field.set(androidx.lifecycle.ProcessLifecycleOwner.get(), name.endsWith("Sent") ? (Object) true : (Object) 0);
        }
    }

    /** The app's one signal registry as a new process has it: unconnected, with no event's notification listener. */
    public static void resetSignalRegistry() throws ReflectiveOperationException {
        o.SignalSocket registry = o.ServiceLocator.signalRegistry();
        // disconnect runs while the socket is still set; only then are the socket and listener
        // cleared.
        registry.disconnect(null);
        registry.setSocket(null);
        java.lang.reflect.Field listener = o.SignalSocket.class.getDeclaredField("notificationListener");
        listener.setAccessible(true);
        listener.set(registry, null);
    }

    /** The fragment that the activity's nav host shows. */
    public static Fragment currentScreen(Activity activity) {
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Destinations live in the nav host's child fragment manager, where the shown one is
        // marked primary.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The texts of the visible TextViews and Compose nodes (texts and content descriptions) of the activity's window,
     * then of its showing dialogs' windows in the order they were shown, each in layout order.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : dialogs(activity)) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The activity's dialogs that are showing, in the order they were shown. */
    private static List<Dialog> dialogs(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context context = dialog.getContext();
            // A dialog's context is often a wrapper around the activity; unwrapping stops at the
            // first Activity, or at a plain context that matches no activity.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The shown list keeps dialogs after they are dismissed, so isShowing drops those.
            if (dialog.isShowing() && context == activity) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped; Compose texts below are added even when empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof RootForTest) {
            // Compose content has no child views; its texts come from the semantics tree, unmerged
            // so that each node's text is listed on its own instead of folded into a merged
            // parent.
            collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Depth-first: a node's texts, then its content descriptions, then its children in order.
     */
    private static void collect(SemanticsNode node, List<String> texts) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            texts.addAll(config.get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    /** Draws the activity's window into a PNG file, and over it its showing dialogs' windows, dimmed behind and centred. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, which a window not yet laid out has; at least 1×1
        // keeps the call valid.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs(activity)) {
            android.view.WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
            View decor = dialog.getWindow().getDecorView();
            if ((window.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Alpha is round(255 × dimAmount), e.g. 0.6 gives 153, drawn over everything
                // painted so far.
                canvas.drawColor(android.graphics.Color.argb(Math.round(255 * window.dimAmount), 0, 0, 0));
            }
            canvas.save();
            // Centres the dialog: a 900-pixel-wide dialog over a 1080-pixel root is shifted 90
            // pixels right; save and restore undo the shift before the next dialog.
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Waits up to five seconds, running the main looper's tasks, until done holds. */
    public static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Returns without failing when the five seconds run out, so callers assert afterwards; the
        // sleep gives background threads time to post results, which idling then runs.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
