/*
 * Enumerates sixteen diagnostics keys: device status, URL override, app build details, settings,
 * notifications, logs, app lock and debugging.
 */
package com.prirero.android.ui.diagnostics

enum class DiagnosticsKey {
    CreateDeviceStatusDoc,
    OverrideDsUrlEnabled,
    DsUrl,
    AppVersion,
    AppBranch,
    AppCommit,
    AppBranding,
    AppBuildDate,
    AppId,
    ShowScan,
    AdminMode,
    AppSettings,
    ReloadNotifications,
    AppLogs,
    DisableAppLock,
    EnableDebugging,
}
