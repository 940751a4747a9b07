/*
 * Handles a button click in one of two ways. If the button carries an action, it runs that action
 * as an app script in a coroutine and reports the result through OnResult. Otherwise it runs the
 * stored script info directly.
 */
package com.prirero.android.models

import android.text.TextUtils
import android.view.View
import o.AppComponents
import o.ServiceLocator
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.AppLogger

class AppScriptButtonClickListener(
        private val appScriptInfo: AppScriptInfo? = null,
        private val blockInfo: BlockInfo<*, *>? = null,
        private val appScriptButton: AppScriptButton? = null,
        private val viewHolder: BlockCreator.BlockViewHolder? = null,
        private val listener: OnResult? = null
) : View.OnClickListener {
    interface OnResult {
        fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?,
                      blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>)
        fun onError(error: Throwable, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?)
    }

    override fun onClick(v: View) {
        try {
            // Both a non-empty path and non-null params are required; if either is missing,
            // control falls through to the appScriptInfo call below.
            if (!TextUtils.isEmpty(appScriptButton?.action?.path) && appScriptButton?.action?.params != null) {
                // Detaching the listener ignores repeat taps while the script runs.
                v.setOnClickListener(null)
                AppComponents.scope.launch {
                    val executor = ServiceLocator.appScriptsExecutor()
                    val result = executor.executeAppScriptFlow<Any>(appScriptButton.action)
                        .catch { error ->
                            listener?.onError(error, viewHolder, blockInfo)
                            // On error the listener is restored at once, and firstOrNull then
                            // returns null, so no success callback follows.
                            v.setOnClickListener(this@AppScriptButtonClickListener)
                        }
                        .firstOrNull()
                    if (result != null) {
                        val mapper = ObjectMapperFactory.getObjectMapper()
                        // A result that is neither a List nor a Map produces no callback.
                        if (result is List<*>) {
                            // A list result replaces the button's actions
                            val actions = mapper.convertValue(result, object : TypeReference<List<AppScriptButton>>() {})
                            listener?.onSuccess(viewHolder, appScriptButton, blockInfo, actions)
                        } else if (result is Map<*, *>) {
                            // A map result updates the button's label and icon
                            val response = mapper.convertValue(result, object : TypeReference<Map<String, Any?>>() {})
                            (response["label"] as? String)?.let { appScriptButton.label = it }
                            (response["icon_url"] as? String)?.let { appScriptButton.iconUrl = it }
                            // An empty list is passed because the button's actions are unchanged;
                            // only label or icon values that are strings are copied.
                            listener?.onSuccess(viewHolder, appScriptButton, blockInfo, emptyList())
                        }
                    }
                    // Runs after every attempt, including failures, so taps stay ignored for 500
                    // ms after completion.
                    v.postDelayed({ v.setOnClickListener(this@AppScriptButtonClickListener) }, 500L)
                }
                return
            }
            appScriptInfo?.let { ServiceLocator.appScriptsExecutor().executeAppScript(it) }
        } catch (e: Exception) {
            // Catches only exceptions thrown before the coroutine starts; failures inside the
            // launched block do not reach this handler.
            AppLogger.error(e)
        }
    }
}
