/*
 * Resolves a navigation request from the function's parameters and carries it out on the given
 * fragment. execute picks a nav id, handles the offline home case directly, may first pop back to
 * the home screen, then merges the matching nav map entry with the parameters and hands the result
 * to loadNavDocument. loadNavDocument converts that map into a NavDoc and routes it by
 * navDirectionsType to a PDF loading screen, a live session activity, a paginated list or a
 * generic document destination, all but the live session going through addTopFragment. The
 * companion object turns byte data into the nav ids compared in execute, calling helper methods
 * that it finds through reflection.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.utils.ObjectMapperFactory
import o.DecodeCursor
import o.AppLogger
import o.ClassResolver
import common.LiveSessionIntents
import o.NavigationTask
import androidx.navigation.NavDirections
import common.NavsCache
import common.PrireRoUri
import o.CrashReporter

open class OpenNavFunction : UIPrireRoFunction() {

    /**
     * Performs the navigation described by the params
     * - nav_id identifies an entry of the nav map, which is merged with the other params into a `NavDoc`
     * - if params do not specify nav_id then the params themselves are used as the nav data
     */
    override fun execute(fragment: Fragment) {
        val parameters = parameters
        // nav_id is read first; the second parameter entry is used only when nav_id is null or
        // empty, so the first non-empty value wins.
        var navId = parameters["nav_id"] as String?
        if (TextUtils.isEmpty(navId)) {
            navId = parameters[""] as String?
        }
        val navMap = NavsCache.getInstance().getNavs()

        /*
            Offline Home is a special case
         */
        if ("offline_home" == navId) {
            // Offline home returns here, before the crash key is set and before the nav map is
            // consulted, and it navigates with its own nav options.
            val directions = NavigationTask.OfflineHomeDirections()
            NavHostFragment.findNavController(fragment).navigate(directions, NavigationTask.offlineHomeOptions())
            return
        }

        if (navId != null) {
            // Only a non-null id is recorded, under the crash report key NavDoc.
            CrashReporter.getInstance().setCustomKey("NavDoc", navId)
        }

        //if given explicit nav_data and absence of identifiable nav_id, nav with nav_data
        if (TextUtils.isEmpty(navId)) {
            // With no id the raw parameters are converted as they are, so they must carry the
            // NavDoc fields themselves, including the one that sets navDirectionsType.
            loadNavDocument(fragment, parameters)
            return
        }

        // These nav ids first go back to the home screen
        val minVolume = AudioTrack.getMinVolume()
        val firstId = arrayOfNulls<Any>(1)
        // decodeString writes its result into firstId[0]; the String cast below relies on that
        // slot being filled.
        decodeString(
            null,
            byteArrayOf(),
            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 127,
            null,
            firstId
        )
        // In Kotlin == calls equals, so this compares content, and intern does not change the
        // outcome.
        var popToHome = (firstId[0] as String).intern() == navId
        if (!popToHome) {
            val secondId = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), TextUtils.getCapsMode("", 0, 0) + 127, null, secondId)
            popToHome = (secondId[0] as String).intern() == navId
        }
        if (popToHome) {
            val navController = NavHostFragment.findNavController(fragment)
            // With inclusive false the home destination stays on top; popBackStack returns true
            // only if it popped something, and only then does navigateUp move one more step. If
            // home is not on the back stack nothing changes and navigation continues below.
            if (navController.popBackStack(R.id.fragment_home, false, false)) {
                navController.navigateUp()
            }
        }

        //finds the entry in the nav map matching nav_id
        val navData = navMap[navId]

        //merge the nav entry with the given params, the params take precedence
        val data = HashMap<String, Any>()
        if (navData != null) {
            // The cast is unchecked; the entry's keys are taken to be strings.
            data.putAll(navData as Map<String, Any>)
        }
        // Parameters are added last, so they overwrite shared keys: an entry {title: A, type: T}
        // with parameters {nav_id: x, title: B} yields {title: B, type: T, nav_id: x}.
        data.putAll(parameters)
        loadNavDocument(fragment, data)
    }

    /**
     * converts the nav data into a valid object for navigation
     * @param nav_data map with the fields of a `NavDoc`
     */
    open fun loadNavDocument(fragment: Fragment, nav_data: Map<String, Any>) {
        val mapper = ObjectMapperFactory.getObjectMapper()
        // The concrete class returned must match navDirectionsType, because the branches below
        // cast to DocumentNavDoc or WebViewNavDoc and would throw ClassCastException otherwise.
        val navDoc = mapper.convertValue(nav_data, NavDoc::class.java)
        // A NavDoc without a type throws NullPointerException here.
        when (navDoc.navDirectionsType!!) {
            NavDirectionsType.DocumentNav -> showPdfFragment(fragment, navDoc as DocumentNavDoc)
            NavDirectionsType.WebViewNav -> {
                val wvNavDoc = navDoc as WebViewNavDoc
                // A live stream id wins over remoteDs, so a web view doc that has both opens the
                // live session.
                val liveSessionId = wvNavDoc.liveStreamId
                if (liveSessionId != null) {
                    openLiveSession(fragment, wvNavDoc)
                } else if (navDoc.remoteDs != null) {
                    openPaginatedListFragment(fragment, navDoc)
                } else {
                    addTopFragment(fragment, getNavDirections(navDoc, mUri.useRemote))
                }
            }

            NavDirectionsType.ListNav -> {
                if (navDoc.remoteDs != null) {
                    openPaginatedListFragment(fragment, navDoc)
                } else {
                    addTopFragment(fragment, getNavDirections(navDoc, mUri.useRemote))
                }
            }

            else -> addTopFragment(fragment, getNavDirections(navDoc, mUri.useRemote))
        }
    }

    /**
     * Directions for the given nav doc; remote loading follows the current uri, [forceFallback] is not used
     */
    open fun getNavDirections(navDoc: NavDoc, forceFallback: Boolean): NavDirections {
        // Both branches pass mUri.useRemote and true, so callers get the same directions whatever
        // forceFallback they give.
        return NavigationTask.DocDirections(navDoc, mUri.useRemote, true)
    }

    open fun showPdfFragment(fragment: Fragment, navDoc: DocumentNavDoc) {
        // The bundle is built once, and the getter below returns that same instance on every read.
        val pdfBundle = LoadPdfFragment.newBundleWithNavDoc(navDoc)
        val directions: NavDirections = object : NavDirections {
            override val arguments: Bundle
                get() = pdfBundle

            override val actionId: Int
                get() = R.id.fragment_pdf_loading
        }
        addTopFragment(fragment, directions)
    }

    /**
     * Starts the live session for the web view nav doc, failures are reported
     */
    open fun openLiveSession(fragment: Fragment, navDoc: WebViewNavDoc) {
        // requireActivity sits outside the try, so a detached fragment throws
        // IllegalStateException, which is not logged here.
        val activity = fragment.requireActivity()
        try {
            activity.startActivity(LiveSessionIntents.newIntent(activity, navDoc))
        } catch (e: Exception) {
            // A failure to build or start the intent is only logged, and no other navigation is
            // tried.
            AppLogger.error(e)
        }
    }

    open fun openPaginatedListFragment(fragment: Fragment, navDoc: NavDoc) {
        // The list's arguments come from the whole NavDoc, and the action id is
        // to_fragment_paginated_list.
        val paginatedListArgs = PaginatedListNavFrg.bundleFromNavDoc(navDoc)
        val navDirections: NavDirections = object : NavDirections {
            override val actionId: Int
                get() = R.id.to_fragment_paginated_list

            override val arguments: Bundle
                get() = paginatedListArgs
        }
        addTopFragment(fragment, navDirections)
    }

    open fun logError(message: String, e: Throwable) {
        // The message goes along with the throwable to AppLogger.report.
        AppLogger.report(e, message)
    }

    open fun setPrireRoUri(uri: PrireRoUri?) {
        // The uri is passed to the base class; getNavDirections reads mUri.useRemote.
        super.setUri(uri)
    }

    companion object {
        const val decodeSeed = 182

        val decodeBytes = byteArrayOf()

        private val decodeTable: CharArray? = CharArray(0)
        private val decodeFromBytes = true
        private val decodeFromChars = true
        private val decodeKey = 127984919

        /**
         * Builds the name of a looked-up helper method from [decodeBytes]
         */
        private fun decodeText(
            i: Short,
            j: Byte,
            n: Int
        ): String {
            // pos is incremented before each read, so the first byte read from decodeBytes is at 4
            // - 3*i; the result has n*3+1 bytes, the first being j plus 66 and each later one
            // adding the next source byte to the running value.
            var pos = 3 - i * 3
            val source = decodeBytes
            val size = n * 3 + 1
            var value = j + 66
            val result = ByteArray(size)
            val last = size - 1
            var idx = 0
            if (source == null) {
                value += last
            }
            while (true) {
                result[idx] = value.toByte()
                pos++
                if (idx == last) {
                    // This String constructor sets each char's high byte to zero, so a negative
                    // byte such as -1 becomes char 0xFF.
                    return java.lang.String(result, 0).toString()
                }
                idx++
                value += source[pos]
            }
        }

        /**
         * Decodes an obfuscated string through the looked-up helpers and puts it into out[0]
         */
        private fun decodeString(
            chars: CharArray?,
            bytes: ByteArray?,
            offset: Int,
            ints: IntArray?,
            out: Array<Any?>
        ) {
            // state is shared with the helper called in the loops below, which reads and advances
            // its index.
            val state = DecodeCursor()
            var table = decodeTable
            // Each table char is replaced by what a static helper returns for its code; the
            // helper's class comes from ClassResolver.resolve and its method name from decodeText.
            if (table != null) {
                val decodedTable = CharArray(table.size)
                for (cdx in table.indices) {
                    val charValue = try {
                        val args = arrayOf<Any?>(table[cdx].code)
                        val key = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val lookup = ClassResolver.resolve(
                            key,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 7,
                            (Process.myTid() shr 22) + 296
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        lookup.getMethod(decodeText(b.toShort(), b1, b1.toInt()), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the helper's exception, so its cause is rethrown to
                        // surface the original error.
                        throw e.cause ?: e
                    }
                    decodedTable[cdx] = charValue
                }
                table = decodedTable
            }

            val b: Byte = 0
            // This int, obtained from another helper for decodeKey, is subtracted from every
            // output char.
            val intValue = try {
                val args = arrayOf<Any?>(decodeKey)
                val key = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                val length = PointF.length(0.0f, 0.0f)
                val lookup = ClassResolver.resolve(
                    key,
                    3 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 684
                ) as Class<*>
                val b1 = (b + 1).toByte()
                lookup.getMethod(decodeText(b.toShort(), b1, (b1 - 1).toByte().toInt()), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Input is read back to front: for length 3, result[0] uses bytes[2]; each byte plus
            // offset indexes the table, so the sum must lie inside the table's bounds or the
            // lookup throws.
            if (decodeFromBytes) {
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] =
                        (table!![bytes[state.length - 1 - state.index] + offset].code - intValue).toChar()
                    // the looked-up helper advances state.index
                    try {
                        val args = arrayOf<Any?>(state, state)
                        (ClassResolver.resolve(
                            (17946 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 18,
                            329 - TextUtils.getCapsMode("", 0, 0)
                        ) as Class<*>)
                            .getMethod(
                                decodeText(b.toShort(), (b.toInt() or 0x38).toByte(), b.toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The decoded text goes to out[0], the only way the result reaches the caller.
                out[0] = String(result)
                return
            }

            if (decodeFromChars) {
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] =
                        (table!![chars[state.length - 1 - state.index].code - offset].code - intValue).toChar()
                    // the looked-up helper advances state.index
                    try {
                        val args = arrayOf<Any?>(state, state)
                        (ClassResolver.resolve(
                            (17945 - TextUtils.indexOf("", '0', 0)).toChar(),
                            18 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            329 - Color.green(0)
                        ) as Class<*>)
                            .getMethod(
                                decodeText(b.toShort(), (b.toInt() or 0x38).toByte(), b.toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }

            state.length = ints!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                result[state.index] =
                    (table!![ints[state.length - 1 - state.index] - offset].code - intValue).toChar()
                state.index++
            }
            out[0] = String(result)
        }
    }
}
