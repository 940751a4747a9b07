/*
 * Runs app script paths in-process by mapping them to navigation actions and returning what those
 * actions build. Both public methods first need an initialized event in the repository and the
 * feature flag from the configuration manager. If either is missing, or the path matches no
 * NavigationActionType, they return null. Each branch creates its action and passes it the current
 * event settings, the script info and the localizer inside runCatching, so any exception is logged
 * and becomes null. The home-launcher branch calls back into this dispatcher with an open-document
 * path and passes that result to its own action.
 */
package com.prirero.android.appscripts

import com.prirero.android.appscripts.custom.navigationaction.ComposePostAction
import com.prirero.android.appscripts.custom.navigationaction.EditProfileAction
import com.prirero.android.appscripts.custom.navigationaction.HomeLauncherAction
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.appscripts.custom.navigationaction.OpenAgendaAction
import com.prirero.android.appscripts.custom.navigationaction.OpenContactsAction
import com.prirero.android.appscripts.custom.navigationaction.OpenDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.OpenNewMeetingAction
import com.prirero.android.appscripts.custom.navigationaction.OpenOnlineDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.ScannerAction
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import core.EventSettingsRepository
import core.FeatureConfigurationManager
import core.RemoteConfiguration
import o.Localizer
import o.ServiceLocator.defaultAction
import core.defaultMapper
import o.AppLogger.error as logError

/**
 * repository and trHelper must stay public because the public inline method below reads them, and
 * Kotlin forbids a public inline function from using non-public members.
 */
