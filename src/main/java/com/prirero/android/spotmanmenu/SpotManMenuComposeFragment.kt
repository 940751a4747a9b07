/*
 * Shows a menu screen built with Compose and keeps its navigation document current, reloading it
 * when a reload is triggered or when the "event_data_replicated_and_calculated" broadcast arrives.
 * Before super.onCreate runs, onCreate performs five record checks. Each check reads a cached
 * timestamp through reflection, reuses a stored record while it is fresh and otherwise rebuilds
 * and stores a new record, then compares two integers held in that record. Every class, field and
 * method name used for reflection comes from decoder functions in the companion object that read
 * the byte and char tables stored there. The broadcast receiver is registered at the end of
 * onCreate and unregistered in onDestroy, and onCreateView builds the Compose content from the
 * theme's nav JSON.
 */
package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.fragment.app.createViewModelLazy
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.utils.ObjectMapperFactory
import common.NavsCache
import o.AppLogger
import o.CipherBlock
import o.ClassResolver
import o.ContrastModeProvider
import internal.IntegrityViolation
import o.PairCipherState
import o.SpotManMenuViewModel
import o.SwipeableStateLatestNonEmptyAnchorsFlowClosure
import o.TextFieldImplCommonDecorationBoxClosure3x1
import org.joda.time.DateTime

/**
 * Fragment parameterised on EnumNavDoc; the nav document it shows is replaced through set_navDoc
 * and pushed to the view model whenever reloadWithCurrentNavDoc finds a matching entry in
 * NavsCache.
 */
