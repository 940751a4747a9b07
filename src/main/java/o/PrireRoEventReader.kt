/*
 * Maps the first row of a Room query into a PrireRoEvent, but only after a reflective check whose
 * tables and time stamp are cached in static fields. call() hands off to read(). read() resolves
 * classes, fields and methods through ClassResolver and the companion's decode helpers, compares
 * two int values taken from the cached tables, and then runs the query. The companion holds the
 * key tables, the decode helpers and two counters, stateA and stateB. Nearly every method advances
 * those counters modulo 128. The cursor and the RoomSQLiteQuery are closed and released in a
 * finally block, which ties each reader instance to one query.
 */
package o

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow

// Reads the stored event from the database and closes the cursor and the query afterwards.
internal class PrireRoEventReader internal constructor(
    private val eventSource: PrireRoDaoImpl,
    private val connection: RoomSQLiteQuery
) : Callable<PrireRoEvent?> {

    /**
     * Returns whatever read() produces: the mapped event, or null when the query yields no row. It
     * advances the shared counters before and after.
     */
    override fun call(): PrireRoEvent? {
        // Each counter step adds a constant to one counter and stores the sum modulo 128 in the
        // other. For example, stateA 0 gives entryStep 83 and sets stateB to 83. The parity locals
        // here are not tested.
        val entryStep = stateA + 83
        stateB = entryStep % 128
        val entryParity = entryStep % 2
        val event = read()
        val exitStep = stateB + 55
        stateA = exitStep % 128
        val exitParity = exitStep % 2
        return event
    }

    /**
     * Runs the reflective check first and the query second, so no cursor is opened until the check
     * has finished. Any exception from a reflected call leaves read() before the query.
     */
    private fun read(): PrireRoEvent? {
        val entryStep = stateB + 19
        stateA = entryStep % 128
        val entryParity = entryStep % 2
        // checkTime is read as a static long from a field on the class that ClassResolver.resolve
        // returns.
        val checkTime: Long = try {
            // TypedValue.complexToFloat(0) and AudioTrack.getMinVolume() both return 0f, so their
            // signs are 0. The first two arguments therefore come out as the char 55315 and the
            // int 11.
            val complexToFloat = TypedValue.complexToFloat(0)
            val minVolume = AudioTrack.getMinVolume()
            val holder = ClassResolver.resolve(
                (55315 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 11,
                100 - KeyEvent.getModifierMetaStateMask().toByte()
            ) as Class<*>
            // The field name comes from two keyTableA entries. The stamp write further down passes
            // the same seed and keys in the same roles.
            val nameSeed = keyTableA[6]
            val nameKey = (-keyTableA[18]).toByte()
            holder.getField(decodeStringA(nameSeed, nameKey.toInt(), nameKey.toInt())).getLong(null)
        } catch (e: Exception) {
            // Any failure in resolving or reading the field is replaced by a RuntimeException with
            // no message or cause.
            throw RuntimeException()
        }
        // Integrity check: the stored tables are reused while still fresh, otherwise rebuilt from the context.
        run integrity@{
            // tables stays null until one of the two paths below assigns it. Both paths assign
            // through a non-null cast, so tables is set when the comparison runs. The only way to
            // skip the comparison is a null Context.
            var tables: Array<Any?>? = null
            // Returning from loaded skips the rebuild and both static writes.
            run loaded@{
                // A stored check time of -1 sends control straight to the rebuild path without
                // reading the clock.
                if (checkTime != -1L) {
                    val step = stateA + 107
                    stateB = step % 128
                    val parity = step % 2
                    // The cached tables count as fresh while checkTime + 1915 is not earlier than
                    // the value the reflected clock method returns. The unit is whatever that
                    // clock reports.
                    val deadline = checkTime + 1915L
                    val now: Long = try {
                        // PointF.length(0f, 0f) is 0, so the class name length is 22.
                        // View.MeasureSpec.makeMeasureSpec(0, 0) is 0, so the method name length
                        // is 15. The stamp code below derives the same 22 and 15 from other
                        // platform values.
                        val length = PointF.length(0.0f, 0.0f)
                        val classNameLength = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 22
                        val classNameChars = charArrayOf()
                        val className = arrayOfNulls<Any>(1)
                        decodeStringC(classNameLength, classNameChars, className)
                        val clockClass = Class.forName(className[0] as String)
                        val methodNameLength = 15 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        val methodNameChars = charArrayOf()
                        val methodName = arrayOfNulls<Any>(1)
                        decodeStringC(methodNameLength, methodNameChars, methodName)
                        clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    // Equality still counts as fresh. With checkTime 1000 the cached tables are
                    // reused at now 2915 and rebuilt at now 2916.
                    if (deadline >= now) {
                        // getPackedPositionType(0L), normalizeMetaState(0) and
                        // combineMeasuredStates(0, 0) are all 0. That gives the arguments (55315,
                        // 11, 101), the same triple that the tables write and the stamp write
                        // compute below.
                        val holder = ClassResolver.resolve(
                            (ExpandableListView.getPackedPositionType(0L) + 55315).toChar(),
                            KeyEvent.normalizeMetaState(0) + 11,
                            101 - View.combineMeasuredStates(0, 0)
                        ) as Class<*>
                        val table = keyTableA
                        val nameSeed = (-table[18]).toByte()
                        val nameKey = table[6]
                        // The seed and key roles are swapped relative to the checkTime read. The
                        // tables write on the rebuild path passes these same decodeStringA
                        // arguments.
                        tables = holder.getField(decodeStringA(nameSeed, nameKey.toInt(), nameKey.toInt()))
                            .get(null) as Array<Any?>
                        return@loaded
                    }
                }
                // This is the rebuild path, reached when no time is stored or the stored time has
                // expired. elapsedRealtime() is positive on a running device, so the provider
                // class name length is 26.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val providerNameLength =
                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 25
                val providerNameChars = charArrayOf()
                val providerName = arrayOfNulls<Any>(1)
                decodeStringC(providerNameLength, providerNameChars, providerName)
                val providerClass = Class.forName(providerName[0] as String)
                // TextUtils.indexOf("", "", 0) returns 0, so the getter name length is 18.
                val getterNameLength = TextUtils.indexOf("", "", 0) + 18
                val getterNameChars = charArrayOf()
                val getterName = arrayOfNulls<Any>(1)
                decodeStringC(getterNameLength, getterNameChars, getterName)
                // The getter is invoked statically with no arguments. A non-null result is
                // replaced by its application context.
                var context = providerClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context, the whole check is skipped, comparison included, and nothing
                // is written to the static fields. read() then continues to the query.
                if (context == null) {
                    return@integrity
                }
                // checkValue comes from a static method that receives this reader as its single
                // Any argument. Its Int result becomes the second argument of the table builder.
                val checkValue: Int = try {
                    val seed = byteTable[25]
                    val key = byteTable[7]
                    val className = arrayOfNulls<Any>(1)
                    decodeBytesH(seed.toShort(), (seed.toInt() or 0x24).toByte().toShort(), key.toShort(), className)
                    val checkClass = Class.forName(className[0] as String)
                    val methodSeed = byteTable[7]
                    val methodKey = byteTable[7]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeBytesH(
                        methodSeed.toShort(),
                        (methodSeed.toInt() or 0x14).toByte().toShort(),
                        methodKey.toShort(),
                        methodName
                    )
                    checkClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception in InvocationTargetException, so
                    // rethrowing cause surfaces the original error. Exceptions that have no cause
                    // are rethrown unchanged.
                    throw e.cause ?: e
                }
                tables = try {
                    // The argument order must line up with parameterTypes: a decoded class type
                    // first, then two primitive ints, here checkValue and 4.
                    val arguments = arrayOf<Any?>(context, checkValue, 4)
                    val classSeed = keyTableD[12]
                    val classKey = (classSeed - 1).toByte()
                    // Both the class name and the method name come from keyTableD[12]. The class
                    // call uses it as the length key, and the method call uses the value one
                    // lower. Since length is 47 * lengthKey + 20, the method name is 47 bytes
                    // shorter than the class name.
                    val tableClass =
                        Class.forName(decodeStringD(classSeed.toInt(), classKey.toShort(), classKey.toShort()))
                    val methodSeed = (keyTableD[12] - 1).toByte()
                    val methodKey = keyTableD[12]
                    val methodName = decodeStringD(methodSeed.toInt(), methodKey.toShort(), methodKey.toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeSeed = byteTable[32]
                    val typeStart = byteTable[9]
                    val typeKey = byteTable[25]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeBytesH(typeSeed.toShort(), typeStart.toShort(), typeKey.toShort(), typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The builder's result is cast to Array<Any?>. The comparison later reads its
                    // elements 0 and 1 as IntArray.
                    tableClass.getMethod(methodName, *parameterTypes).invoke(null, *arguments) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // resolveOpacity(0, 0) is 0, getGidForName("") is -1 and lastIndexOf("", '0', 0)
                // is -1. This again resolves (55315, 11, 101), and the new tables are stored under
                // the field name that the fresh path reads.
                val tablesHolder = ClassResolver.resolve(
                    (55315 - Drawable.resolveOpacity(0, 0)).toChar(),
                    android.os.Process.getGidForName("") + 12,
                    TextUtils.lastIndexOf("", '0', 0) + 102
                ) as Class<*>
                val tablesTable = keyTableA
                val tablesSeed = (-tablesTable[18]).toByte()
                val tablesNameKey = tablesTable[6]
                tablesHolder.getField(decodeStringA(tablesSeed, tablesNameKey.toInt(), tablesNameKey.toInt()))
                    .set(null, tables)
                // The stamp is read the same way as now above. getLongPressTimeout() shifted right
                // 16 is 0, giving length 22. getZoomControlsTimeout() is positive, giving 16 - 1 =
                // 15.
                val stamp: Long = try {
                    val classNameLength = (ViewConfiguration.getLongPressTimeout() shr 16) + 22
                    val classNameChars = charArrayOf()
                    val className = arrayOfNulls<Any>(1)
                    decodeStringC(classNameLength, classNameChars, className)
                    val clockClass = Class.forName(className[0] as String)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val methodNameLength =
                        16 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                    val methodNameChars = charArrayOf()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeStringC(methodNameLength, methodNameChars, methodName)
                    clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // getMaximumDrawingCacheSize() shifted right 24 and getMaxKeyCode() shifted right
                // 16 are both 0, and Color.blue(0) is 0, so the arguments are again (55315, 11,
                // 101). The stamp is written after the tables, so a later read() inside the window
                // finds both in place.
                val stampHolder = ClassResolver.resolve(
                    (55315 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                    11 - (KeyEvent.getMaxKeyCode() shr 16),
                    Color.blue(0) + 101
                ) as Class<*>
                val stampTable = keyTableA
                val stampSeed = stampTable[6]
                val stampNameKey = (-stampTable[18]).toByte()
                // These are the same decodeStringA arguments as the checkTime read at the top of
                // read().
                stampHolder.getField(decodeStringA(stampSeed, stampNameKey.toInt(), stampNameKey.toInt()))
                    .set(null, stamp)
            }
            // Compares the first value of the int array at index 0 with the first value of the int
            // array at index 1. When they are equal, read() goes straight on to the query.
            val expected = (tables!![1] as IntArray)[0]
            val actual = (tables!![0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, both reflected methods receive the whole tables array as their
                // single vararg argument, and their results are collected in results.
                val results: MutableList<Any?> = ArrayList()
                val first: Any? = try {
                    // TextUtils.indexOf("", "") and getMaxKeyCode() shifted right 16 are both 0,
                    // and uptimeMillis() is positive. The arguments are therefore (char 0, 31,
                    // 944), and the second call computes the same triple from other values.
                    val kind = TextUtils.indexOf("", "").toChar()
                    val index = (KeyEvent.getMaxKeyCode() shr 16) + 31
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassResolver.resolve(
                        kind,
                        index,
                        945 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(tables))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second: Any? = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        TextUtils.indexOf("", "") + 31,
                        (android.os.Process.myPid() shr 22) + 944
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(tables))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                val marks = IntArray(actual)
                val last = actual - 1
                marks[last] = 1
                Toast.makeText(null, marks[actual * last % 2 - 1], 1).show()
            }
        }
        // The query runs only once the check has completed, with no cancellation signal. This
        // method owns the cursor and closes it in finally.
        val cursor: Cursor = eventSource.db.query(connection, null)
        try {
            // Each lookup throws IllegalArgumentException when the cursor lacks that column. A
            // dropped or renamed column therefore fails here, before any row is read.
            val leadingIndex = getColumnIndexOrThrow(cursor, "")
            val pidIndex = getColumnIndexOrThrow(cursor, "pid")
            val appEidPidIndex = getColumnIndexOrThrow(cursor, "appEIDPID")
            val actCodeIndex = getColumnIndexOrThrow(cursor, "actCode")
            val authKeyIndex = getColumnIndexOrThrow(cursor, "authKey")
            val imgUrlIndex = getColumnIndexOrThrow(cursor, "imgUrl")
            val isActivatingIndex = getColumnIndexOrThrow(cursor, "isActivating")
            val isInvitationIndex = getColumnIndexOrThrow(cursor, "isInvitation")
            val isTestEventIndex = getColumnIndexOrThrow(cursor, "isTestEvent")
            val languagesIndex = getColumnIndexOrThrow(cursor, "languages")
            val mixPanelPidIndex = getColumnIndexOrThrow(cursor, "mixPanelPID")
            val activationUuidIndex = getColumnIndexOrThrow(cursor, "activationUUID")
            val privateKeyIndex = getColumnIndexOrThrow(cursor, "privateKey")
            val manifestIndex = getColumnIndexOrThrow(cursor, "manifest")
            val nodeUrlIndex = getColumnIndexOrThrow(cursor, "nodeUrl")
            val parentEventIndex = getColumnIndexOrThrow(cursor, "parentEvent")
            val categoryIdIndex = getColumnIndexOrThrow(cursor, "categoryId")
            val eventDescriptionIndex = getColumnIndexOrThrow(cursor, "eventDescription")
            val eventSettingsIndex = getColumnIndexOrThrow(cursor, "eventSettings")
            val eventConfigIndex = getColumnIndexOrThrow(cursor, "eventConfig")
            val eventActionsIndex = getColumnIndexOrThrow(cursor, "eventActions")
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // This column name is built at runtime from charTable. The global action key timeout
            // is positive, so the offset is 1 - 1 = 0. myPid() is below 2^22, so the length is 4.
            // The key char is 35300.
            val firstNameOffset =
                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1
            val firstNameLength = (android.os.Process.myPid() shr 22) + 4
            val firstNameKey = (View.MeasureSpec.getSize(0) + 35300).toChar()
            val firstName = arrayOfNulls<Any>(1)
            decodeStringI(firstNameOffset, firstNameLength, firstNameKey, firstName)
            // intern() gives the lookup the canonical String instance for the built name.
            val afterActionsIndex = getColumnIndexOrThrow(cursor, (firstName[0] as String).intern())
            val analyticsEndpointIndex = getColumnIndexOrThrow(cursor, "analyticsEndpoint")
            // The offset of 4 starts right where the first name's 0 + 4 chars end. The length is 5
            // because getPackedPositionGroup(0L) is 0. The key is 0 because getBitsPerPixel(0)
            // reports -1 for an unknown format.
            val secondNameOffset = 4 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val secondNameLength = 5 - ExpandableListView.getPackedPositionGroup(0L)
            val secondNameKey = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
            val secondName = arrayOfNulls<Any>(1)
            decodeStringI(secondNameOffset, secondNameLength, secondNameKey, secondName)
            val afterEndpointIndex = getColumnIndexOrThrow(cursor, (secondName[0] as String).intern())
            val allNavsIndex = getColumnIndexOrThrow(cursor, "allNavs")
            val menuItemsIndex = getColumnIndexOrThrow(cursor, "menuItems")
            val bottomBarItemsIndex = getColumnIndexOrThrow(cursor, "bottomBarItems")
            val offlineBannerUrlIndex = getColumnIndexOrThrow(cursor, "offlineBannerUrl")
            val offlineAgendaIndex = getColumnIndexOrThrow(cursor, "offlineAgenda")
            val lastOfflineRefreshMillisIndex = getColumnIndexOrThrow(cursor, "lastOfflineRefreshMillis")
            val dynamicExtensionsIndex = getColumnIndexOrThrow(cursor, "dynamicExtensions")
            // getMinVolume() is 0f and resolveOpacity(0, 0) is 0, giving offset 9 and length 6.
            // The three built names thus occupy the adjacent charTable slices 0..3, 4..8 and
            // 9..14.
            val minVolume = AudioTrack.getMinVolume()
            val thirdNameSign = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
            val resolveOpacity = Drawable.resolveOpacity(0, 0)
            val thirdNameKey = Drawable.resolveOpacity(0, 0).toChar()
            val thirdName = arrayOfNulls<Any>(1)
            decodeStringI(thirdNameSign + 9, 6 - resolveOpacity, thirdNameKey, thirdName)
            val afterExtensionsIndex = getColumnIndexOrThrow(cursor, (thirdName[0] as String).intern())
            val userIndex = getColumnIndexOrThrow(cursor, "user")
            val timeZoneNameIndex = getColumnIndexOrThrow(cursor, "timeZoneName")
            val stageIndex = getColumnIndexOrThrow(cursor, "stage")
            val activeEventIndex = getColumnIndexOrThrow(cursor, "activeEvent")
            val storyboardCheckedIndex = getColumnIndexOrThrow(cursor, "isActivationStoryboardChecked")
            val trailingIndex = getColumnIndexOrThrow(cursor, "")
            val anonymizedPidIndex = getColumnIndexOrThrow(cursor, "anonymizedPid")
            // An empty result returns null, and the finally block still closes the cursor and
            // releases the query. Only the first row is ever mapped.
            if (!cursor.moveToFirst()) {
                return null
            }
            // Text columns are read here as nullable strings. The non-null requirement is applied
            // only when the event is constructed.
            val leadingValue = if (cursor.isNull(leadingIndex)) null else cursor.getString(leadingIndex)
            val pid = if (cursor.isNull(pidIndex)) null else cursor.getString(pidIndex)
            val appEidPid = if (cursor.isNull(appEidPidIndex)) null else cursor.getString(appEidPidIndex)
            val actCode: String?
            if (!cursor.isNull(actCodeIndex)) {
                actCode = cursor.getString(actCodeIndex)
            } else {
                val step = stateB + 111
                stateA = step % 128
                if (step % 2 != 0) {
                    val trap = 19 / 0
                }
                actCode = null
            }
            val authKey = if (cursor.isNull(authKeyIndex)) null else cursor.getString(authKeyIndex)
            val imgUrl: String?
            if (!cursor.isNull(imgUrlIndex)) {
                imgUrl = cursor.getString(imgUrlIndex)
            } else {
                val step = stateA + 33
                stateB = step % 128
                val parity = step % 2
                imgUrl = null
            }
            val isActivating: Boolean
            // Boolean columns are stored as integers, and only 0 maps to false. Values 1, 2 or -1
            // all read as true, the same rule as the != 0 tests below.
            if (cursor.getInt(isActivatingIndex) == 0) {
                isActivating = false
            } else {
                val step = stateB + 73
                stateA = step % 128
                val parity = step % 2
                isActivating = true
            }
            val isInvitation = cursor.getInt(isInvitationIndex) != 0
            val isTestEvent = cursor.getInt(isTestEventIndex) != 0
            val languagesValue = if (cursor.isNull(languagesIndex)) null else cursor.getString(languagesIndex)
            // List and map columns are stored as text and turned into objects by Converters. The
            // nullable text is passed through exactly as read.
            val languages: List<String> = Converters.toStringList(languagesValue)
            val mixPanelPid: String?
            if (!cursor.isNull(mixPanelPidIndex)) {
                mixPanelPid = cursor.getString(mixPanelPidIndex)
            } else {
                val step = stateB + 85
                stateA = step % 128
                if (step % 2 != 0) {
                    (null as PrireRoEventReader?)!!.superHashCode()
                }
                mixPanelPid = null
            }
            val activationUuid = if (cursor.isNull(activationUuidIndex)) {
                null
            } else {
                cursor.getString(activationUuidIndex)
            }
            val privateKey = if (cursor.isNull(privateKeyIndex)) null else cursor.getString(privateKeyIndex)
            val manifestValue = if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex)
            val manifest = Converters.toMap(manifestValue)
            val nodeUrl = if (cursor.isNull(nodeUrlIndex)) null else cursor.getString(nodeUrlIndex)
            val parentEvent = if (cursor.isNull(parentEventIndex)) null else cursor.getString(parentEventIndex)
            val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex)
            val eventDescriptionValue = if (cursor.isNull(eventDescriptionIndex)) {
                null
            } else {
                cursor.getString(eventDescriptionIndex)
            }
            val eventDescription = Converters.toMap(eventDescriptionValue)
            val eventSettingsValue: String?
            if (!cursor.isNull(eventSettingsIndex)) {
                eventSettingsValue = cursor.getString(eventSettingsIndex)
            } else {
                val step = stateB + 81
                stateA = step % 128
                if (step % 2 != 0) {
                    val size = (null as Array<Any>?)!!.size
                }
                eventSettingsValue = null
            }
            val eventSettings = Converters.toMap(eventSettingsValue)
            val eventConfigValue = if (cursor.isNull(eventConfigIndex)) null else cursor.getString(eventConfigIndex)
            val eventConfig = Converters.toMap(eventConfigValue)
            val eventActionsValue = if (cursor.isNull(eventActionsIndex)) {
                null
            } else {
                cursor.getString(eventActionsIndex)
            }
            val eventActions = Converters.toMap(eventActionsValue)
            val afterActionsValue = if (cursor.isNull(afterActionsIndex)) null else cursor.getString(afterActionsIndex)
            val afterActionsMap = Converters.toMap(afterActionsValue)
            val analyticsEndpoint = if (cursor.isNull(analyticsEndpointIndex)) {
                null
            } else {
                cursor.getString(analyticsEndpointIndex)
            }
            val afterEndpointValue = if (cursor.isNull(afterEndpointIndex)) {
                null
            } else {
                cursor.getString(afterEndpointIndex)
            }
            val afterEndpointMap = Converters.toMap(afterEndpointValue)
            val allNavsValue = if (cursor.isNull(allNavsIndex)) null else cursor.getString(allNavsIndex)
            val allNavs = Converters.toMap(allNavsValue)
            val menuItemsValue = if (cursor.isNull(menuItemsIndex)) null else cursor.getString(menuItemsIndex)
            val menuItems = Converters.toMap(menuItemsValue)
            val bottomBarItemsValue = if (cursor.isNull(bottomBarItemsIndex)) {
                null
            } else {
                cursor.getString(bottomBarItemsIndex)
            }
            val bottomBarItems = Converters.toMap(bottomBarItemsValue)
            val offlineBannerUrl = if (cursor.isNull(offlineBannerUrlIndex)) {
                null
            } else {
                cursor.getString(offlineBannerUrlIndex)
            }
            val offlineAgendaValue = if (cursor.isNull(offlineAgendaIndex)) {
                null
            } else {
                cursor.getString(offlineAgendaIndex)
            }
            val offlineAgenda = Converters.toMap(offlineAgendaValue)
            // This long column is read without an isNull test, unlike the text columns around it.
            val lastOfflineRefreshMillis = cursor.getLong(lastOfflineRefreshMillisIndex)
            val dynamicExtensionsValue: String?
            if (!cursor.isNull(dynamicExtensionsIndex)) {
                dynamicExtensionsValue = cursor.getString(dynamicExtensionsIndex)
            } else {
                val step = stateA + 83
                stateB = step % 128
                val parity = step % 2
                dynamicExtensionsValue = null
            }
            val dynamicExtensions = Converters.toMap(dynamicExtensionsValue)
            val afterExtensionsValue: String?
            if (!cursor.isNull(afterExtensionsIndex)) {
                afterExtensionsValue = cursor.getString(afterExtensionsIndex)
            } else {
                val step = stateB + 117
                stateA = step % 128
                val parity = step % 2
                afterExtensionsValue = null
            }
            val afterExtensionsMap = Converters.toMap(afterExtensionsValue)
            val userValue = if (cursor.isNull(userIndex)) null else cursor.getString(userIndex)
            val user = Converters.toMap(userValue)
            val timeZoneName: String?
            if (!cursor.isNull(timeZoneNameIndex)) {
                timeZoneName = cursor.getString(timeZoneNameIndex)
            } else {
                val step = stateB + 85
                stateA = step % 128
                if (step % 2 != 0) {
                    val trap = 5 / 0
                }
                timeZoneName = null
            }
            val stage = if (cursor.isNull(stageIndex)) null else cursor.getString(stageIndex)
            val activeEvent = cursor.getInt(activeEventIndex) != 0
            val isActivationStoryboardChecked = cursor.getInt(storyboardCheckedIndex) != 0
            val trailingValue = if (cursor.isNull(trailingIndex)) null else cursor.getString(trailingIndex)
            val trailingMap = Converters.toMap(trailingValue)
            val anonymizedPid = if (cursor.isNull(anonymizedPidIndex)) null else cursor.getString(anonymizedPidIndex)
            // Each raw string column value passes through !!. A NULL in any of those columns
            // therefore throws NullPointerException here, after every column has been read. user
            // is passed as a new mutable copy made by toMutableMap().
            return PrireRoEvent(
                leadingValue!!, pid!!, appEidPid!!, actCode!!, authKey!!, imgUrl!!, isActivating, isInvitation, isTestEvent,
                languages, mixPanelPid!!, activationUuid!!, privateKey!!, manifest, nodeUrl!!, parentEvent!!, categoryId!!,
                eventDescription, eventSettings, eventConfig, eventActions, afterActionsMap, analyticsEndpoint!!,
                afterEndpointMap, allNavs, menuItems, bottomBarItems, offlineBannerUrl!!, offlineAgenda,
                lastOfflineRefreshMillis, dynamicExtensions, afterExtensionsMap, user.toMutableMap(), timeZoneName!!, stage!!,
                activeEvent, isActivationStoryboardChecked, trailingMap, anonymizedPid!!
            )
        } finally {
            // Closing the cursor and then releasing the query happens whether mapping returned an
            // event, returned null or threw.
            cursor.close()
            // release() returns the RoomSQLiteQuery to Room's shared pool. A second call() on this
            // reader would run a query object that may since have been rebound.
            connection.release()
        }
    }

    /**
     * Returns the hash code inherited from Any, which this class does not override.
     */
    private fun superHashCode(): Int = super.hashCode()

    /**
     * Holds static state shared by every reader: key tables, key material for the decoders, and
     * the two counters. Property initializers and init blocks run in textual order on first use.
     */
    companion object {
        // keyLong is overwritten by initDecodeTables right after its own initializer runs.
        // decodeStringI passes it as the third argument to the combining method.
        private var keyLong: Long = 0L
        // decodeStringI reads charTable, so initDecodeTables must have run first. The init block
        // below ensures that during companion initialization.
        private lateinit var charTable: CharArray

        @JvmField
        val keyTableG: ByteArray = byteArrayOf()

        @JvmField
        val keyTableHSize: Int = 91
        private var decodeIndexA = 0
        private var decodeIndexB = 1

        @JvmField
        val keyTableD: ByteArray = byteArrayOf()

        @JvmField
        val keyTableESize: Int = 40

        @JvmField
        val keyTableA: ByteArray = byteArrayOf()

        @JvmField
        val keyTableBSize: Int = 142
        // After their first update, both counters hold values from 0 to 127, because every write
        // stores a sum modulo 128.
        private var stateA = 0
        private var stateB = 1

        // This init runs after stateA and stateB are set, but before byteTable, writeKey and the
        // char keys are initialized. initDecodeTables must therefore not depend on those.
        init {
            initDecodeTables()
        }

        // byteTable feeds decodeBytesH in two ways: as its delta table, and through the indexed
        // entries that callers pass in as seeds and keys.
        private var byteTable: ByteArray = byteArrayOf()

        @JvmField
        val writeKey: Int = 154
        // Only decodeStringC reads the four char keys, and it masks each with a shared constant
        // before use.
        private var charKeyA: Char = '\u464d'
        private var charKeyB: Char = '\u7b87'
        private var charKeyC: Char = '\u9707'
        private var charKeyD: Char = '\ueeac'

        init {
            // This block runs last in the companion's initialization. With stateB still 1, it sets
            // stateA to 32.
            val step = stateB + 31
            stateA = step % 128
            val parity = step % 2
        }

        // Decodes the chars in pairs over 16 rounds with the four char keys.
        private fun decodeStringC(length: Int, encoded: CharArray, out: Array<Any?>) {
            // position holds the offset of the current pair. decoded is the same size as encoded
            // and is cut down to length at the end.
            val position = PairPosition()
            val decoded = CharArray(encoded.size)
            position.index = 0
            val pair = CharArray(2)
            // Each pass consumes two chars, so encoded.size must be even, or
            // encoded[position.index + 1] runs past the end on the last pass.
            while ((if (position.index < encoded.size) 15 else 66) == 15) {
                val step = stateA + 67
                stateB = step % 128
                val parity = step % 2
                pair[0] = encoded[position.index]
                pair[1] = encoded[position.index + 1]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so the
                // rounds use 58224, 17721, -22782 and so on.
                var sum = 58224
                var round = 0
                while ((if (round < 16) 0 else 1) != 1) {
                    // Each round updates pair[1] from pair[0] first, then pair[0] from the new
                    // pair[1]; swapping the two statements changes the result. Only the low 16
                    // bits survive toInt().toChar(), so each char key is effectively XORed with
                    // 0x15DE.
                    pair[1] = (pair[1].code - ((pair[0].code + sum)
                            xor ((pair[0].code shl 4)
                            + (charKeyD.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code)
                            xor ((pair[0].code ushr 5)
                            + (charKeyB.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code))).toChar()
                    pair[0] = (pair[0].code - ((pair[1].code + sum)
                            xor ((pair[1].code shl 4)
                            + (charKeyC.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code)
                            xor ((pair[1].code ushr 5)
                            + (charKeyA.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code))).toChar()
                    sum -= 40503
                    round++
                    val innerStep = stateA + 67
                    stateB = innerStep % 128
                    val innerParity = innerStep % 2
                }
                decoded[position.index] = pair[0]
                decoded[position.index + 1] = pair[1]
                position.index += 2
            }
            // length may be shorter than the decoded chars, which drops the trailing ones. It must
            // not exceed encoded.size.
            out[0] = String(decoded, 0, length)
        }

        // Builds a string of length chars from charTable starting at offset. Each char goes
        // through two reflected static methods; the second also takes the position, keyLong and
        // key. A second pass narrows the long results to chars.
        private fun decodeStringI(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // state is passed to the reflected advance method, the only place its index can change
            // in either loop.
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0
            // This method never increments state.index itself. Each pass relies on the reflected
            // call at its end to move the index forward, and the loop ends only once that index
            // reaches length.
            while ((if (state.index < length) 10 else 89) != 89) {
                // Both parity branches resolve the same three classes, with triples (33535, 48,
                // 347), (54585, 18, 572) and (0, 11, 138), and the same method names. They differ
                // in how they index charTable.
                val step = decodeIndexA + 9
                decodeIndexB = step % 128
                if ((if (step % 2 == 0) 0 else 1) != 0) {
                    val slot = state.index
                    val source = charTable[offset + state.index]
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    val mixed: Long = try {
                        val classKind = (KeyEvent.keyCodeFromString("") + 33535).toChar()
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val mixerClass = ClassResolver.resolve(
                            classKind,
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 47,
                            347 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>
                        mixerClass.getMethod(
                            decodeStringG(zero.toInt(), minusOne.toShort(), (minusOne + 1).toByte()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, source.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = state.index.toLong()
                    val seed = keyLong
                    // The combiner receives the mixed value, the position as a long, keyLong and
                    // the key char's code, in that order. This matches the four parameter types
                    // listed.
                    val result: Long = try {
                        val arguments = arrayOf<Any?>(mixed, position, seed, key.code)
                        val classKind = (MotionEvent.axisFromString("") + 54586).toChar()
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        (ClassResolver.resolve(
                            classKind,
                            19 - (if (currentThreadTimeMillis < -1L) -1
                            else if (currentThreadTimeMillis == -1L) 0 else 1),
                            573 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                        ) as Class<*>)
                            .getMethod(
                                decodeStringG(zero.toInt(), minusOne.toShort(), (-minusOne).toByte()),
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            .invoke(null, *arguments) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[slot] = result
                    // state is passed as both arguments. The return value is ignored, so the call
                    // matters only for its effect on state.
                    try {
                        val arguments = arrayOf<Any?>(state, state)
                        (ClassResolver.resolve(
                            (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                            KeyEvent.getDeadChar(0, 0) + 11,
                            View.resolveSize(0, 0) + 138
                        ) as Class<*>)
                            .getMethod(
                                decodeStringG(zero.toInt(), minusOne.toShort(), (minusOne + 3).toByte()),
                                Any::class.java,
                                Any::class.java
                            )
                            .invoke(null, *arguments)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val slot = state.index
                    val source = charTable[offset % state.index]
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    val mixed: Long = try {
                        val mixerClass = ClassResolver.resolve(
                            (33535 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                            48 - TextUtils.getCapsMode("", 0, 0),
                            TextUtils.getTrimmedLength("") + 347
                        ) as Class<*>
                        mixerClass.getMethod(
                            decodeStringG(zero.toInt(), minusOne.toShort(), (minusOne + 1).toByte()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, source.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = state.index.toLong()
                    val seed = keyLong
                    val result: Long = try {
                        val arguments = arrayOf<Any?>(mixed, position, seed, key.code)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        (ClassResolver.resolve(
                            (54586 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1))
                                .toChar(),
                            18 - TextUtils.indexOf("", "", 0),
                            View.combineMeasuredStates(0, 0) + 572
                        ) as Class<*>)
                            .getMethod(
                                decodeStringG(zero.toInt(), minusOne.toShort(), (-minusOne).toByte()),
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            .invoke(null, *arguments) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[slot] = result
                    try {
                        val arguments = arrayOf<Any?>(state, state)
                        val classKind = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        (ClassResolver.resolve(
                            classKind,
                            11 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            Gravity.getAbsoluteGravity(0, 0) + 138
                        ) as Class<*>)
                            .getMethod(
                                decodeStringG(zero.toInt(), minusOne.toShort(), (minusOne + 3).toByte()),
                                Any::class.java,
                                Any::class.java
                            )
                            .invoke(null, *arguments)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // In the second pass, state.index restarts at 0 and each stored long is narrowed to a
            // char, keeping its low 16 bits. For example, 0x10041 becomes 0x0041.
            val chars = CharArray(length)
            state.index = 0
            val step = decodeIndexA + 99
            decodeIndexB = step % 128
            val parity = step % 2
            while (state.index < length) {
                val innerStep = decodeIndexB + 53
                decodeIndexA = innerStep % 128
                // Both branches store the same char and advance state through the class resolved
                // from (0, 11, 138), with the same method name.
                if (innerStep % 2 != 0) {
                    chars[state.index] = values[state.index].toInt().toChar()
                    try {
                        val arguments = arrayOf<Any?>(state, state)
                        val advanceClass = ClassResolver.resolve(
                            View.getDefaultSize(0, 0).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 11,
                            138 - ExpandableListView.getPackedPositionType(0L)
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        advanceClass.getMethod(
                            decodeStringG(zero.toInt(), minusOne.toShort(), (minusOne + 3).toByte()),
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, *arguments)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (null as PrireRoEventReader?)!!.superHashCode()
                } else {
                    chars[state.index] = values[state.index].toInt().toChar()
                    try {
                        val arguments = arrayOf<Any?>(state, state)
                        val advanceClass = ClassResolver.resolve(
                            Color.green(0).toChar(),
                            11 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            TextUtils.indexOf("", '0', 0, 0) + 139
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        advanceClass.getMethod(
                            decodeStringG(zero.toInt(), minusOne.toShort(), (minusOne + 3).toByte()),
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, *arguments)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The resulting String has exactly length chars.
            out[0] = String(chars)
        }

        // Produces a string of 31 - 3 * lengthKey bytes. The first byte is valueKey * 17 + 65.
        // Each later byte is the previous one minus a keyTableA entry plus 2, reading the table
        // upward from seed * 27 + 4.
        private fun decodeStringA(seed: Byte, lengthKey: Int, valueKey: Int): String {
            val table = keyTableA
            // lengthKey 3 gives 22 bytes and lengthKey 10 gives 1. A lengthKey above 10 makes the
            // array size negative, which throws NegativeArraySizeException.
            val length = 31 - lengthKey * 3
            var value = valueKey * 17 + 65
            var index = seed * 27 + 4
            val result = ByteArray(length)
            val last = length - 1
            run decode@{
                var delta: Int
                var position: Int
                // keyTableA is declared non-null, so the else path runs. It writes the first byte
                // and returns at once when length is 1.
                if (table == null) {
                    delta = value
                    position = 0
                    value = index
                } else {
                    position = 0
                    result[position] = value.toByte()
                    if (position == last) {
                        return@decode
                    }
                    position++
                    delta = table[index].toInt()
                }
                while (true) {
                    // As a worked step, value 70 with delta 5 gives 70 - 5 + 2 = 67. toByte keeps
                    // only the low 8 bits of sums outside the byte range.
                    index++
                    value = value + -delta + 2
                    result[position] = value.toByte()
                    if (position == last) {
                        break
                    }
                    position++
                    delta = table[index].toInt()
                }
            }
            // The String(bytes, hibyte) constructor maps each byte to a char with high byte 0.
            // Negative bytes therefore become chars 0x80 to 0xFF rather than being read as UTF-8.
            return java.lang.String(result, 0).toString()
        }

        // The length is 47 * lengthKey + 20, and the first byte is 99 - 26 * valueKey. Each later
        // byte subtracts keyTableD[index] + 6, with index starting at 66 * indexKey + 4. lengthKey
        // 0 gives 20 bytes and 19 table reads.
        private fun decodeStringD(lengthKey: Int, valueKey: Short, indexKey: Short): String {
            val table = keyTableD
            var value = 99 - valueKey * 26
            val length = lengthKey * 47 + 20
            var index = indexKey * 66 + 4
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                index++
                position = 0
                value = value + -last - 6
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return java.lang.String(result, 0).toString()
                }
                position++
                val delta = table[index]
                index++
                value = value + -delta - 6
            }
        }

        // The length is 1 - 4 * lengthKey. Every call in this class passes lengthKey 0, so each
        // gets one char, the low byte of valueKey + 102, and returns before keyTableG is read.
        private fun decodeStringG(lengthKey: Int, indexKey: Short, valueKey: Byte): String {
            val table = keyTableG
            val length = 1 - lengthKey * 4
            var index = indexKey + 4
            var value = valueKey + 102
            val result = ByteArray(length)
            var position: Int
            if (table == null) {
                position = 0
                value = -length + value
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    return java.lang.String(result, 0).toString()
                }
                index++
                val delta = table[index]
                position = next
                value = -delta + value
            }
        }

        // Sets the key material that decodeStringI reads. Because it is public and @JvmStatic,
        // calling it again resets keyLong and charTable to these same values.
        @JvmStatic
        fun initDecodeTables() {
            keyLong = -1215081137123071126L
            charTable = charArrayOf()
        }

        // Writes a string of 23 - 7 * lengthKey bytes into out[0]. The first byte is 106 - seed,
        // and each later byte adds byteTable[index] - 4, with index starting at start + 5. For
        // example, lengthKey 2 gives 9 bytes and 8 table reads.
        private fun decodeBytesH(seed: Short, start: Short, lengthKey: Short, out: Array<Any?>) {
            val step = stateB + 85
            stateA = step % 128
            val parity = step % 2
            var index = start + 4
            var value = 106 - seed
            // A lengthKey of 4 or more makes the length negative, so the ByteArray allocation
            // throws.
            val length = 23 - lengthKey * 7
            val table = byteTable
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            val noTrap = 0
            // byteTable is non-null, so this adjustment is skipped and value keeps its starting
            // value of 106 - seed.
            if ((if (table == null) 0 else 1) != 1) {
                value = value + last - 4
                position = -1
            }
            while (true) {
                position++
                index++
                result[position] = value.toByte()
                if (position == last) {
                    // out[0] is set before the exit counter update, so the caller's array already
                    // holds the string when the counters change.
                    out[0] = java.lang.String(result, 0).toString()
                    val exitStep = stateB + 33
                    stateA = exitStep % 128
                    if ((if (exitStep % 2 == 0) 1 else noTrap) != 0) {
                        return
                    }
                    (null as PrireRoEventReader?)!!.superHashCode()
                    return
                }
                // As a worked step, value 100 with byteTable[index] of 7 becomes 100 + 7 - 4 = 103
                // before the next write.
                value = value + table[index] - 4
            }
        }
    }
}
