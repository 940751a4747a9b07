/*
 * Jackson model of one navigation document, read from JSON whose "navtype" property picks a
 * concrete subclass. Getters fill in absent fields with fallbacks (empty strings, lists, maps, a
 * shared empty script holder, a fresh RenderInfo), so most callers never see null. Title and named
 * templates go through MustacheHelper: the title against the i18n map, templates against this
 * document. Nested RenderInfo and PaginationTemplates carry the "render" object's template mapping
 * and pagination keys. getRemoteDsFilters runs a reflective, time-cached check on shared static
 * state before it returns its field.
 */
package com.prirero.android.models.navdoc;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.api.PrireRoDocument;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.meeting.data.MeetingNavDoc;
import com.prirero.android.notes.model.NoteNavDoc;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import o.AppLogger;
import common.CheckKind;
import common.CheckResult;
import common.DevLog;
import o.ClassResolver;
import o.MustacheHelper;

import static com.prirero.android.models.navdoc.NavType.AGENDA;
import static com.prirero.android.models.navdoc.NavType.BLOCKS;
import static com.prirero.android.models.navdoc.NavType.BLOCKS_LIST;
import static com.prirero.android.models.navdoc.NavType.BOTTOM_NAV;
import static com.prirero.android.models.navdoc.NavType.CAMERA;
import static com.prirero.android.models.navdoc.NavType.CONVERSATION;
import static com.prirero.android.models.navdoc.NavType.DOCUMENT;
import static com.prirero.android.models.navdoc.NavType.ENUM;
import static com.prirero.android.models.navdoc.NavType.LIST;
import static com.prirero.android.models.navdoc.NavType.MAIL;
import static com.prirero.android.models.navdoc.NavType.MEDIA;
import static com.prirero.android.models.navdoc.NavType.NAV_DOC_PROPERTY_NAME;
import static com.prirero.android.models.navdoc.NavType.NEW_MEETING;
import static com.prirero.android.models.navdoc.NavType.NEW_MESSAGE;
import static com.prirero.android.models.navdoc.NavType.NOTE;
import static com.prirero.android.models.navdoc.NavType.SCAN;
import static com.prirero.android.models.navdoc.NavType.SCANNER;
import static com.prirero.android.models.navdoc.NavType.SESSIONS_LIST;
import static com.prirero.android.models.navdoc.NavType.WEBVIEW;

/**
 * The "navtype" value picks the subclass, and a missing or unlisted value falls back to NavDoc
 * through defaultImpl. Because visible is true, the value also reaches the navtype field. Several
 * names share one class: CONVERSATION and NEW_MESSAGE both map to MessageNavDoc, and WEBVIEW, MAIL
 * and SCAN all map to WebViewNavDoc.
 */
@JsonTypeInfo(
        defaultImpl = NavDoc.class,
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = NAV_DOC_PROPERTY_NAME,
        visible = true)