class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    /**
     * Created lazily on first access, using the store producer and factory producer closures
     * passed here, so no view model exists until something reads this property.
     */
    internal val viewModel: SpotManMenuViewModel by createViewModelLazy(
        SpotManMenuViewModel::class,
        SpotManMenuComposeFragmentSpecialInlinedActivityViewModelsDefaultClosure(this),
        factoryProducer = SpotManMenuComposeFragmentSpecialInlinedActivityViewModelsDefaultClosure2(this)
    )

    /**
     * Rotated on every onCreateView: the old second value moves to first and a new "AVATAR_" key
     * stamped with the current DateTime becomes second. Starting from ("", ""), the first call
     * gives ("", "AVATAR_t1") and the second gives ("AVATAR_t1", "AVATAR_t2").
     */
    private var cacheKeys: Pair<String, String> = Pair("", "")

    /**
     * Fetched once when the fragment instance is constructed, not on each view creation.
     */
    internal val contrastModeHelper = ContrastModeProvider.getContrastModeHelper()

    /**
     * Runs the base reload handling first and then re-reads the nav document from the cache.
     */
    override fun onReloadTriggered() {
        super.onReloadTriggered()
        reloadWithCurrentNavDoc()
    }

    /**
     * Ignores the intent's contents; any delivery just triggers a full reload from NavsCache. It
     * only receives events while registered, between the end of onCreate and onDestroy.
     */
    private val navDocUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadWithCurrentNavDoc()
        }
    }

    /**
     * Looks up a JSON node in the NavsCache map under a key produced by decodeA. When the node
     * exists, Jackson converts it to EnumNavDoc, the view model receives it first and then the
     * fragment's own nav doc is replaced. When the key has no entry nothing changes.
     */
    internal fun reloadWithCurrentNavDoc() {
        val documents = NavsCache.getInstance().getNavs()
        val keyHolder = arrayOfNulls<Any>(1)
        // decodeA writes the lookup key into keyHolder[0]; the single-element array acts as an out
        // parameter, as it does for every decoder call in this class.
        decodeA(
            (TextUtils.indexOf("", "", 0, 0) + 108).toByte(),
            charArrayOf(),
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 11,
            keyHolder
        )
        // Throws if decodeA did not leave a String in the holder. intern() returns the canonical
        // instance, and the map lookup still compares keys by equality.
        val navNode = documents[(keyHolder[0] as String).intern()]
            if (navNode != null) {
                try {
                    val workableNavDoc =
                        ObjectMapperFactory.getObjectMapper().convertValue(navNode, EnumNavDoc::class.java)
                    // The true flag travels with the new document to the view model; set_navDoc
                    // runs only after updateNav returns without an exception.
                    viewModel.updateNav(workableNavDoc, true)
                    set_navDoc(workableNavDoc)
                }
                catch (e: Exception) {
                    // Any mapping or update failure is logged without the exception and swallowed,
                    // so the previously shown nav doc stays in place.
                    AppLogger.error("Exception mapping new navdoc")
                }
            }
    }

    /**
     * All five checks run before super.onCreate. If any of them throws, fragment creation stops
     * there and the broadcast receiver is never registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val clockClassHolder = arrayOfNulls<Any>(1)
        // decodeV fills clockClassHolder with the class name and, in the next call,
        // clockMethodHolder with the method name that readClock uses.
        decodeV(TextUtils.indexOf("", '0') + 23, intArrayOf(), clockClassHolder)
        val clockClassName = clockClassHolder[0] as String
        val clockMethodHolder = arrayOfNulls<Any>(1)
        decodeV((ViewConfiguration.getScrollBarSize() shr 8) + 15, intArrayOf(), clockMethodHolder)
        val clockMethodName = clockMethodHolder[0] as String

        // Each call resolves the class and its no-argument static method again and casts the
        // result to Long. The freshness test of every check compares a cached value against this
        // result.
        fun readClock(): Long =
            Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long

        // Integrity checks: each one reuses a cached record while it is fresh, otherwise rebuilds it,
        // and aborts when the two values stored in the record differ.
        val firstRecordValid = try {
            // A cached value of -1 always counts as stale. Otherwise the record is fresh while
            // cachedTime + 1907 >= readClock(): with cachedTime 10000, a clock of 11500 reuses the
            // record, and a clock of 12000 forces a rebuild.
            val cachedTime = (ClassResolver.resolve(
                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 3,
                View.combineMeasuredStates(0, 0) + 71
            ) as Class<*>)
                .getField(decodeFromFieldData(fieldNameData[5], fieldNameData[55], fieldNameData[17])).getLong(null)
            cachedTime != -1L && cachedTime + 1907L >= readClock()
        } catch (e: Exception) {
            // Any reflection failure while reading the timestamp is replaced by a bare
            // RuntimeException, so the original cause is lost.
            throw RuntimeException()
        }
        val firstRecord: Array<*>?
        if (firstRecordValid) {
            // Fresh path: the stored record is read from a static field and may be null, which the
            // !! further down turns into an exception.
            firstRecord = (ClassResolver.resolve(
                View.resolveSize(0, 0).toChar(),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 3,
                compareToZero(ViewConfiguration.getScrollFriction()) + 70
            ) as Class<*>)
                .getField(decodeFromFieldData(29, fieldNameData[17], fieldNameData[86])).get(null) as Array<*>?
        } else {
            // A new instance of the resolved class is built through its no-argument constructor.
            // Rethrowing e.cause unwraps reflection wrappers such as InvocationTargetException, so
            // the constructor's own error is what propagates.
            val generator = try {
                (ClassResolver.resolve(
                    (18229 - compareToZero(ViewConfiguration.getZoomControlsTimeout())).toChar(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 6,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 112
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val expectedValue = try {
                // The method name is decoded from values held in fieldNameData itself: element 11
                // is the length seed and has bit 0x20 set to form the start seed. The method takes
                // the generator instance and returns the Int used as the record's expected value.
                val generatorClass = ClassResolver.resolve(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    3 - compareToZero(AudioTrack.getMinVolume()),
                    71 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>
                val nameLength = fieldNameData[11]
                val nameStart = (nameLength.toInt() or 0x20).toByte()
                generatorClass.getMethod(
                    decodeFromFieldData(nameLength, nameStart, (nameStart.toInt() ushr 1).toByte()),
                    ClassResolver.resolve(
                        View.combineMeasuredStates(0, 0).toChar(),
                        TextUtils.getOffsetBefore("", 0) + 9,
                        74 - Color.alpha(0)
                    ) as Class<*>
                ).invoke(null, generator) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The rebuilt record is two one-element int arrays, with actual fixed at 0 and
            // expected set to the generator result. The comparison below therefore passes only
            // when that result is 0; a result of 5, for example, gives a mismatch.
            val regenerated = arrayOf<Any?>(IntArray(1), IntArray(1))
            (regenerated[0] as IntArray)[0] = 0
            (regenerated[1] as IntArray)[0] = expectedValue
            (ClassResolver.resolve(
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                3 - KeyEvent.normalizeMetaState(0),
                70 - TextUtils.lastIndexOf("", '0', 0)
            ) as Class<*>)
                .getField(decodeFromFieldData(29, fieldNameData[17], fieldNameData[86])).set(null, regenerated)
            // The record is stored before the clock is read. If readClock then fails, the new
            // record sits beside the old timestamp and the RuntimeException leaves onCreate.
            val now = try {
                readClock()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                3 - compareToZero(ExpandableListView.getPackedPositionForGroup(0)),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 71
            ) as Class<*>)
                .getField(decodeFromFieldData(fieldNameData[5], fieldNameData[55], fieldNameData[17])).set(null, now)
            // Both branches leave firstRecord pointing at the record used for the comparison,
            // whether it was cached or just rebuilt.
            firstRecord = regenerated
        }
        // Element 1 holds the expected value and element 0 the actual one. A null record or a
        // differently shaped array throws here.
        val firstExpected = (firstRecord!![1] as IntArray)[0]
        val firstActual = (firstRecord[0] as IntArray)[0]
        // On mismatch an IntegrityViolation is constructed from the actual value, the expected
        // value and 4096, and the instance is not kept.
        if (firstActual != firstExpected) {
            IntegrityViolation(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual / ((firstActual - 1) * firstActual % 2), 0).show()
        }

        // The labelled run block lets return@secondCheck skip the rest of this check alone, so
        // onCreate continues with the third check. Its freshness window is 1945.
        run secondCheck@{
            val recordValid = try {
                val cachedTime = (ClassResolver.resolve(
                    KeyEvent.getDeadChar(0, 0).toChar(),
                    19 - compareToZero(SystemClock.elapsedRealtime()),
                    -16777133 - Color.rgb(0, 0, 0)
                ) as Class<*>)
                    .getField(decodeFromFieldData(fieldNameData[5], fieldNameData[55], fieldNameData[17])).getLong(null)
                // Uses the same -1 rule and freshness test as the first check, with a window of
                // 1945 instead of 1907.
                cachedTime != -1L && cachedTime + 1945L >= readClock()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val record: Array<*>?
            if (recordValid) {
                record = (ClassResolver.resolve(
                    (-1 - compareToZero(ExpandableListView.getPackedPositionForChild(0, 0))).toChar(),
                    compareToZero(TypedValue.complexToFloat(0)) + 18,
                    83 - compareToZero(ExpandableListView.getPackedPositionForGroup(0))
                ) as Class<*>)
                    .getField(decodeFromFieldData(29, fieldNameData[17], fieldNameData[86])).get(null) as Array<*>?
            } else {
                // Stale path: if no application context can be obtained the check ends here
                // without storing a record or a timestamp, so the next onCreate still sees the old
                // timestamp.
                val context = findApplicationContext(
                    27 - compareToZero(ViewConfiguration.getZoomControlsTimeout()),
                    compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 18
                ) ?: return@secondCheck
                // The integer derived from this fragment instance is passed, together with the
                // context, to the static method that builds the record.
                val identity = lookupIdentity(this)
                // The record comes from a static method taking a Context and an int. The (30,
                // -fieldNameData[56], 86) seed triple used here as a method name also serves as
                // the timestamp field name in the third check, so one decoded string plays two
                // roles.
                record = try {
                    (ClassResolver.resolve(
                        (compareToZero(ViewConfiguration.getGlobalActionKeyTimeout()) - 1).toChar(),
                        19 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                        83 - (android.os.Process.myTid() shr 22)
                    ) as Class<*>)
                        .getMethod(
                            decodeFromFieldData(30, (-fieldNameData[56]).toByte(), 86),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        ).invoke(null, context, identity) as Array<*>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    18 - Drawable.resolveOpacity(0, 0),
                    View.combineMeasuredStates(0, 0) + 83
                ) as Class<*>)
                    .getField(decodeFromFieldData(29, fieldNameData[17], fieldNameData[86])).set(null, record)
                val now = try {
                    readClock()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    17 - TextUtils.indexOf("", '0', 0, 0),
                    84 - compareToZero(ViewConfiguration.getGlobalActionKeyTimeout())
                ) as Class<*>)
                    .getField(decodeFromFieldData(fieldNameData[5], fieldNameData[55], fieldNameData[17])).set(null, now)
            }
            // Same layout as the first record: element 1 is expected and element 0 is actual.
            val expected = (record!![1] as IntArray)[0]
            val actual = (record[0] as IntArray)[0]
            if (actual != expected) {
                // On mismatch the violation object is built with the code 512 and then discarded.
                IntegrityViolation(actual, expected, 512)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Third check, with a window of 1881. Its record field name uses the (fieldNameData[43],
        // -fieldNameData[49], 83) triple, which names the timestamp field in the fifth check.
        run thirdCheck@{
            val recordValid = try {
                val recordClass = ClassResolver.resolve(
                    (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                    compareToZero(SystemClock.uptimeMillis()) + 17,
                    83 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>
                // Reads the timestamp field named by the triple that the second check uses for its
                // record-building method.
                val cachedTime = recordClass
                    .getField(decodeFromFieldData(30, (-fieldNameData[56]).toByte(), 86)).getLong(null)
                // Same rule as before: -1 counts as stale, and the record is fresh while
                // cachedTime + 1881 >= readClock().
                cachedTime != -1L && cachedTime + 1881L >= readClock()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val record: Array<*>?
            if (recordValid) {
                record = (ClassResolver.resolve(
                    compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0)).toChar(),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 18,
                    83 - View.MeasureSpec.getSize(0)
                ) as Class<*>)
                    .getField(decodeFromFieldData(fieldNameData[43], (-fieldNameData[49]).toByte(), 83))
                    .get(null) as Array<*>?
            } else {
                // As in the second check, a missing context abandons only this check, and nothing
                // is written back.
                val context = findApplicationContext(
                    compareToZero(SystemClock.elapsedRealtime()) + 25,
                    18 - TextUtils.indexOf("", "", 0, 0)
                ) ?: return@thirdCheck
                // Builds the same identity integer from this fragment that the second check passes
                // on.
                val identity = lookupIdentity(this)
                // Built by a static method with the signature (Context, int), which the same seed
                // triple as the record field names.
                record = try {
                    (ClassResolver.resolve(
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        18 - ExpandableListView.getPackedPositionGroup(0L),
                        82 - TextUtils.indexOf("", '0', 0, 0)
                    ) as Class<*>)
                        .getMethod(
                            decodeFromFieldData(fieldNameData[43], (-fieldNameData[49]).toByte(), 83),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        ).invoke(null, context, identity) as Array<*>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    View.combineMeasuredStates(0, 0).toChar(),
                    TextUtils.getTrimmedLength("") + 18,
                    compareToZero(TypedValue.complexToFloat(0)) + 83
                ) as Class<*>)
                    .getField(decodeFromFieldData(fieldNameData[43], (-fieldNameData[49]).toByte(), 83))
                    .set(null, record)
                val now = try {
                    readClock()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    TextUtils.indexOf("", "", 0, 0).toChar(),
                    18 - compareToZero(TypedValue.complexToFraction(0, 0.0f, 0.0f)),
                    83 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>)
                    .getField(decodeFromFieldData(30, (-fieldNameData[56]).toByte(), 86)).set(null, now)
            }
            // The comparison reads element 1 as expected and element 0 as actual.
            val expected = (record!![1] as IntArray)[0]
            val actual = (record[0] as IntArray)[0]
            if (actual != expected) {
                // After building the violation object with the code 4, a mismatch ends onCreate
                // with a RuntimeException whose message is the actual value.
                IntegrityViolation(actual, expected, 4)
                throw RuntimeException(actual.toString())
            }
        }

        // Fourth check, with a window of 1929. It is not wrapped in a labelled run, because its
        // rebuild path needs no context and has no early exit.
        val fourthRecordValid = try {
            val recordClass = ClassResolver.resolve(
                View.MeasureSpec.getMode(0).toChar(),
                Color.argb(0, 0, 0, 0) + 18,
                83 - Gravity.getAbsoluteGravity(0, 0)
            ) as Class<*>
            // The timestamp field name is derived from fieldNameData[11] the same way as the first
            // check's generator method name, so the two lookups share one decoded string.
            val nameLength = fieldNameData[11]
            val nameStart = (nameLength.toInt() or 0x20).toByte()
            val cachedTime = recordClass
                .getField(decodeFromFieldData(nameLength, nameStart, (nameStart.toInt() ushr 1).toByte())).getLong(null)
            cachedTime != -1L && cachedTime + 1929L >= readClock()
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthRecord: Array<*>?
        if (fourthRecordValid) {
            // The record field name takes fieldNameData[17] as its length seed and
            // fieldNameData[55] as its start seed, with the start seed plus 2 as its position
            // seed.
            val recordClass = ClassResolver.resolve(
                (-1 - android.os.Process.getGidForName("")).toChar(),
                19 - compareToZero(ViewConfiguration.getGlobalActionKeyTimeout()),
                (android.os.Process.myTid() shr 22) + 83
            ) as Class<*>
            val nameLength = fieldNameData[17]
            val nameStart = fieldNameData[55]
            fourthRecord = recordClass
                .getField(decodeFromFieldData(nameLength, nameStart, (nameStart + 2).toByte())).get(null) as Array<*>?
        } else {
            // Stale path: the record is produced from the identity integer alone, through a
            // single-int static method whose name reuses the (29, fieldNameData[17],
            // fieldNameData[86]) triple.
            val identity = lookupIdentity(this)
            fourthRecord = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    18 - TextUtils.getOffsetBefore("", 0),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 83
                ) as Class<*>)
                    .getMethod(
                        decodeFromFieldData(29, fieldNameData[17], fieldNameData[86]),
                        Int::class.javaPrimitiveType
                    ).invoke(null, identity) as Array<*>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The new record is written back under the same field name that the fresh path reads.
            val recordClass = ClassResolver.resolve(
                compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0)).toChar(),
                TextUtils.getOffsetBefore("", 0) + 18,
                84 - compareToZero(ViewConfiguration.getScrollFriction())
            ) as Class<*>
            val recordNameLength = fieldNameData[17]
            val recordNameStart = fieldNameData[55]
            recordClass.getField(
                decodeFromFieldData(recordNameLength, recordNameStart, (recordNameStart + 2).toByte())
            ).set(null, fourthRecord)
            val now = try {
                readClock()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The timestamp field is named through the fieldNameData[11] derivation again, so the
            // fresh path will find the value written here.
            val clockClass = ClassResolver.resolve(
                (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar(),
                18 - (android.os.Process.myPid() shr 22),
                compareToZero(PointF.length(0.0f, 0.0f)) + 83
            ) as Class<*>
            val clockNameLength = fieldNameData[11]
            val clockNameStart = (clockNameLength.toInt() or 0x20).toByte()
            clockClass.getField(
                decodeFromFieldData(clockNameLength, clockNameStart, (clockNameStart.toInt() ushr 1).toByte())
            ).set(null, now)
        }
        // Element 1 is expected and element 0 is actual. On mismatch this record must also hold a
        // String at index 2.
        val fourthExpected = (fourthRecord!![1] as IntArray)[0]
        val fourthActual = (fourthRecord[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // Reads index 2 of the record as a String into a new list that is not kept.
            ArrayList<String>().add(fourthRecord[2] as String)
            Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
        }

        // Fifth check, with a window of 1983. Like the second and third, it gives up without
        // storing anything when no context is found.
        run fifthCheck@{
            val recordValid = try {
                val recordClass = ClassResolver.resolve(
                    (55315 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                    View.resolveSizeAndState(0, 0, 0) + 11,
                    101 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>
                val cachedTime = recordClass
                    .getField(decodeFromFieldData(fieldNameData[43], (-fieldNameData[49]).toByte(), 83)).getLong(null)
                // A cached value of -1 counts as stale; otherwise the record is fresh while
                // cachedTime + 1983 >= readClock().
                cachedTime != -1L && cachedTime + 1983L >= readClock()
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val record: Array<*>?
            if (recordValid) {
                record = (ClassResolver.resolve(
                    (TextUtils.indexOf("", '0', 0, 0) + 55316).toChar(),
                    10 - TextUtils.lastIndexOf("", '0', 0),
                    TextUtils.getOffsetAfter("", 0) + 101
                ) as Class<*>)
                    .getField(decodeFromFieldData(fieldNameData[5], fieldNameData[55], fieldNameData[17]))
                    .get(null) as Array<*>?
            } else {
                // Obtains the application context for the rebuild path; returning null skips the
                // rest of this check.
                val context = findApplicationContext(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 26,
                    ExpandableListView.getPackedPositionType(0L) + 18
                ) ?: return@fifthCheck
                val identity = lookupIdentity(this)
                record = try {
                    // Unlike the other checks, the owner class and method name come from
                    // decodeFromClassData, and the context parameter's class name comes from
                    // decodeFromLookupData.
                    val ownerClass = Class.forName(
                        decodeFromClassData(classNameData[13], classNameData[45], classNameData[45])
                    )
                    val methodName = decodeFromClassData(classNameData[45], classNameData[13], classNameData[13])
                    val contextTypeHolder = arrayOfNulls<Any>(1)
                    decodeFromLookupData(37, lookupNameData[25], lookupNameData[1], contextTypeHolder)
                    // The method takes (context type, int, int) and is called with the context,
                    // the identity integer and the constant 4, and its result is cast to a
                    // nullable array.
                    ownerClass.getMethod(
                        methodName,
                        Class.forName(contextTypeHolder[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, identity, 4) as Array<*>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    (55315 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                    12 - compareToZero(ViewConfiguration.getZoomControlsTimeout()),
                    compareToZero(SystemClock.elapsedRealtimeNanos()) + 100
                ) as Class<*>)
                    .getField(decodeFromFieldData(fieldNameData[5], fieldNameData[55], fieldNameData[17]))
                    .set(null, record)
                val now = try {
                    readClock()
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    (TextUtils.getCapsMode("", 0, 0) + 55315).toChar(),
                    12 - compareToZero(AudioTrack.getMaxVolume()),
                    compareToZero(ViewConfiguration.getZoomControlsTimeout()) + 100
                ) as Class<*>)
                    .getField(decodeFromFieldData(fieldNameData[43], (-fieldNameData[49]).toByte(), 83))
                    .set(null, now)
            }
            // Element 1 is expected and element 0 is actual, as in every other record.
            val expected = (record!![1] as IntArray)[0]
            val actual = (record[0] as IntArray)[0]
            if (actual != expected) {
                // On mismatch, the static methods named "IconCompatParcelizer" and
                // "RemoteActionCompatParcelizer" are each called with the record as their single
                // array argument, and their results are collected in a local list.
                val results = ArrayList<Any?>()
                val firstResult = try {
                    (ClassResolver.resolve(
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        compareToZero(ExpandableListView.getPackedPositionForGroup(0)) + 31,
                        944 - Color.argb(0, 0, 0, 0)
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, record)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult = try {
                    (ClassResolver.resolve(
                        (android.os.Process.myTid() shr 22).toChar(),
                        32 - compareToZero(ViewConfiguration.getScrollFriction()),
                        944 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, record)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Base creation runs only after every check has either passed or been skipped. The
        // receiver is registered afterwards through the base class's broadcast manager.
        super.onCreate(savedInstanceState)
        getBroadcastManager().registerReceiver(
            navDocUpdateReceiver, IntentFilter("event_data_replicated_and_calculated")
        )
    }

    /**
     * Base teardown runs first, then the receiver registered in onCreate is removed, ending nav
     * reloads driven by the broadcast.
     */
    override fun onDestroy() {
        super.onDestroy()
        getBroadcastManager().unregisterReceiver(navDocUpdateReceiver)
    }

    /**
     * Name this screen reports to the NavFrg base.
     */
    override fun getViewName() = "app-menu"

    /**
     * Builds the root view with the activity context and configures it in apply, so the
     * properties, setContent and setViewCompositionStrategy below are called on that view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SwipeableStateLatestNonEmptyAnchorsFlowClosure(requireContext()).apply {
        // Rotates the avatar key pair each time a view is created; see the cacheKeys field for a
        // worked sequence.
        cacheKeys = cacheKeys.copy(cacheKeys.second, "AVATAR_${DateTime.now()}")

        // Takes the nav JSON from the current theme for this nav doc. The cast below throws if the
        // theme returns anything other than an object node.
        val nav: JsonNode =
            themeHelper.currentTheme.getNav(navDoc)
        nav as ObjectNode

        // Copies the "profilerow_nav" value under "profile_new_row_nav" in the same node. If the
        // source key is missing, Jackson stores a JSON null for the new key.
        nav.set<JsonNode>("profile_new_row_nav", nav.get("profilerow_nav"))

        // Ties disposal of the composition to the destruction of the view tree's lifecycle owner
        // rather than to detachment of the view.
        this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Runs the closure built from the nav node and this fragment as the root composable,
        // passing the current composer and 0.
        setContent { SpotManMenuComposeFragmentOnCreateViewClosure1x1(nav, this@SpotManMenuComposeFragment).invoke(currentComposer, 0) }

    }

    /**
     * Full-size Box with centered content, coloured with the accent colour read from Themer during
     * composition.
     */
    @Composable
    fun CenteredProgressIndicator() {
        // Use a Box and align the content center to get centered content vertically and horizontally both
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Converts Themer's accent colour int into a Compose Color for the indicator.
            CircularProgressIndicator(color = ComposeColor(Themer.getAccentColor()))
        }
    }

    /**
     * The caller owns the LazyListState, so the scroll position survives recomposition as long as
     * the caller keeps that state.
     */
    @Composable
    fun SpotManList(
        spotManRows: List<Row>,
        bottomActionNav: LazyListState,
        sectionsPersonalizationClicked: Boolean,
        renderListItemIcon: Boolean,
    ) {
        // Semantics are attached without merging descendants, using the closure built from the
        // "SpotMan Menu Content" label. Row items come from a closure that receives the rows, both
        // flags and this fragment.
        LazyColumn(
            modifier = Modifier.semantics(false, TextFieldImplCommonDecorationBoxClosure3x1("SpotMan Menu Content")),
            state = bottomActionNav,
            content = SpotManMenuComposeFragmentSpotManListClosure(
                spotManRows,
                sectionsPersonalizationClicked,
                renderListItemIcon,
                this
            )
        )
    }

    companion object {
        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val classNameData = byteArrayOf()

        @JvmField
        val methodNameData = byteArrayOf()

        /**
         * gridChars feeds decodeA's grid, and the code of gridSizeChar goes through the same
         * reflected mapping to give the grid's side length. lookupNameData serves
         * decodeFromLookupData, and blockKeys holds decodeV's masked round keys.
         */
        private val gridChars = charArrayOf()
        private val gridSizeChar = '\u92f2'
        private val lookupNameData = byteArrayOf()
        private val blockKeys = intArrayOf()

        /**
         * Sign of a Long as -1, 0 or 1: -5 gives -1, 0 gives 0 and 7 gives 1.
         */
        private fun compareToZero(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        /**
         * Every comparison with NaN is false, so a NaN input falls through to -1.
         */
        private fun compareToZero(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * Double version with the same NaN rule: both tests fail, so NaN maps to -1.
         */
        private fun compareToZero(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        // Resolves the application context through a reflectively looked-up static accessor.
        private fun findApplicationContext(classNameLength: Int, methodNameLength: Int): Context? {
            // Both names come from decodeV. The resolved method is static with no arguments; a
            // null result is returned unchanged, and otherwise its applicationContext is returned.
            val classNameHolder = arrayOfNulls<Any>(1)
            decodeV(classNameLength, intArrayOf(), classNameHolder)
            val contextClass = Class.forName(classNameHolder[0] as String)
            val methodNameHolder = arrayOfNulls<Any>(1)
            decodeV(methodNameLength, intArrayOf(), methodNameHolder)
            var context = contextClass.getMethod(methodNameHolder[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            return context
        }

        /**
         * Resolves the class and method names with decodeFromLookupData and calls a static method
         * taking Any that returns Int. Reflection wrappers are unwrapped so the callee's own
         * exception propagates.
         */
        private fun lookupIdentity(target: Any): Int {
            try {
                val classNameHolder = arrayOfNulls<Any>(1)
                decodeFromLookupData(lookupNameData[25].toInt(), lookupNameData[7], lookupNameData[25], classNameHolder)
                val identityClass = Class.forName(classNameHolder[0] as String)
                val methodNameHolder = arrayOfNulls<Any>(1)
                decodeFromLookupData(lookupNameData[31].toInt(), lookupNameData[7], lookupNameData[7], methodNameHolder)
                return identityClass.getMethod(methodNameHolder[0] as String, Any::class.java)
                    .invoke(null, target) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Block decoder for the obfuscated string table.
        private fun decodeV(length: Int, encoded: IntArray, out: Array<Any?>) {
            // Each round key is XORed with the low 32 bits of the 64-bit constant, because toInt
            // keeps only those bits. The working copy is then reshuffled by CipherBlock before and
            // after every block, so blocks must be processed in order.
            val block = CipherBlock()
            val chunk = CharArray(4)
            val decoded = CharArray(encoded.size shl 1)
            val unmaskedKeys = IntArray(blockKeys.size)
            for (index in blockKeys.indices) {
                unmaskedKeys[index] = (blockKeys[index].toLong() xor -0x7af3536ef3bc73caL).toInt()
            }
            val roundKeys = unmaskedKeys.clone()
            block.index = 0
            // Requires an even number of ints, since each step reads two entries (index and
            // index+1) and emits four chars. Four encoded ints therefore yield eight chars, and a
            // length of 7 keeps the first seven of them.
            while (block.index < encoded.size) {
                chunk[0] = (encoded[block.index] shr 16).toChar()
                chunk[1] = encoded[block.index].toChar()
                chunk[2] = (encoded[block.index + 1] shr 16).toChar()
                chunk[3] = encoded[block.index + 1].toChar()
                // The two char halves of each int are joined back into a 32-bit word, so left and
                // right equal the original encoded entries.
                block.left = (chunk[0].code shl 16) + chunk[1].code
                block.right = (chunk[2].code shl 16) + chunk[3].code
                CipherBlock.shuffleKeys(roundKeys)
                // Sixteen rounds: left absorbs the round key, right absorbs
                // CipherBlock.scramble(left), and the halves swap. This needs at least 18 round
                // keys, because indexes 16 and 17 are used after the loop.
                for (round in 0 until 16) {
                    block.left = block.left xor roundKeys[round]
                    block.right = CipherBlock.scramble(block.left) xor block.right
                    val swapped = block.left
                    block.left = block.right
                    block.right = swapped
                }
                // Undoes the final swap of the last round before the two closing key XORs.
                val swapped = block.left
                block.left = block.right
                block.right = swapped
                block.right = block.right xor roundKeys[16]
                block.left = block.left xor roundKeys[17]
                chunk[0] = (block.left ushr 16).toChar()
                chunk[1] = block.left.toChar()
                chunk[2] = (block.right ushr 16).toChar()
                chunk[3] = block.right.toChar()
                CipherBlock.shuffleKeys(roundKeys)
                decoded[block.index shl 1] = chunk[0]
                decoded[(block.index shl 1) + 1] = chunk[1]
                decoded[(block.index shl 1) + 2] = chunk[2]
                decoded[(block.index shl 1) + 3] = chunk[3]
                block.index += 2
            }
            // Only the first length chars become the string, which drops padding from the last
            // four-char block.
            out[0] = String(decoded, 0, length)
        }

        // Pair-substitution decoder for the obfuscated string table.
        private fun decodeA(offset: Byte, encoded: CharArray, length: Int, out: Array<Any?>) {
            // Grid cells come from passing each gridChars code through a reflected static
            // int-to-char method, and the grid side comes from passing gridSizeChar the same way.
            // Cell (row, column) sits at row * side + column.
            val state = PairCipherState()
            val grid = CharArray(gridChars.size)
            for (index in gridChars.indices) {
                val gridChar = try {
                    val positionSeed = (methodNameData[2] + 1).toByte()
                    val lengthSeed = (positionSeed + 1).toByte()
                    (ClassResolver.resolve(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                        Gravity.getAbsoluteGravity(0, 0) + 3,
                        TextUtils.lastIndexOf("", '0') + 597
                    ) as Class<*>)
                        .getMethod(
                            decodeFromMethodData(positionSeed, lengthSeed.toInt(), (lengthSeed + 1).toByte()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, gridChars[index].code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                grid[index] = gridChar
            }
            val side = try {
                val positionSeed = (methodNameData[2] + 1).toByte()
                val lengthSeed = (positionSeed + 1).toByte()
                ((ClassResolver.resolve(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    3 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    Color.blue(0) + 596
                ) as Class<*>)
                    .getMethod(
                        decodeFromMethodData(positionSeed, lengthSeed.toInt(), (lengthSeed + 1).toByte()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, gridSizeChar.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val decoded = CharArray(length)
            val pairedLength: Int
            // With an odd length the trailing char has no partner, so it is decoded alone by
            // subtracting offset; for example, code 120 with offset 8 gives 112 before the final
            // XOR.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (encoded[pairedLength].code - offset).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = encoded[state.index].code
                    state.second = encoded[state.index + 1].code
                    // Identical pairs bypass the grid and only have offset subtracted from each
                    // char.
                    if (state.first == state.second) {
                        decoded[state.index] = (state.first - offset).toChar()
                        decoded[state.index + 1] = (state.second - offset).toChar()
                    } else {
                        // Splits each char code into a grid row and column. With side 5, code 13
                        // gives row 2 and column 3.
                        state.firstRow = state.first / side
                        state.firstColumn = state.first % side
                        state.secondRow = state.second / side
                        // The reflected method receives the shared state, the side and the state
                        // again, and returns an Int that decides whether the pair takes the column
                        // branch.
                        val lookupResult = try {
                            val positionSeed = (methodNameData[2] + 1).toByte()
                            val lengthSeed = (positionSeed + 1).toByte()
                            (ClassResolver.resolve(
                                (16874 - AndroidCharacter.getMirror('0').code).toChar(),
                                3 - Color.red(0),
                                compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 599
                            ) as Class<*>)
                                .getMethod(
                                    decodeFromMethodData(positionSeed, lengthSeed.toInt(), lengthSeed),
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Any::class.java
                                ).invoke(null, state, state, side, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (lookupResult == state.secondColumn) {
                            try {
                                val positionSeed = (methodNameData[2] + 1).toByte()
                                (ClassResolver.resolve(
                                    (compareToZero(ViewConfiguration.getScrollFriction()) + 39763).toChar(),
                                    19 - ImageFormat.getBitsPerPixel(0),
                                    452 - compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0))
                                ) as Class<*>)
                                    .getMethod(
                                        decodeFromMethodData(
                                            positionSeed,
                                            (positionSeed + 1).toByte().toInt(),
                                            (-methodNameData[2]).toByte()
                                        ),
                                        Any::class.java,
                                        Any::class.java,
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType
                                    ).invoke(null, state, state, side, side)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Column branch: after another reflected call on the state, secondRow
                            // moves up by one and wraps; with side 5, row 0 becomes 4.
                            state.secondRow = (state.secondRow + side - 1) % side
                            decoded[state.index] = grid[state.firstRow * side + state.firstColumn]
                            decoded[state.index + 1] = grid[state.secondRow * side + state.secondColumn]
                        } else if (state.firstRow == state.secondRow) {
                            // Row branch: both columns move left by one and wrap, so with side 5
                            // column 0 becomes 4 and column 3 becomes 2.
                            state.firstColumn = (state.firstColumn + side - 1) % side
                            state.secondColumn = (state.secondColumn + side - 1) % side
                            decoded[state.index] = grid[state.firstRow * side + state.firstColumn]
                            decoded[state.index + 1] = grid[state.secondRow * side + state.secondColumn]
                        } else {
                            // Otherwise the two chars swap columns and keep their rows, taking the
                            // opposite corners of their rectangle.
                            decoded[state.index] = grid[state.firstRow * side + state.secondColumn]
                            decoded[state.index + 1] = grid[state.secondRow * side + state.firstColumn]
                        }
                    }
                    state.index += 2
                }
            }
            // Every output char, including the pass-through and odd trailing ones, is finally
            // XORed with 0x359a.
            for (index in 0 until length) {
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        /**
         * Delta decoder: the first byte is 119 - startSeed and each later byte is the previous one
         * minus fieldNameData[position] minus 1. The length is 34 - lengthSeed, so a seed of 30
         * yields 4 bytes.
         */
        private fun decodeFromFieldData(lengthSeed: Byte, startSeed: Byte, positionSeed: Byte): String {
            var value = 119 - startSeed
            var position = 89 - positionSeed
            val length = 34 - lengthSeed
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            while (true) {
                // The position is incremented before the first byte is written, so the first delta
                // read sits at 90 - positionSeed; with a seed of 0 the reads are
                // fieldNameData[90], [91] and so on.
                position++
                bytes[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // the byte count.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = value - fieldNameData[position] - 1
            }
        }

        /**
         * Here the seeds are scaled: the start is 111 - startSeed * 46, the first delta index is
         * 58 - positionSeed * 54 and the length is 55 - lengthSeed * 24, so a lengthSeed of 1
         * gives 31 bytes. Each later byte adds classNameData[position] and subtracts 1.
         */
        private fun decodeFromClassData(positionSeed: Byte, startSeed: Byte, lengthSeed: Byte): String {
            var value = 111 - startSeed * 46
            var position = 57 - positionSeed * 54
            val length = 55 - lengthSeed * 24
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                position++
                value = value + classNameData[position] - 1
            }
        }

        /**
         * The start is startSeed + 114 and the length is 1 - lengthSeed * 3, so only a lengthSeed
         * of 0 or below yields bytes; -2, for example, gives 7. Each later byte subtracts
         * methodNameData[position], reading from positionSeed + 5 onward.
         */
        private fun decodeFromMethodData(positionSeed: Byte, lengthSeed: Int, startSeed: Byte): String {
            var position = positionSeed + 4
            var value = startSeed + 114
            val length = 1 - lengthSeed * 3
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val delta = methodNameData[position]
                index++
                value = -delta + value
            }
        }

        /**
         * The start is 106 - startSeed and the length is 23 - lengthSeed * 7, so a seed of 2 gives
         * 9 bytes. Unlike the other decoders, the first delta is read at 41 - positionSeed before
         * the position advances, and each step adds that delta minus 4.
         */
        private fun decodeFromLookupData(positionSeed: Int, lengthSeed: Byte, startSeed: Byte, out: Array<Any?>) {
            var value = 106 - startSeed
            var position = 41 - positionSeed
            val length = 23 - lengthSeed * 7
            val bytes = ByteArray(length)
            val last = length - 1
            var index = 0
            bytes[index] = value.toByte()
            if (index != last) {
                var delta = lookupNameData[position].toInt()
                while (true) {
                    position++
                    value = value + delta - 4
                    index++
                    bytes[index] = value.toByte()
                    if (index == last) {
                        break
                    }
                    delta = lookupNameData[position].toInt()
                }
            }
            // Writes the result into the out holder, the same way decodeV and decodeA return their
            // strings.
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }
    }
}
