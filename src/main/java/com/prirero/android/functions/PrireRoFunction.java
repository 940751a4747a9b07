/*
 * Dispatches prirero URIs to handler objects: create() resolves a URI to a PrireRoFunctionType
 * entry, instantiates that entry's handler class reflectively and binds the URI, and callers then
 * run execute() with a host fragment. URIs whose host is not "prirero" go to SystemFunction, while
 * null URIs, unknown paths and construction failures end in EmptyFunction. Handlers read their
 * arguments through getParameters, which maps either the URI's parsed params map or its
 * URL-encoded JSON onto a requested class with Jackson. The static addParams helpers insert
 * key-value pairs into a method description map.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.KeyValue;
import o.AppLogger;
import common.PrireRoUri;

/**
 * Base for handlers of prirero URIs. Instances come from create(), which binds the URI before any
 * execute() call.
 */
public abstract class PrireRoFunction {

    protected static final String TAG = "PrireRoFunction";

    /**
     * Set by create() right after construction; it stays null in the EmptyFunction returned on
     * failure, which is why the getters below check for null.
     */
    protected PrireRoUri mUri;

    /**
     * Resolution and construction share one try block, so an unknown handler and a handler whose
     * constructor throws both end in a fresh EmptyFunction with no URI bound, and no exception
     * reaches the caller.
     */
    public static PrireRoFunction create(PrireRoUri uri) {

        try {
            // handlerClass.newInstance() needs a public no-arg constructor on every handler class
            // listed in PrireRoFunctionType.
            PrireRoFunction function = PrireRoFunctionType.fromUri(uri).handlerClass.newInstance();
            function.setUri(uri);
            return function;
        } catch (Exception e) {
            AppLogger.error(TAG, "Unable to instantiate class from the uri: " + uri);

            return new EmptyFunction();
        }
    }

    public abstract void execute(Fragment hostFragment);

    /**
     * Returns null when there is no URI or the URI has neither form of parameters. A parsed params
     * map takes precedence over encodedParams and is converted by Jackson; otherwise the string is
     * URL-decoded as UTF-8 and read as JSON, so "%7B%22a%22%3A1%7D" becomes {"a":1}.
     */
    public <T> T getParameters(Class<T> viewClass) {

        if (mUri == null || (mUri.params == null && mUri.encodedParams == null)) {
            return null;
        }

        try {
            ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
            if (mUri.params != null) {
                return mapper.convertValue(mUri.params, viewClass);
            } else {
                String json = mUri.encodedParams;

                // escape lone '%' signs so that decoding does not fail on them
                json = json.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                // URLDecoder also turns '+' into a space, so a literal plus in the JSON must
                // arrive as %2B.
                json = URLDecoder.decode(json, "UTF-8");

                return mapper.readValue(json, viewClass);
            }
        } catch (Exception e) {
            // Parsing failures do not propagate: a warning is logged and a default-constructed
            // instance is returned, or null if the class cannot be instantiated that way.
            showWarningLog(String.format("Failed to parse: %s%s", mUri.encodedParams, e.getMessage()));
            try {
                return viewClass.newInstance();
            } catch (InstantiationException | IllegalAccessException instantiationException) {
                return null;
            }
        }
    }

    /**
     * Returns the URI's own params map when it is present, so changes to the result also change
     * the URI; otherwise the encoded JSON is parsed into a new map, or null is returned when there
     * is nothing to parse.
     */
    public Map<String, Object> getParameters() {
        if (mUri != null && mUri.params != null) return mUri.params;
        else return getParameters(Map.class);
    }

    public PrireRoUri getUri() {
        return mUri;
    }


    protected void setUri(PrireRoUri uri) {
        mUri = uri;
    }

    /**
     * True only when the URI is flagged withoutUi and the handler is neither an OpenNavFunction
     * nor an AlertFunction.
     */
    public boolean isBeforeStartFunctionWithoutUi() {
        return !(this instanceof OpenNavFunction || this instanceof AlertFunction)
                && mUri != null && mUri.withoutUi;
    }