@JsonSubTypes({
        @JsonSubTypes.Type(name = NOTE, value = NoteNavDoc.class),
        @JsonSubTypes.Type(name = CONVERSATION, value = MessageNavDoc.class),
        @JsonSubTypes.Type(name = NEW_MESSAGE, value = MessageNavDoc.class),
        @JsonSubTypes.Type(name = NEW_MEETING, value = MeetingNavDoc.class),
        @JsonSubTypes.Type(name = CAMERA, value = CameraNavDoc.class),
        @JsonSubTypes.Type(name = BLOCKS, value = NavDoc.class),
        @JsonSubTypes.Type(name = BLOCKS_LIST, value = BlocksListNavDoc.class),
        @JsonSubTypes.Type(name = LIST, value = DecoratedNavDoc.class),
        @JsonSubTypes.Type(name = WEBVIEW, value = WebViewNavDoc.class),
        @JsonSubTypes.Type(name = MAIL, value = WebViewNavDoc.class),
        @JsonSubTypes.Type(name = SCAN, value = WebViewNavDoc.class),
        @JsonSubTypes.Type(name = SCANNER, value = ScannerNavDoc.class),
        @JsonSubTypes.Type(name = DOCUMENT, value = DocumentNavDoc.class),
        @JsonSubTypes.Type(name = MEDIA, value = MediaNavDoc.class),
        @JsonSubTypes.Type(name = SESSIONS_LIST, value = SessionsNavDoc.class),
        @JsonSubTypes.Type(name = AGENDA, value = AgendaNavDoc.class),
        @JsonSubTypes.Type(name = BOTTOM_NAV, value = BottomNavDoc.class),
        @JsonSubTypes.Type(name = ENUM, value = EnumNavDoc.class)
})
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NavDoc extends PrireRoDocument implements Serializable {
    // Tag passed to AppLogger when a NavEvent entry cannot be converted.
    protected static final String TAG = NavDoc.class.getSimpleName();

    private static final long serialVersionUID = 4796600871401286794L;

    @JsonProperty("title") private String title;

    // Lazy cache built from navThemeOverrideMap by getNavThemeOverride. It is transient, so after
    // Java deserialization it is null and gets rebuilt on first read.
    private transient JsonNode navThemeOverride;
    // Raw "theme" object, filled only by setNavThemeOverrideMap, because getter and setter
    // auto-detection is off.
    private Map navThemeOverrideMap;

    // Used only as the second fallback in getDsContext, after dsContext.
    @JsonProperty("_parent_ctx")
    @Deprecated
    private Map<String, Object> parentContext;

    // Maps a null id to "", so getBreadcrumbName and isNavPresenters can rely on a non-null value.
    @Override
    public String getId() {
        String id = super.getId();
        return id == null ? "" : id;
    }

    // Uses the rendered title, so a title "Inbox" with id "inbox" gives "Inbox (inbox)", and a doc
    // with no title or id gives " ()".
    public String getBreadcrumbName() {
        return getTitle() + " (" + getId() + ")";
    }

    // Records the runtime class name in DevLog, then resolves from the raw id field (which may be
    // null, unlike getId) and navtype.
    public NavDirectionsType getNavDirectionsType() {
        DevLog.getInstance().read("CallingClass", getClass().getSimpleName());
        return NavDirectionsType.resolve(id, navtype);
    }

    // Looks up the named template in the render mapping and renders it with this document as the
    // Mustache context.
    public CharSequence render(String template) {
        String rendered = MustacheHelper.render(getMustacheTemplate(template), this);
        return rendered;
    }

    // Holds the three optional script hooks read from the "events" object; any of them may be
    // null.
    public static class LifecycleAppScripts implements Serializable {
        /**
         * Shared instance with all hooks null, returned by getLifecycleAppScripts when "events" is
         * absent. It has no setters, so sharing it leaks no state between documents.
         */
        public static final LifecycleAppScripts EMPTY = new LifecycleAppScripts();
        private static final long serialVersionUID = -6307979783165044917L;

        @JsonProperty("on_load") private AppScriptInfo onLoad;
        @JsonProperty("on_appear") private AppScriptInfo onAppear;
        @JsonProperty("on_disappear") private AppScriptInfo onDisappear;

        public AppScriptInfo getOnLoad() {
            return onLoad;
        }

        public AppScriptInfo getOnAppear() {
            return onAppear;
        }

        public AppScriptInfo getOnDisappear() {
            return onDisappear;
        }
    }

    @JsonProperty("ds")
    private DataSource datasource;
    @JsonProperty("i18n")
    private Map<String, Object> i18n;
    @JsonProperty("navtype")
    private String navtype;
    @JsonProperty("analytic_params")
    private Map<String, Object> analyticParams;
    @JsonProperty("toolbar")
    private List<ToolbarItem> toolbar;
    @JsonProperty("render")
    private RenderInfo baseRender;

    // Preferred data-source context; getDsContext falls back to parentContext only when this is
    // null.
    @JsonProperty("_ds_ctx")
    private Map<String, Object> dsContext;

    @JsonProperty("remote_ds")
    private Map<String, Object> remoteDs;

    @JsonProperty("remote_ds_filters")
    private Map<String, Object> remoteDsFilters;
    // Boxed so that an absent key stays null; isFullscreen reads null as false.
    @JsonProperty("fullscreen")
    private Boolean fullscreen;
    @JsonProperty("topbarhidden")
    private boolean topBarHidden;
    @JsonProperty("nav_bar_actions")
    private ArrayList<NavigationBarAction> navigationBarActions;

    @JsonProperty("events")
    private LifecycleAppScripts lifecycleAppScripts;
    @JsonProperty("features")
    private HashMap<String, Object> features;

    @JsonProperty("use_grid_layout")
    private boolean useGridLayout;

    private ArrayList<NavEvent> navEventSpecs;
    // -1 means no bottom-navigation tab was given. The "_tab_id" setter also falls back to -1.
    private int bottomNavIndex = -1;

    @JsonProperty("fp_type")
    private String fpType;

    // Creates the list on first call and stores it, so callers always get the same mutable list
    // and never null.
    @JsonProperty("on")
    public ArrayList<NavEvent> getNavEventSpecs() {
        if (navEventSpecs == null) {
            navEventSpecs = new ArrayList<>();
        }
        return navEventSpecs;
    }

    @JsonProperty("on")
    public void setNavEventSpecs(ArrayList<Object> rawSpecs) {
        for (Object rawSpec : rawSpecs) {
            try {
                NavEvent navEventSpec = ObjectMapperFactory.getObjectMapper().convertValue(rawSpec, NavEvent.class);
                if (navEventSpecs == null) {
                    navEventSpecs = new ArrayList<>();
                }
                navEventSpecs.add(navEventSpec);
            } catch (IllegalArgumentException ex) {
                AppLogger.logException(TAG, "Unable to parse NavEvent for " + getId(), ex);
            }
        }
    }

    // Never null: returns the shared EMPTY holder when "events" was absent.
    public LifecycleAppScripts getLifecycleAppScripts() {
        return lifecycleAppScripts == null ? LifecycleAppScripts.EMPTY : lifecycleAppScripts;
    }

    public DataSource getDataSource() {
        return datasource;
    }

    public Map<String, Object> getRemoteDs() {
        return remoteDs;
    }

    // The labelled blocks choose the source of checkState. Breaking out of "refresh" runs the
    // reload path, while breaking out of "loaded" skips straight to the comparison using the
    // cached static state.
    public Map<String, Object> getRemoteDsFilters() {
        try {
            // Reflective check state: refreshed when stale, then the two stored values are compared.
            Object[] checkState;
            loaded: {
                refresh: {
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        long lastCheck = ((Class) ClassResolver.resolve((char) (55316
                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), Color.red(0) + 11,
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 101))
                                .getField("RemoteActionCompatParcelizer").getLong(null);
                        // A stored time of -1 means the state was never loaded, so the reload path
                        // runs.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // A cached state older than 2010 ms of elapsedRealtime is stale and is
                        // reloaded. Otherwise the cached array is read below.
                        if (lastCheck + 2010L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    char key = (char) (55315 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    int offset = -16777205 - Color.rgb(0, 0, 0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    checkState = (Object[]) ((Class) ClassResolver.resolve(key, offset,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 102))
                            .getField("AudioAttributesCompatParcelizer").get(null);
                    break loaded;
                }
                // Gets the current Application reflectively. With no application context the check
                // is skipped and the field is returned unchanged.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return remoteDsFilters;
                }
                // The identity hash of this instance is passed as an argument to the reflective
                // call that builds the new state.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    checkState = (Object[]) Class.forName("com.datadog.android.tracing.internal.utils.TracerExtensionsKt")
                            .getMethod("RemoteActionCompatParcelizer", Context.class, int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Unwraps the cause of a reflective InvocationTargetException so the
                    // underlying error propagates.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the new state in a static field so that calls within the freshness window
                // reuse it.
                char key = (char) (55315 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ((Class) ClassResolver.resolve(key, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10,
                        101 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                        .getField("AudioAttributesCompatParcelizer").set(null, checkState);
                // Records the load time in the same static timestamp field that the staleness test
                // at the top reads.
                long longValue;
                try {
                    longValue = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                ((Class) ClassResolver.resolve((char) (55314 - TextUtils.indexOf("", '0', 0)),
                        10 - MotionEvent.axisFromString(""), 101 - (ViewConfiguration.getEdgeSlop() >> 16)))
                        .getField("RemoteActionCompatParcelizer").set(null, now);
            }
            // Only element 0 of the first two state arrays is compared. When they match, the field
            // is returned with no further work.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            // On a mismatch, two details are collected reflectively and wrapped in a CheckResult.
            // Then, since actual*(actual-1) is always even, the index below always evaluates to
            // -1, so the call ends in an exception before any Toast is shown.
            if (actual != expected) {
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] args = {checkState};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    firstDetail = ((Class) ClassResolver.resolve((char) (1
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 31,
                            944 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] args = {checkState};
                    secondDetail = ((Class) ClassResolver.resolve((char) (TextUtils.indexOf("", '0') + 1),
                            31 - View.resolveSizeAndState(0, 0, 0), Color.argb(0, 0, 0, 0) + 944))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                new CheckResult(actual, expected, CheckKind.write, details);
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            return remoteDsFilters;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Dereferences datasource directly, so call it only when getDataSource is non-null.
    public String getDataSourceMapping(String attr) {
        return datasource.getMapping(attr);
    }

    // Fallback order is dsContext, then the deprecated parentContext, then an immutable empty map.
    public Map<String, Object> getDsContext() {
        return dsContext != null ? dsContext : parentContext != null ? parentContext : Collections.emptyMap();
    }

    // A name not present in the mapping passes null to CouchTyper.asString.
    public String getMustacheTemplate(String templateName) {
        return CouchTyper.asString(getMustacheTemplates().get(templateName));
    }

    public Map<String, Object> getMustacheTemplates() {
        return getRenderInfo().getMustacheTemplates();
    }

    // Returns "" for a null or empty title; otherwise renders the title as a Mustache template
    // against the i18n map.
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : MustacheHelper.render(title, new RenderValues(i18n));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFullscreen() {
        return CouchTyper.asBoolean(fullscreen, false);
    }

    public boolean isTopBarHidden() {
        return topBarHidden;
    }

    // Stores the list it creates, so actions a caller adds remain on this document.
    public ArrayList<NavigationBarAction> getNavigationBarActions() {
        if (navigationBarActions == null) {
            navigationBarActions = new ArrayList<>();
        }
        return navigationBarActions;
    }

    // Same lazy creation as getNavigationBarActions, so feature entries added by callers persist.
    public HashMap<String, Object> getFeatures() {
        if (features == null) {
            features = new HashMap<>();
        }
        return features;
    }

    public boolean useGridLayout() {
        return useGridLayout;
    }

    public String getNavtype() {
        return navtype;
    }

    public Map<String, Object> getI18n() {
        return i18n;
    }

    // Returns MissingNode when no theme was set, and converts and caches it otherwise. The setter
    // does not clear the cache, so a theme set after the first read is not seen.
    @JsonIgnore
    public JsonNode getNavThemeOverride() {
        if (navThemeOverrideMap == null) return MissingNode.getInstance();
        if (navThemeOverride == null) {
            navThemeOverride = ObjectMapperFactory.getObjectMapper().convertValue(navThemeOverrideMap, JsonNode.class);
        }
        return navThemeOverride;
    }

    @JsonProperty("theme")
    public void setNavThemeOverrideMap(Map navThemeOverrideMap) {
        this.navThemeOverrideMap = navThemeOverrideMap;
    }

    // When "render" is absent, a new empty RenderInfo is built on every call and not stored.
    public RenderInfo getRenderInfo() {
        return baseRender == null ? new RenderInfo() : baseRender;
    }

    public List<ToolbarItem> getToolbar() {
        return toolbar == null ? Collections.emptyList() : toolbar;
    }

    public String getFpType() {
        return fpType;
    }

    // Returns null when the document has no "ds"; otherwise builds a loader keyed by the non-null
    // id.
    public SourceLoader getSourceLoader() {
        if (getDataSource() != null) {
            return SourceLoader.forDataSource(getDataSource(), getId());
        }
        return null;
    }

    public Map<String, Object> getAnalyticParams() {
        return analyticParams;
    }

    public int getBottomNavIndex() {
        return bottomNavIndex;
    }

    public void setBottomNavIndex(int bottomNavIndex) {
        this.bottomNavIndex = bottomNavIndex;
    }

    // Accepts any JSON type for "_tab_id" and coerces it with CouchTyper, using -1 when it cannot
    // be read.
    @JsonProperty("_tab_id")
    void setBottomNavIndex(Object bottomNavIndex) {
        this.bottomNavIndex = CouchTyper.asInt(bottomNavIndex, -1);
    }

    // Safe against a null id because getId returns "" in that case.
    public boolean isNavPresenters() {
        return getId().equals("nav_presenters");
    }

    // Reads templates through getRenderInfo, so a document without "render" still prints an empty
    // mapping.
    @Override
    public String toString() {
        return "NavDoc{" +
                "toolbar=" + toolbar +
                ", navtype='" + navtype + '\'' +
                ", navEventSpecs=" + navEventSpecs +
                ", dsContext=" + dsContext +
                ", datasource=" + datasource +
                ", i18n=" + i18n +
                ", navThemeOverride=" + navThemeOverride +
                ", navThemeOverrideMap=" + navThemeOverrideMap +
                ", parentContext=" + parentContext +
                ", baseRender=" + baseRender +
                ", title='" + title + '\'' +
                ", fullscreen=" + fullscreen +
                ", topBarHidden=" + topBarHidden +
                ", analyticParams=" + analyticParams +
                ", navigationBarActions=" + navigationBarActions +
                ", bottomNavIndex=" + bottomNavIndex +
                ", features=" + features +
                ", useGridLayout=" + useGridLayout +
                ", lifecycleAppScripts=" + lifecycleAppScripts +
                ", id='" + id + '\'' +
                ", revision='" + revision + '\'' +
                ", mustacheTemplates" + getRenderInfo().getMustacheTemplates() +
                "'}";
    }

    // Equality looks only at id, datasource and baseRender, so two documents that differ in title,
    // toolbar or navtype but match on these three compare equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        NavDoc otherDoc = (NavDoc) obj;
        return Objects.equals(id, otherDoc.id) && Objects.equals(datasource, otherDoc.datasource) && Objects.equals(baseRender,
                otherDoc.baseRender);
    }

    // Hashes the same three fields that equals compares, keeping the two consistent.
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, datasource, baseRender});
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Field detection is off, so only the annotated "pagination" field and the "mapping" setter
    // are bound from JSON.
    @JsonAutoDetect(
            fieldVisibility = JsonAutoDetect.Visibility.NONE
    )
    public static class RenderInfo implements Serializable {
        private static final long serialVersionUID = -5080584483079433489L;
        @JsonProperty("pagination") private PaginationTemplates paginationTemplates;
        Map<String, Object> mustacheTemplates;

        public PaginationTemplates getPaginationTemplates() {
            // When "pagination" is absent, returns a fresh empty holder whose getters all return
            // null.
            return paginationTemplates == null ? new PaginationTemplates() : paginationTemplates;
        }

        public Map<String, Object> getMustacheTemplates() {
            // Falls back to an immutable empty map, so callers must not add templates to the
            // result.
            return mustacheTemplates == null ? Collections.unmodifiableMap(Collections.emptyMap()) : mustacheTemplates;
        }

        @JsonProperty("mapping")
        public void setMustacheTemplates(Map<String, Object> mustacheTemplates) {
            this.mustacheTemplates = mustacheTemplates;
        }

        /**
         * Plain holder for the string keys of the "pagination" object; any of them may be null.
         */
        public static class PaginationTemplates implements Serializable {
            private static final long serialVersionUID = -6243139660675517042L;
            @JsonProperty("key") private String key;
            @JsonProperty("title") private String title;
            @JsonProperty("startpage_key") private String startPageKey;
            @JsonProperty("start_time") private String startTime;
            @JsonProperty("end_time") private String endTime;
            @JsonProperty("day_start") private String dayStart;
            @JsonProperty("day_end") private String dayEnd;
            @JsonProperty("timeframe_start") private String timeframeStart;
            @JsonProperty("timeframe_end") private String timeframeEnd;
            @JsonProperty("selected_start_time") private String selectedStartTime;

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public String getStartPageKey() {
                return startPageKey;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getDayStart() {
                return dayStart;
            }

            public String getDayEnd() {
                return dayEnd;
            }

            public String getTimeframeStart() {
                return timeframeStart;
            }

            public String getTimeframeEnd() {
                return timeframeEnd;
            }

            public String getSelectedStartTime() {
                return selectedStartTime;
            }
        }
    }
}
