/*
 * Subclasses build the response map on each call, from whatever they hold.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument;

import java.util.Map;

/** An event's own answer to opening a document of one type, built in the app. */
public abstract class CustomAppScriptAction {
    public abstract Map<String, Object> getResponse();
}
