/*
 * Serves as the shared base for feed block creators, handling live updates and footer actions.
 * Reload triggers come from the block's own info when set, otherwise from the parent class. The
 * reload receiver built here re-runs the block on document or notify events. For notifications, it
 * patches this block's content or actions in place, or edits its inline block list, then rebuilds
 * the child blocks. Helper methods choose which footer buttons to show, toggle action container
 * visibility and read footer text sizes. The companion holds one shared ObjectMapper and builds
 * strings and method names at runtime through reflective static calls.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.feed.data.BaseFeedContent
import com.prirero.android.modules.feed.data.FeedToolbarActions
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.IOException
import o.AppLogger
import o.ClassResolver
import o.DecodeCursor
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver

/**
 * Base creator class for all blocks in feed.
 */
abstract class BaseFeedBlockCreator<C : BaseFeedContent, H : BlockCreator.BlockViewHolder>
    : NewBlockCreator<C, H>() {

    /**
     * Subclasses rebuild their child blocks from the inline block list here; it runs synchronously
     * after a remove or insert and is also posted after every notification.
     */
    protected abstract fun createInnerBlocks()

    /**
     * A block-level reloadOn takes precedence over the inherited triggers; both getBlockInfo() and
     * the parent result are asserted non-null, so a missing value throws instead of falling back.
     */
    override fun getReloadTriggers(): ReloadTriggers {
        val reloadTriggers: ReloadTriggers
        if (getBlockInfo()!!.reloadOn != null) {
            val triggers = getBlockInfo()!!.reloadOn
            reloadTriggers = ReloadTriggers(triggers)
        } else {
            reloadTriggers = super.getReloadTriggers()!!
        }

        return reloadTriggers
    }

    override fun getBlockReloadReceiver(): BaseAppReloadReceiver {
        // The changed document passed to onDocumentChanged is ignored; both document and notify
        // events lead to the same onReloadTriggered call.
        return object : SimpleAppReloadReceiver() {

            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                onReloadTriggered()
            }

            override fun onNotify() {
                onReloadTriggered()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@BaseFeedBlockCreator.onNotificationData(notificationType, notificationData)
                // The rebuild is queued on the block view's thread after the notification is
                // handled. It therefore runs for every notification type, including ignored ones,
                // and a remove or insert rebuilds twice.
                viewHolder.blockView.post { createInnerBlocks() }
            }
        } as BaseAppReloadReceiver
    }

    /**
     * Only the three blocks:* types are acted on; any other type falls through without changes.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        if (notificationType == "blocks:update") {
            if (getId().equals(notificationData["target"] as String?, ignoreCase = true)) {
                // The updates map is cast as non-null, so a notification without it throws here
                // rather than being skipped.
                val updates = notificationData["updates"] as Map<String, Any>
                val updatedContent = updates["content"] as Map<String, Any>?
                val updatedActions = updates[decodeString(0, 7, '\u0000').intern()] as Map<String, Any>?
                var validNotification = true
                // readerForUpdating merges into the existing object instead of creating a new one:
                // with content {title: "A", body: "B"} and update {title: "C"}, title becomes "C"
                // and body stays "B". The map is first serialized to bytes so Jackson can read it
                // as JSON.
                try {
                    if (updatedContent != null) {
                        objectMapper
                                .readerForUpdating(getBlockContent())
                                .readValue<Any>(objectMapper.writeValueAsBytes(updatedContent))
                    }
                } catch (e: IOException) {
                    // A content parse failure does not stop the actions update below; it only
                    // prevents the view from being set up again.
                    AppLogger.log(this::class.java.toString(), "Parsing failed onUpdate")
                    validNotification = false
                }

                try {
                    if (updatedActions != null) {
                        objectMapper
                                .readerForUpdating(getActions())
                                .readValue<Any>(objectMapper.writeValueAsBytes(updatedActions))
                    }
                } catch (e: IOException) {
                    AppLogger.log(this::class.java.toString(), "Parsing failed onUpdate")
                    validNotification = false
                }

                // setupBlockView runs only when neither merge threw.
                if (validNotification) {
                    setupBlockView()
                }
            }
        } else if (notificationType == "blocks:remove") {
            // Unlike update and insert, removal does not compare the target with this block's id;
            // the target names an inline child block.
            val targetId = notificationData["target"] as String?
            val iterator = getBlockContent().inlineBlocks.iterator()
            // Removing through the iterator avoids a ConcurrentModificationException, and the
            // break ensures that only the first case-insensitive match is removed.
            while (iterator.hasNext()) {
                if (iterator.next().id.equals(targetId, ignoreCase = true)) {
                    iterator.remove()
                    createInnerBlocks()
                    break
                }
            }
        } else if (notificationType == "blocks:insert") {
            if (getId().equals(notificationData["target"] as String?, ignoreCase = true)) {
                // convertValue maps the raw notification map onto InlineBlockInfo. The contains
                // check relies on InlineBlockInfo equality, so a duplicate is not added, but the
                // children are still rebuilt.
                val notificationBlock = objectMapper.convertValue(notificationData.get("block"), InlineBlockInfo::class.java)
                if (!getBlockContent().inlineBlocks.contains(notificationBlock)) {
                    getBlockContent().inlineBlocks.add(notificationBlock)
                }
                createInnerBlocks()
            }
        }
    }

    /**
     * Picks the footer buttons: toolbar footer actions first, then footer block actions, else the left actions
     */
    internal fun getFooterActionList(multipleBlockDataActions: MultipleActionBlockData<*>.Actions): List<AppScriptButton> {
        // Example: empty footerActions with a non-empty footerBlock returns footerBlock; if both
        // are empty, leftActions is returned, even when it is also empty.
        val feedToolbarActions = multipleBlockDataActions.feedToolbarActions
        val footerActions = when {
            hasFooterActions(feedToolbarActions) -> {
                feedToolbarActions.footerActions
            }
            hasBlockActions(feedToolbarActions) -> {
                feedToolbarActions.footerBlock
            }
            else -> {
                multipleBlockDataActions.leftActions
            }
        }
        return footerActions
    }

    internal fun hasFooterActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return !feedToolbarActions.footerActions.isEmpty()
    }

    internal fun hasBlockActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return !feedToolbarActions.footerBlock.isEmpty()
    }

    internal fun hasLeftActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        return !feedActions.leftActions.isEmpty()
    }

    internal fun hasRightActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        return !feedActions.rightActions.isEmpty()
    }

    internal fun cleanActionsContainer(actionsContainer: ViewGroup) {
        actionsContainer.removeAllViews()
    }

    /**
     * GONE rather than INVISIBLE, so an empty container takes no layout space.
     */
    internal fun showOrHideActionContainer(actions: List<*>, actionsContainer: ViewGroup) {
        if (!isActionListEmpty(actions)) {
            actionsContainer.visibility = View.VISIBLE
        } else {
            actionsContainer.visibility = View.GONE
        }
    }

    internal fun isActionListEmpty(actions: List<*>): Boolean {
        return actions.isEmpty()
    }

    /**
     * getDimension returns the dimension already converted to pixels for the current display
     * density.
     */
    internal fun getFooterToolbarTextSize(context: Context): Float {
        return context.getResources().getDimension(R.dimen.footer_tolb_size)
    }

    internal fun getFooterBlockTextSize(context: Context): Float {
        return context.getResources().getDimension(R.dimen.footer_btn_size)
    }

    companion object {
        @JvmField
        val methodNameBytes = byteArrayOf()

        private const val DECODE_KEY = -3118623774853214970L
        private val encodedChars = charArrayOf()

        /**
         * A single mapper is shared by every instance, for both the in-place merges and the insert
         * conversion.
         */
        private val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()

        /**
         * Decodes [length] characters of [encodedChars] starting at [offset]; each step runs
         * through a statically invoked method of a resolved class.
         */
        private fun decodeString(offset: Int, length: Int, key: Char): String {
            // The first pass turns each source char into a long through two resolved static calls,
            // the second of which also takes the position, DECODE_KEY and key; the second pass
            // narrows each long to a char.
            val cursor = DecodeCursor()
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                val encoded = encodedChars[offset + cursor.index]
                val charValue = invokeResolved(
                        ClassResolver.resolve(33535.toChar(), 48, 347),
                        methodName(0, 0, 0),
                        arrayOf(java.lang.Integer.TYPE),
                        arrayOf(encoded.code)) as Long
                values[position] = invokeResolved(
                        ClassResolver.resolve(54585.toChar(), 18, 572),
                        methodName(1, 0, 0),
                        arrayOf(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Integer.TYPE),
                        arrayOf(charValue, cursor.index.toLong(), DECODE_KEY, key.code)) as Long
                // The loop ends only when the resolved call moves cursor.index up to length.
                advance(cursor)
            }
            val chars = CharArray(length)
            // The index is reset so the second pass walks the same positions from zero.
            cursor.index = 0
            while (cursor.index < length) {
                // toInt().toChar() keeps only the low 16 bits of each computed long.
                chars[cursor.index] = values[cursor.index].toInt().toChar()
                advance(cursor)
            }
            return String(chars)
        }

        /**
         * The same cursor is passed as both arguments to a static method that takes two Object
         * parameters.
         */
        private fun advance(cursor: DecodeCursor) {
            invokeResolved(
                    ClassResolver.resolve(0.toChar(), 11, 138),
                    methodName(2, 0, 0),
                    arrayOf(Any::class.java, Any::class.java),
                    arrayOf(cursor, cursor))
        }

        // Calls a static method of the resolved class and rethrows the cause of a wrapped failure
        private fun invokeResolved(
                resolvedClass: Any?,
                name: String,
                parameterTypes: Array<Class<*>>,
                args: Array<Any>
        ): Any? {
            try {
                // getMethod finds only public methods, and the null receiver means the target must
                // be static.
                return (resolvedClass as Class<*>).getMethod(name, *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException, so its cause
                // is rethrown; errors without a cause, such as a failed lookup, are rethrown as
                // they are.
                throw e.cause ?: e
            }
        }

        private fun methodName(base: Int, start: Int, size: Int): String {
            // With size 0, as in every call here, length is 1 and the loop returns after storing
            // only the first byte, never reading methodNameBytes.
            val length = size * 3 + 1
            var value = base + 102
            var position = start * 2 + 4
            val source = methodNameBytes
            val result = ByteArray(length)
            val last = length - 1
            var index = 0
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    // Masking with 0xff maps negative bytes back to character codes 128 to 255.
                    return String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
                }
                // Each later byte is the previous value plus a step read from methodNameBytes,
                // starting at start * 2 + 4; toByte wraps any overflow.
                val step = source[position]
                index++
                value += step
                position++
            }
        }
    }
}
