/*
 * Collects app, branding, device and locale identifiers into an insertion-ordered map for
 * activation rendering. Each value is read once, when the object is built.
 */
package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import app.AppConfig;
import common.AppInfo;
import o.DeviceIdKt;
import common.DeviceInfo;
import common.LocaleInfo;

/**
 * Map of app and device values, keyed by name, used for activation rendering.
 */
public class ActivationRenderValues extends LinkedHashMap<String,Object> implements Serializable {

    public ActivationRenderValues() {
        final String appId = AppInfo.INSTANCE.getAppId();
        final String brandingId = AppConfig.getInstance().brandId();
        final String deviceMode = DeviceInfo.getDeviceModel();
        final String os = DeviceInfo.getOs();
        final String osVersion = DeviceInfo.getOsVersion();
        // The app version is a fixed literal here, not queried at runtime like the other values.
        final String appVersion = "2.17.0+1";
        final String deviceID = DeviceIdKt.deviceId();
        final String systemLang = LocaleInfo.systemLanguage();
        final String systemLocale = DeviceInfo.getSystemDefaultLocaleString();

        // LinkedHashMap keeps insertion order, so iteration runs from app_id to system_locale. The
        // values are a snapshot and are never refreshed after construction.
        put("app_id", appId);
        put("branding_id", brandingId);
        put("device_model", deviceMode);
        put("os", os);
        put("os_version", osVersion);
        put("app_version", appVersion);
        put("device_id", deviceID);
        put("system_lang", systemLang);
        put("system_locale", systemLocale);
    }
}
