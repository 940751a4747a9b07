/*
 * Builds one navigation action that opens a nav taken from NavsCache, stored under the key
 * returned by decode. Before it does, the nav's own "nav_bar_actions" entries are swapped for a
 * single toolbar button that targets "actions/scan-bcx". handleAppScript copies each nested map it
 * edits, puts the copies back level by level, picks presentNav or openNav from the "source" param,
 * and returns the result of wrapAsMapOfEvents. The companion functions form a chain: decode runs
 * mix over each character pair, and both mix and the cursor step call a static method found
 * through ClassResolver under a name built by methodName.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer
import o.ClassResolver
import o.DecodeCursor
import common.NavsCache

class OpenContactsAction : NavigationAction() {

    override fun handleAppScript(
            eventTemplate: PrireRoEvent,
            appScriptInfo: AppScriptInfo,
            user: Localizer
        ): Map<String, Any>? {
            // A missing cache entry ends the script with null. The top-level copy keeps the edits
            // below out of the cached map.
            val contacts = NavsCache.Companion.getInstance().getNavs()[decode(18, charArrayOf())]
                ?.toMutableMap() ?: return null
            // toMutableMap copies only one level, so "platform" and "web" are each copied before
            // "nav_bar_actions" is removed. Removing it from the cached nested map would change
            // the shared cache.
            val platformParams = (contacts["platform"] as? Map<String, Any?>)?.toMutableMap()
            val webParams = (platformParams?.get("web") as? Map<String, Any?>)?.toMutableMap()
            webParams
                ?.remove("nav_bar_actions")

            // The edited copies go back up the chain: web into platform, then platform into
            // contacts. If either level is missing or is not a map, its write-back is skipped.
            webParams?.let {
                platformParams?.put("web", webParams)
            }
            platformParams?.let {
                contacts["platform"] = platformParams
            }
            // This replaces any top-level nav bar actions. The {{...}} placeholders stay as
            // literal template text here.
            contacts["nav_bar_actions"] = listOf(
                mapOf(
                    "icon_url" to "{{couchbase_url}}/{{default_db}}/bcx-icon.toolbar.plus/file.png",
                    "target" to "actions/scan-bcx"
                )
            )

            val source = appScriptInfo.params.orEmpty().getOrDefault("source", "")
            // Only a source of exactly "spotman" selects presentNav. A missing source, missing
            // params or any other value selects openNav.
            val methodName = if (source == "spotman") "presentNav" else "openNav"

            val appAction = listOf<Map<String, Any>>(
                mapOf(
                    "method" to methodName,
                    "params" to contacts
                )
            )
            return wrapAsMapOfEvents(appAction)
        }

    private companion object {
        const val FIRST_MIX_KEY = '\ua4e3'
        const val FIRST_SHIFT_KEY = '\uf254'
        const val SECOND_MIX_KEY = '\ub592'
        const val SECOND_SHIFT_KEY = '\u25d7'
        /**
         * mix uses this mask by xoring it with a key char's code and truncating the result to Int
         * and then to Char, so only the low 16 bits count.
         */
        const val KEY_MASK = 0x2f507dfa80615deL

        // Seed bytes for the names of the reflectively called methods
        val NAME_BYTES = byteArrayOf()

        // Deciphers a string stored as character pairs, each pair run through 16 mixing rounds
        fun decode(length: Int, encoded: CharArray): String {
            // Only the reflective call at the end of each pass advances cursor.index. Each pass
            // reads two chars, so encoded must have an even length.
            val cursor = DecodeCursor()
            val decoded = CharArray(encoded.size)
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < encoded.size) {
                block[0] = encoded[cursor.index]
                block[1] = encoded[cursor.index + 1]
                // The sum starts at 58224 and drops by 40503 after each round, so round 0 uses
                // 58224 and round 1 uses 17721.
                var sum = 58224
                for (round in 0 until 16) {
                    // The second char is mixed from the first, then the first from the updated
                    // second. Swapping these two steps changes the output.
                    block[1] = mix(block[1], block[0], sum, FIRST_MIX_KEY, FIRST_SHIFT_KEY)
                    block[0] = mix(block[0], block[1], sum, SECOND_MIX_KEY, SECOND_SHIFT_KEY)
                    sum -= 40503
                }
                decoded[cursor.index] = block[0]
                decoded[cursor.index + 1] = block[1]
                // Moves the cursor on to the next pair
                invokeResolved(
                    61770.toChar(), 3, 293, 1,
                    arrayOf(Any::class.java, Any::class.java),
                    arrayOf(cursor, cursor)
                )
            }
            return String(decoded, 0, length)
        }

        fun mix(target: Char, source: Char, sum: Int, mixKey: Char, shiftKey: Char): Char {
            // mixed is (source + sum) xor ((source shl 4) + masked key char). The rest of the
            // combination happens in the resolved method.
            val mixed = (source.code + sum) xor
                ((source.code shl 4) + (mixKey.code.toLong() xor KEY_MASK).toInt().toChar().code)
            return invokeResolved(
                0.toChar(), 24, 395, 0,
                arrayOf(Int::class.java, Int::class.java, Int::class.java, Int::class.java),
                arrayOf(target.code, mixed, source.code ushr 5, shiftKey.code)
            ) as Char
        }

        fun invokeResolved(
            key: Char,
            count: Int,
            start: Int,
            nameSeed: Int,
            parameterTypes: Array<Class<*>>,
            args: Array<Any?>
        ): Any? =
            try {
                // The class comes from ClassResolver, and its public method is looked up by a
                // one-character name and invoked with a null receiver, so it must be static. When
                // the failure wraps another exception, the cause is rethrown so callers see the
                // underlying error.
                val owner = ClassResolver.resolve(key, count, start) as Class<*>
                owner.getMethod(methodName(0, 0, nameSeed), *parameterTypes).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

        fun methodName(seed: Int, offset: Int, start: Int): String {
            // With seed 0, size is 1, so only the first byte (start * 6 + 99) is written, and
            // NAME_BYTES is never read. Each later byte would be the previous one minus the next
            // NAME_BYTES entry, starting at offset * 4 + 4.
            var value = start * 6 + 99
            val size = 1 - seed * 2
            var index = offset * 4 + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Masking with 0xff maps each byte to a char from 0 to 255.
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                position++
                val step = NAME_BYTES[index]
                index++
                value += -step
            }
        }
    }
}
