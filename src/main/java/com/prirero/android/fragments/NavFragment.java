/*
 * Base for screens built from a nav doc. It takes the doc and the home flag from the arguments,
 * puts the doc's title and navigation-bar actions on the toolbar, and runs those actions through
 * the app-script executor with the doc's id added to their params. From onCreate to onDestroy it
 * listens by local broadcast, with a filter built from reload triggers holding the doc's id, and
 * hands each reload to the subclass's onReloadTriggered. navDoc must be in place by the end of
 * onCreate, since the triggers are built from it when the receiver is registered. Subclasses fill
 * navView and may start sourceLoaderJob, which onDestroy cancels.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.appscripts.AppScriptsExecutor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ReloadTriggers;
import com.prirero.android.utils.RenderValues;
import java.util.List;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

import o.AppReloadFilter;
import o.Localizer;
import o.NavEventDispatcher;
import o.ServiceLocator;
import shared.NavigationMenuItemListener;

public abstract class NavFragment<ND extends NavDoc, V> extends CoreFragment {
    /**
     * These argument keys are shared with subclasses and with WebViewNavViewModel, which reads the
     * doc from its saved state under ARG_NAV_DOC.
     */
    public static final String ARG_NAV_DOC = "nav_doc";
    public static final String ARG_IS_HOME = "is_home";

    public enum DecorationType {
        PlainDecoration, IndexedDecoration, GroupedDecoration;

        /**
         * Matches a constant's name ignoring case, so grouped gives GroupedDecoration; null or an
         * unknown name gives PlainDecoration.
         */
        public static DecorationType fromString(String value) {
            for (DecorationType type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return PlainDecoration;
        }
    }

    protected ND navDoc;
    protected V navView;
    protected boolean isHome;
    protected boolean isSpotmanFragment;
    /**
     * If set, this job is cancelled in onDestroy.
     */
    protected Job sourceLoaderJob;
    /**
     * This is the receiver that registerForChanges registers; it is kept so that
     * unregisterFromChanges removes that same instance.
     */
    private BaseAppReloadReceiver appReloadReceiver;

    public NavFragment() {
    }

    public NavFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ND getNavDoc() {
        return navDoc;
    }

    public void setNavDoc(ND navDoc) {
        this.navDoc = navDoc;
    }

    public void setArgumentsNavDoc(ND navDoc) {
        // Existing arguments are kept, so a home flag that was already set stays when the doc is
        // added.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        arguments.putSerializable(ARG_NAV_DOC, navDoc);
        setArguments(arguments);
    }

    public V getNavView() {
        return navView;
    }

    public void setNavView(V navView) {
        this.navView = navView;
    }

    public boolean isHome() {
        return isHome;
    }

    /** The screen's name for tracking: its nav doc's id. */
    public String getViewName() {
        return navDoc == null ? null : navDoc.getId();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A doc set through setNavDoc before onCreate takes precedence over the one in the
            // arguments.
            if (navDoc == null) {
                navDoc = (ND) arguments.getSerializable(ARG_NAV_DOC);
            }
            // A missing key means the screen is not home.
            isHome = arguments.getBoolean(ARG_IS_HOME, false);
        }
        setHasOptionsMenu(providesOptionsMenu());
        // This runs last, after navDoc has been read, because the reload triggers are built from
        // the doc's id.
        registerForChanges();
    }

    public View inflateFragmentView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        View view = super.inflateFragmentView(inflater, container, layoutId);
        // The title and menu need both the toolbar and the doc; without either, the view is
        // returned just as it was inflated.
        if (toolbar != null && navDoc != null) {
            setTitle();
            setNavMenu();
        }
        return view;
    }

    public void setTitle() {
        if (navDoc != null) {
            setTitle(navDoc.getTitle());
        }
    }

    public boolean providesOptionsMenu() {
        return true;
    }

    public JsonNode getNavThemeDirectives() {
        return ThemeHelper.getOrCreate().getCurrentTheme().getNav(navDoc);
    }

    public Menu inflateMenu(int menuRes) {
        if (toolbar == null) {
            return null;
        }
        // The new items are added to those already there, without clearing them; a null result
        // means there is no toolbar.
        toolbar.inflateMenu(menuRes);
        return toolbar.getMenu();
    }

    public void setNavMenu() {
        if (toolbar == null || navDoc == null) {
            return;
        }
        Menu menu = toolbar.getMenu();
        // The menu is cleared first, so calling setNavMenu again rebuilds the action items instead
        // of adding duplicates.
        menu.clear();
        // One callback holding this fragment is shared by the listeners of every item.
        NavFragment$2 navCallback = new NavFragment$2(this);
        for (NavigationBarAction action : navDoc.getNavigationBarActions()) {
            MenuItem item = menu.add(action.getTitle());
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            // An action that is currently executing is shown disabled.
            item.setEnabled(!action.isExecuting());
            item.setOnMenuItemClickListener(new NavigationMenuItemListener(navCallback, action));
        }
    }

    public Object _lambda$setNavMenu$3$com_prirero_android_fragments_NavFragment(MenuItem menuItem, Throwable error) {
        // This posts to the UI thread only while the fragment is added and has an activity; either
        // way it returns Unit.
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(new o.MenuItemRunnable(menuItem));
        }
        return Unit.INSTANCE;
    }

    public void handleNavigationAction(NavigationBarAction action) {
        handleNavigationAction(action, null, null);
    }

    public void handleNavigationAction(NavigationBarAction action, Function0<?> onSuccess, Function1<? super Throwable, ?> onError) {
        // The method works on a copy of the params and then sets the copy back. For example, {a:1}
        // with a non-empty key and doc id home ends as {a:1, nav_id:home} on the action.
        Map<String, Object> params = action.cloneParams();
        // Only actions with a key get the extra params, which subclasses can extend by overriding
        // addParamsToNavigationAction.
        if (!TextUtils.isEmpty(action.getActionKey())) {
            addParamsToNavigationAction(action.getActionKey(), params);
        }
        action.setParams(params);
        // Both callbacks are optional; the wrappers call them only when they are given and always
        // return Unit to the executor.
        appScriptsExecutor().executeAppScript(action,
                () -> {
                    if (onSuccess != null) {
                        onSuccess.invoke();
                    }
                    return Unit.INSTANCE;
                },
                error -> {
                    if (onError != null) {
                        onError.invoke(error);
                    }
                    return Unit.INSTANCE;
                });
    }

    public AppScriptsExecutor appScriptsExecutor() {
        return ServiceLocator.appScriptsExecutor();
    }

    public void addParamsToNavigationAction(String actionKey, Map<String, Object> params) {
        // With no doc or no doc id, the params are left unchanged.
        if (navDoc != null && navDoc.getId() != null) {
            params.put("nav_id", navDoc.getId());
        }
    }

    public ReloadTriggers getReloadTriggers() {
        // Without a doc id, the triggers are empty.
        ReloadTriggers triggers = new ReloadTriggers();
        if (navDoc != null && navDoc.getId() != null) {
            triggers.addDocId(navDoc.getId());
        }
        return triggers;
    }

    public BaseAppReloadReceiver getAppReloadReceiver() {
        // Each call creates a new receiver, and every reload intent it gets calls
        // onReloadTriggered.
        return new BaseAppReloadReceiver() {
            @Override
            public void handleReloadIntent(android.content.Intent intent) {
                onReloadTriggered();
            }
        };
    }

    protected abstract void onReloadTriggered();

    /** Runs the doc's events of one type with the given values. */
    public void executeEvents(List<NavEvent> events, NavEvent.NavEventType type, RenderValues values) {
        NavEventDispatcher.dispatch(events, type, values, getContext());
    }

    protected void registerForChanges() {
        appReloadReceiver = getAppReloadReceiver();
        // requireContext throws if the fragment is not attached; onCreate runs after attach, so
        // the call from onCreate has a context.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(appReloadReceiver, new AppReloadFilter(getReloadTriggers()));
    }

    public void unregisterFromChanges() {
        // A second call does nothing, because the field is cleared after unregistering.
        if (appReloadReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(appReloadReceiver);
            appReloadReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // This stops reload broadcasts and cancels any source loading before the base class is
        // destroyed.
        unregisterFromChanges();
        if (sourceLoaderJob != null) {
            sourceLoaderJob.cancel(null);
        }
        super.onDestroy();
    }

    /**
     * Both helpers are set when the fragment is constructed, before onCreate runs.
     */
    public final ThemeHelper themeHelper = ThemeHelper.getOrCreate();
    public final Localizer trHelper = Localizer.INSTANCE;
}