class LocalAppScriptsExecutor(
        val configurationManager: FeatureConfigurationManager,
        val repository: EventSettingsRepository = defaultMapper(),
        val trHelper: Localizer = defaultAction()
) {
    /**
     * Because the function is inline with a reified T, the final as? T is a real runtime check: a
     * result of another type yields null, just as a failure does. Only MorselVisibility is handled
     * here; every other known type returns null.
     */
    inline fun <reified T> executeSourceLoadLocally(appScriptInfo: AppScriptInfo): T? {
        if (repository.isEventInitialized() && configurationManager.isFeatureEnabled()) {
            val eventSettings = repository.event
            // A path that NavigationActionType.from cannot match returns null at once, before any
            // action is created.
            when (NavigationActionType.from(appScriptInfo.path) ?: return null) {
                NavigationActionType.MorselVisibility -> {
                    val action = MorselVisibilityAction()

                    return runCatching {
                        action.handleSourceLoad(eventSettings, appScriptInfo, trHelper, configurationManager)
                    }.onFailure {
                        logError("Exception in executeSourceLoadLocally: $it")
                    }.getOrNull() as? T
                }
                else -> return null
            }
        }

        return null
    }


    /**
     * Handles app script paths locally when the feature is enabled.
     */
    fun executeAppScriptFlowLocally(appScriptInfo: AppScriptInfo): Map<String, Any>? {
        if (repository.isEventInitialized() && configurationManager.isFeatureEnabled()) {
            val eventSettings = repository.event
            // This when has no else branch, so as an expression it must cover every
            // NavigationActionType; a new type will not compile until a branch is added here.
            return when (NavigationActionType.from(appScriptInfo.path) ?: return null) {
                NavigationActionType.MorselVisibility -> {
                    val action = MorselVisibilityAction()

                    // runCatching catches every Throwable from the action, logs it and returns
                    // null, so to the caller a failing action looks the same as one that returned
                    // null.
                    runCatching {
                        action.handleAppScript(eventSettings, appScriptInfo, trHelper)
                    }.onFailure {
                        logError("Exception in localAppScriptExecution: $it")
                    }.getOrNull()
                }
                NavigationActionType.OpenNewMeeting -> {
                    val action = OpenNewMeetingAction()

                    runCatching {
                        action.handleAppScript(eventSettings, appScriptInfo, trHelper)
                    }.onFailure {
                        logError("Exception in localAppScriptExecution: $it")
                    }.getOrNull()
                }
                NavigationActionType.ComposePost -> {
                    val action = ComposePostAction()

                    runCatching {
                        action.handleAppScript(eventSettings, appScriptInfo, trHelper)
                    }.onFailure {
                        logError("Exception in localAppScriptExecution: $it")
                    }.getOrNull()
                }
                NavigationActionType.OpenAgenda -> {
                    val action = OpenAgendaAction()

                    runCatching {
                        action.handleAppScript(eventSettings, appScriptInfo, trHelper)
                    }.onFailure {
                        logError("Exception in localAppScriptExecution: $it")
                    }.getOrNull()
                }
                NavigationActionType.EditProfile -> {
                    val action = EditProfileAction()

                    runCatching {
                        action.handleAppScript(eventSettings, appScriptInfo, trHelper)
                    }.onFailure {
                        logError("Exception in localAppScriptExecution: $it")
                    }.getOrNull()
                }
                NavigationActionType.OpenDocument -> {
                    val action = OpenDocumentAction()

                    runCatching {
                        action.handleAppScript(eventSettings, appScriptInfo, trHelper)
                    }.onFailure {
                        logError("Exception in localAppScriptExecution: $it")
                    }.getOrNull()
                }
                NavigationActionType.OpenOnlineDocument -> {
                    val action = OpenOnlineDocumentAction()

                    runCatching {
                        action.handleAppScript(eventSettings, appScriptInfo, trHelper)
                    }.onFailure {
                        logError("Exception in localAppScriptExecution: $it")
                    }.getOrNull()
                }
                NavigationActionType.HomeLauncher -> {
                    runCatching {
                        // runCatching is inline, so this return null, and the one after the
                        // open-document call, leave executeAppScriptFlowLocally entirely without
                        // logging. The open-document request re-enters this method with the nav
                        // config plus source "home-launcher", so it passes the same event and
                        // feature checks and goes to whichever branch that path maps to.
                        val navConfig = findHomeNavConfig() ?: return null

                        // prepare `open-document` params
                        val openDocumentParams = navConfig.toMutableMap()
                            .apply { this["source"] = "home-launcher" }

                        // get `open-document` response
                        val openDocumentResponse = executeAppScriptFlowLocally(
                            AppScriptInfo.fromPathAndParams("actions/open-document", openDocumentParams)
                        ) ?: return null

                        // open document action is expected to return response directly or events from which we need to extract params
                        val responseParams = (openDocumentResponse["response"] as? Map<*, *>)          // direct response
                            ?: openDocumentResponse["events"]
                                .let { (it as? List<*>)?.firstOrNull() as Map<*, *>? }?.get("params") // events
                                // Two shapes are accepted: {"response": {...}} is used as is;
                                // otherwise, for {"events": [{"params": {...}}, ...]}, only the
                                // first event's params are taken. If neither is present,
                                // responseParams is null.
                                as? Map<*, *>

                        val action = HomeLauncherAction(responseParams as Map<String, Any>?, ThemeHelper.get())

                        action.handleAppScript(eventSettings, appScriptInfo, trHelper)
                    }.onFailure {
                        logError("Exception in localAppScriptExecution: $it")
                    }.getOrNull()
                }
                NavigationActionType.Scanner -> {
                    runCatching {
                        // A missing nav_bcx_scan key gives ScannerAction a null config, while a
                        // value that is not a map throws ClassCastException, which runCatching
                        // logs and turns into null.
                        val navConfig = RemoteConfiguration().remoteConfig()["nav_bcx_scan"] as Map<String, Any>?

                        val action = ScannerAction(navConfig)

                        action.handleAppScript(eventSettings, appScriptInfo, trHelper)
                    }.onFailure {
                        logError("Exception in localAppScriptExecution: $it")
                    }.getOrNull()
                }
                NavigationActionType.OpenContacts -> {
                    val action = OpenContactsAction()

                    runCatching {
                        action.handleAppScript(eventSettings, appScriptInfo, trHelper)
                    }.onFailure {
                        logError("Exception in localAppScriptExecution: $it")
                    }.getOrNull()
                }
            }
        }
        return null
    }

    /**
     * Looks up the remote nav config referenced by the home launcher item of the event settings.
     */
    private fun findHomeNavConfig(): Map<String, Any>? {
        val eventSettings = repository.event
        // Follows eventSettings["home-launcher"]["item"]["fp_ext_id"]; a missing or wrongly typed
        // value at any level returns null.
        val item = (eventSettings.eventSettings["home-launcher"] as? Map<*, *>)?.get("item") as? Map<*, *> ?: return null
        val fpExtId = item["fp_ext_id"] as? String ?: return null

        // The fp_ext_id string is used as a remote config key; a non-map value throws here, and
        // the caller's runCatching catches it.
        return RemoteConfiguration().remoteConfig()[fpExtId] as Map<String, Any>?
    }
}