    /**
     * Maps a URI path name, compared without regard to case, to the handler class that create()
     * instantiates; declaration order matters because fromUri returns the first match.
     */
    public enum PrireRoFunctionType implements Serializable {
        Alert("alert", AlertFunction.class),
        CloseFullScreen("closefullscreennav", CloseFullScreenNavFunction.class),
        CloseLastNav("closeLastNav", CloseLastNavFunction.class),
        Eval("eval", EvalFunction.class),
        FlushReplications("flushreplications", FlushReplicationsFunction.class),
        FlushWebViewsPool("flushwebviewspool", FlushWebViewsPoolFunction.class),
        HttpReq("httpreq", HttpReqFunction.class),
        NativeCall("nativecall", NativeCallFunction.class),
        OpenNav("opennav", OpenNavFunction.class),
        PresentNav("presentnav", PresentNavFunction.class),
        OpenEventsList("openeventslist", OpenEventsListFunction.class),
        OpenAppSettingsFunction("openappsettings", OpenAppSettingsFunction.class),
        OpenExternalUri("openexternaluri", OpenExternalUriFunction.class),
        PlaySound("playsound", PlaySoundFunction.class),
        SaveAttach("saveattach", SaveAttachFunction.class),
        ShowNav("shownav", ShowNavFunction.class),
        SystemFunction("", SystemFunction.class),
        Vibrate("vibrate", VibrateFunction.class),
        AddToCalendarFunction("nativecalendar", AddToCalendarFunction.class),
        AddContactFunction("nativeaddressbook", AddContactFunction.class),
        RunScriptFunction("runscript", RunScriptFunction.class),
        OpenDocumentFunction("opendocument", OpenDocumentFunction.class),
        SignalFunction("signalhandler", SignalFunction.class),
        StepsFunction("steps", StepsFunction.class),
        PostInAppNotificationFunction("postnotification", PostInAppNotificationFunction.class),
        ResetNavigation("resetnavigation", ResetNavigationFunction.class),
        ShowLegalRequirements("showlegalrequirements", ShowLegalRequirementsFunction.class),
        ShareExternal("shareexternal", ShareExternalFunction.class),
        Logout("logout", LogoutFunction.class),
        PictureInPicture("startPictureInPicturePreview", PictureInPictureFunction.class),
        ActivateEvent("activateevent", ActivateEventFunction.class),
        ShowLoadingIndicator("showloadingindicator", ShowLoadingIndicatorFunction.class),
        UnknownFunction("", EmptyFunction.class);

        final String stringValue;
        final Class<? extends PrireRoFunction> handlerClass;

        PrireRoFunctionType(String stringValue, Class<? extends PrireRoFunction> handlerClass) {
            this.stringValue = stringValue;
            this.handlerClass = handlerClass;
        }

        public final String getStringValue() {
            return stringValue;
        }

        protected static PrireRoFunctionType fromUri(PrireRoUri uri) {

            // A null URI or host yields UnknownFunction, whose handler is EmptyFunction.
            if (uri == null || uri.host == null) {
                return PrireRoFunctionType.UnknownFunction;
            }

            // any host other than "prirero" is handed over to the system
            if (!uri.host.equalsIgnoreCase("prirero")) {
                return SystemFunction;
            }

            // A null path matches no stringValue because equalsIgnoreCase returns false for null,
            // so it falls through to UnknownFunction.
            String functionName = uri.path;
            PrireRoFunctionType[] functions = values();
            for (PrireRoFunctionType function : functions) {
                // An empty path matches the empty string of SystemFunction before UnknownFunction,
                // so "prirero" with no path routes to the system handler.
                if (function.stringValue.equalsIgnoreCase(functionName)) {
                    return function;
                }
            }


            return UnknownFunction;
        }
    }

    /**
     * Method to add {@param params} to a {@param method}.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> addParams(Map<String, Object> method, List<KeyValue<String, Object>> params) {
        // Mutates and returns the given map; a null map, a null list or an empty list leaves it
        // untouched. For a method named runscript in any case the pairs go into params.params,
        // otherwise into params, so {"method":"runScript"} with ("a",1) becomes
        // {"method":"runScript","params":{"params":{"a":1}}}.
        if (method != null && params != null && !params.isEmpty()) {
            boolean runScriptMethod = false;

            if (method.get("method") != null &&
                    ((String) method.get("method")).equalsIgnoreCase("runscript")) {
                runScriptMethod = true;

                // When a runscript method has no "params" map, an empty one is created first. The
                // cast also requires the stored map to be a HashMap.
                if (method.get("params") == null) {
                    method.put("params", new HashMap<String, Object>());
                }
                if (method.get("params") != null) {
                    HashMap<String, Object> objectHashMap = (HashMap<String, Object>) method.get("params");
                    if (objectHashMap.get("params") == null) {
                        objectHashMap.put("params", new HashMap<String, Object>());
                    }
                }
            } else {
                if (method.get("params") == null) {
                    method.put("params", new HashMap<String, Object>());
                }
            }

            // A pair whose key is already present, whether from an earlier pair or from the
            // existing map, replaces the old value.
            for (KeyValue<String, Object> param : params) {
                if (runScriptMethod) {
                    final HashMap<String, Object> paramsFromMethod = (HashMap<String, Object>) method.get("params");
                    final HashMap<String, Object> runScriptParamsFromMethodParams = (HashMap<String, Object>) paramsFromMethod.get("params");
                    runScriptParamsFromMethodParams.put(param.key, param.value);
                } else {
                    ((HashMap<String, Object>) method.get("params")).put(param.key, param.value);
                }
            }
        }

        return method;
    }

    /**
     * Method to add only one {@param param} to a {@param method}.
     */
    public static Map<String, Object> addParam(Map<String, Object> method, KeyValue<String, Object> param) {
        // A single pair is wrapped in a one-element list, so the same nesting rules as addParams
        // apply to it.
        return addParams(method, Collections.singletonList(param));
    }

    @Override
    public String toString() {
        return "PrireRoFunction{" +
                "mUri=" + mUri +
                '}';
    }

    public void showWarningLog(String message) {
        AppLogger.logWarning(message);
    }
}
