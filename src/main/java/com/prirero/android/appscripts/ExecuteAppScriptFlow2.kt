/*
 * Runs one app script request and emits the response map to a flow collector. It takes the node
 * URL and event id from the held event and turns them into a token. It then picks a request by
 * post type. Both multipart types build a pair through the executor and pass it to spanEvent. Any
 * other type goes straight to the repository. A success result is emitted and an error result is
 * thrown.
 */
package com.prirero.android.appscripts

import android.text.TextUtils
import android.widget.ExpandableListView
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.AppScriptInfo.AppScriptInfoPostType
import com.prirero.android.models.result.NetworkResult
import app.EventHolder
import common.spanEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import o.ClassResolver.resolve as read

class ExecuteAppScriptFlow2(
    private val executor: AppScriptsExecutor,
    private val appScriptInfo: AppScriptInfo
) {
    suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        // The non-null assertion throws if no event is held, before any request is made.
        val prireRoEventHolder = EventHolder.getInstance().prireRoEvent!!
        val nodeUrl = prireRoEventHolder.nodeUrl
        val eid = prireRoEventHolder.eid
        val fixedPath = executor.fixOpenDocumentPath(appScriptInfo.path)
        // Resolved reflectively from the node URL, event id and script path; a wrapped failure rethrows its cause
        val tokenResult = try {
            (read(
                ExpandableListView.getPackedPositionGroup(0L),
                (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 31500).toChar(),
                TextUtils.indexOf("", '0') + 33,
            ) as Class<*>).getMethod(
                "RemoteActionCompatParcelizer",
                String::class.java,
                String::class.java,
                String::class.java,
            ).invoke(null, nodeUrl, eid, fixedPath) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Missing params become an empty map, so every branch below receives a map.
        val params = appScriptInfo.params ?: emptyMap()
        val result = when (appScriptInfo.postType) {
            AppScriptInfoPostType.MULTIPART_FEED_POST -> {
                val pair = executor.postFeedImageOrVideoMultipart(params)
                // spanEvent runs in the context taken from executor.repository.read, and its value
                // becomes this branch's result.
                withContext(executor.repository.read) {
                    spanEvent(executor.repository, tokenResult, pair.first, pair.second)
                }
            }
            AppScriptInfoPostType.MULTIPART_NOTES_POST -> {
                val pair = executor.postNoteImagesMultipart(params)
                withContext(executor.repository.read) {
                    spanEvent(executor.repository, tokenResult, pair.first, pair.second)
                }
            }
            else -> {
                // When listParams is set it replaces params here; the multipart branches never use
                // it.
                executor.repository.read(tokenResult, appScriptInfo.listParams ?: params)
            }
        }

        // A result that is neither Success nor Error emits nothing and does not throw.
        if (result is NetworkResult.Success) {
            collector.emit(result.data)
        }
        if (result is NetworkResult.Error) {
            throw result.exception
        }
    }
}
