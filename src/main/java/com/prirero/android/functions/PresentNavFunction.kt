/*
 * Controls how a navigation action is presented, and addTopFragment picks one of three routes. The
 * routes depend on the action's "nav_doc" argument and a "_tab_id" parameter: a fixed menu
 * destination, a bottom tab whose graph node is replaced from the nav doc, or a plain push that
 * pops back to the graph's start destination. The companion holds a string decoder whose table,
 * key and input mode are set once by initDecoder when the class loads. decodeString maps each
 * input element through that table and key, and buildName produces the method names it looks up by
 * reflection.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.R
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.models.navdoc.NavDoc
import o.AppComponents
import o.AppLogger
import o.ClassResolver
import o.DecodeCursor
import androidx.navigation.NavDirections as NavigationAction
import o.NavigationTask
import androidx.navigation.fragment.FragmentNavigator
import common.NavigationOptions

class PresentNavFunction : OpenNavFunction() {

    override fun addTopFragment(fragment: Fragment, actionWithArgs: NavigationAction) {
        // Any exception on the way, including a failed cast or a non-numeric tab id, is logged
        // through AppLogger and the navigation is skipped.
        try {
            //NavHostFragment at the current destionation document
            val currDocument = NavHostFragment.findNavController(fragment)
            //arguments from the next fragment
            val arguments = actionWithArgs.arguments
            //get the new nav doc as argument
            val newNavDoc: NavDoc? = arguments.getSerializable("nav_doc") as NavDoc?

            if (newNavDoc != null) {
                // decodeString writes its result into this one-element array. A case-insensitive
                // match with the nav doc's id sends the user to the spotman menu and marks it as
                // the current tab, without looking at "_tab_id".
                val decodedId = arrayOfNulls<Any>(1)
                decodeString(null, TextUtils.indexOf("", '0') + 128, byteArrayOf(), null, decodedId)
                if ((decodedId[0] as String).intern().equals(newNavDoc.id, ignoreCase = true)) {
                    currDocument.navigate(R.id.to_fragment_spotman_menu, arguments, null, null)
                    BottomNavigationViewModel.currentTabId = R.id.fragment_spotman_menu
                    return
                }
            }

            // Unless the tab route below replaces it, the action's own id is the destination.
            var tabId = actionWithArgs.actionId
            //check if we do have a target tab in the parameters
            val targetTabId = getParameters()["_tab_id"]?.toString() ?: "-1"
            val targetId = targetTabId.toInt()
            val showNavBack: Boolean

            // The tab route needs both a nav doc and a targetId that is a key of tabFragmentIds.
            // Otherwise the else branch pushes the action's own destination.
            val navOptions = if (newNavDoc != null && BottomNavigationViewModel.tabFragmentIds.contains(targetId)) {
                val reorderedMenuBuilder = currDocument.graph
                // The tab's mapped id replaces the destination, and -1 is used if the map holds
                // null for the key.
                val backNavActionId = BottomNavigationViewModel.tabFragmentIds[targetId]?.toInt() ?: -1
                tabId = backNavActionId
                // Any node already in the graph under that id is removed before
                // NavigationTask.navigateTo receives the graph, the nav doc's directions type and
                // the id.
                val mappedMenuId = reorderedMenuBuilder.findNode(backNavActionId, true)
                if (mappedMenuId != null) {
                    reorderedMenuBuilder.remove(mappedMenuId)
                }
                NavigationTask.navigateTo(
                    currDocument.navigatorProvider.getNavigator(FragmentNavigator::class.java),
                    reorderedMenuBuilder,
                    newNavDoc.navDirectionsType,
                    tabId
                )

                //Map to menu id
                BottomNavigationViewModel
                    .tabRoutesStore[tabId] = newNavDoc.navDirectionsType

                BottomNavigationViewModel.currentTabId = tabId

                // Tab destinations hide the back control, and the offline feature setting chooses
                // between NavigationTask's two option sets.
                showNavBack = false
                if (AppComponents.featureSettings().isOfflineModeEnabled()) {
                    NavigationTask.offlineHomeOptions()
                } else {
                    NavigationTask.homeOptions()
                }
            } else {
                // The pushed screen pops back to the graph's start destination, keeping it (not
                // inclusive) and without saving state. It uses fixed values for the enter, exit
                // and pop animations and shows a back control.
                val builder = NavigationOptions.Builder()
                builder.popUpToId = currDocument.graph.startDestinationId
                builder.popUpToRoute = null
                builder.popUpToInclusive = false
                builder.popUpToSaveState = false
                builder.enterAnim = 2130772025
                builder.exitAnim = 2130772028
                builder.popEnterAnim = 2130772026
                builder.popExitAnim = 2130772029
                showNavBack = true
                builder.build()
            }

            // The flag goes into the same Bundle that is passed to navigate, so the destination
            // can tell which route was taken.
            arguments.putBoolean("show_nav_back", showNavBack)

            currDocument.navigate(tabId, arguments, navOptions, null)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    companion object {
        /**
         * Declared empty; buildName reads from it only after writing its first byte.
         */
        @JvmField
        val nameDeltas: ByteArray = byteArrayOf()
        private var charTable: CharArray? = null
        private var decodeKey = 0
        private var useByteInput = false
        private var useCharInput = false

        /**
         * Runs when the class loads, so the decoder state is set before addTopFragment can call
         * decodeString.
         */
        init {
            initDecoder()
        }

        @JvmStatic
        internal fun initDecoder() {
            // decodeString checks useByteInput before useCharInput, so the byte branch wins while
            // both flags are true.
            useByteInput = true
            charTable = charArrayOf()
            useCharInput = true
            decodeKey = 127984813
        }

        // Decodes an obfuscated string into out[0]
        private fun decodeString(chars: CharArray?, offset: Int, bytes: ByteArray?, ints: IntArray?, out: Array<Any?>) {
            // The cursor's index and length drive the byte and char loops, where a reflectively
            // invoked method advances the index.
            val cursor = DecodeCursor()
            var table = charTable
            // When a table exists, each char is replaced by the result of a static method that
            // takes the char's code as an Int. The mapped copy is used only for this call, and
            // charTable keeps its contents.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val sourceChar = table[index]
                    val mappedChar = try {
                        val args = arrayOf<Any?>(sourceChar.code)
                        val resolved = ClassResolver.resolve(
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            8 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            TextUtils.indexOf("", "", 0, 0) + 296
                        ) as Class<*>
                        val offsetSeed = 0.toByte()
                        val lengthSeed = offsetSeed
                        resolved.getMethod(buildName(offsetSeed, lengthSeed, lengthSeed.toInt() or 0x38), Int::class.java)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions from the invoked method in
                        // InvocationTargetException, so the cause is rethrown to surface the real
                        // error. The same pattern repeats below.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                }
                table = mapped
            }

            // The stored key is passed through another resolved static method, and its Int result
            // is subtracted from every table char used in the output.
            val key = decodeKey
            val offsetSeed = 0.toByte()
            val lengthSeed = offsetSeed
            val keyValue = try {
                val args = arrayOf<Any?>(key)
                val zeroChar = Drawable.resolveOpacity(0, 0).toChar()
                val minVolume = AudioTrack.getMinVolume()
                val uptimeMillis = SystemClock.uptimeMillis()
                val resolved = ClassResolver.resolve(
                    zeroChar,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3,
                    685 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                ) as Class<*>
                resolved.getMethod(buildName(offsetSeed, lengthSeed, lengthSeed.toInt() or 0x37), Int::class.java)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Input is read back to front: with length 3, output position 0 takes bytes[2] and
            // position 2 takes bytes[0]. Each element plus offset indexes the table, and that
            // table char's code minus keyValue gives the output char.
            if (useByteInput) {
                cursor.length = bytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] =
                        (table!![bytes[cursor.length - 1 - cursor.index] + offset].code - keyValue).toChar()
                    // the resolved method advances the cursor
                    try {
                        // The loop never increments cursor.index itself. The resolved method
                        // receives the cursor in both arguments and must advance it, or the loop
                        // does not end.
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        (ClassResolver.resolve(
                            (17946 - Color.alpha(0)).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 18,
                            329 - Drawable.resolveOpacity(0, 0)
                        ) as Class<*>)
                            .getMethod(buildName(offsetSeed, lengthSeed, lengthSeed.toInt()), Any::class.java, Any::class.java)
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }

            // Reached only when useByteInput is false. It works like the byte branch except that
            // offset is subtracted from each char's code instead of added.
            if (useCharInput) {
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    if (cursor.index >= cursor.length) {
                        out[0] = String(decoded)
                        return
                    }
                    decoded[cursor.index] =
                        (table!![chars[cursor.length - 1 - cursor.index].code - offset].code - keyValue).toChar()
                    // the resolved method advances the cursor
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        (ClassResolver.resolve(
                            (17945 - TextUtils.indexOf("", '0')).toChar(),
                            66 - AndroidCharacter.getMirror('0').code,
                            329 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>)
                            .getMethod(buildName(offsetSeed, lengthSeed, lengthSeed.toInt()), Any::class.java, Any::class.java)
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            // This fallback for int input is reached when neither flag is set. It subtracts offset
            // like the char branch but advances the cursor itself.
            val length = ints!!.size
            cursor.length = length
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                decoded[cursor.index] =
                    (table!![ints[cursor.length - 1 - cursor.index] - offset].code - keyValue).toChar()
                cursor.index++
            }
            out[0] = String(decoded)
        }

        // Builds a reflective method name from nameDeltas
        private fun buildName(offsetSeed: Byte, lengthSeed: Byte, valueSeed: Int): String {
            // With both seeds 0, position starts at 4, value at 122 minus valueSeed, and length at
            // 1.
            var position = 4 - offsetSeed * 2
            var value = 122 - valueSeed
            val length = 1 - lengthSeed * 4
            val deltas = nameDeltas
            val result = ByteArray(length)
            var count = 0
            if (deltas == null) {
                value = position++ + value
            }
            // Each pass stores the current value as one byte and returns once length bytes are
            // written. Only later passes read nameDeltas at position and add that delta to value,
            // so with length 1 the result is a single ISO-8859-1 char and no delta is read.
            while (true) {
                val next = count + 1
                result[count] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = deltas[position]
                position++
                count = next
                value += delta
            }
        }
    }
}
