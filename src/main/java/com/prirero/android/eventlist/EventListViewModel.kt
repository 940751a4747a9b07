/*
 * Backs the event list screen by turning the repository's database flows into LiveData for the
 * active event, the stored accounts and events, and a merged list of event rows and invitations.
 * Invitation loads, event removal and back presses run as coroutines in viewModelScope, and their
 * results reach the UI through two single-shot channels, navigationEvents and errorMessages. A
 * failed invitation load posts an error, and on HTTP 401 it also marks the account expired.
 * Removing an event first runs a reflective state check, whose names come from the companion's
 * decoders and whose results are cached in static fields. Only then is the event deleted and the
 * toolbar told to clear its navigation.
 */
package com.prirero.android.eventlist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.TreeMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import o.AppLogger
import o.ClassResolver
import o.DecodeCursor
import o.EventListAction
import o.EventsData
import o.LoadInvitationAction
import o.ServiceLocator
import o.SingleShotEvent
import o.SpanEventMapper
import shared.DistinctValueObserver
import shared.ErrorMessage

/**
 * Repository and dispatcher have defaults, the ServiceLocator mapper and Dispatchers.IO, so the
 * Factory passes only the handle. The dispatcher is the context for invitation loads and for the
 * upstream flows of eventsRowList.
 */
class EventListViewModel(
    handle: SavedStateHandle,
    val repository: SpanEventMapper = ServiceLocator.spanEventMapper(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    /**
     * navigationEvents receives an action after each successful removal. errorMessages receives
     * one ErrorMessage per failed invitation load.
     */
    val navigationEvents = SingleShotEvent<EventListAction>()
    val errorMessages = SingleShotEvent<ErrorMessage>()

    /**
     * A missing key or a stored null both give false.
     */
    val isInstallFlow: Boolean =
        handle.get<Boolean>("") ?: false

    /**
     * The DAO's active-event source reaches the mediator through a DistinctValueObserver that
     * wraps the mediator itself.
     */
    val selectedEvent: LiveData<PrireRoEvent?> = MediatorLiveData<PrireRoEvent?>().also { mediator ->
        mediator.addSource(repository.db.appDao().observeActiveEvent(), DistinctValueObserver(mediator))
    }

    /**
     * distinctUntilChanged drops a list equal to the previous one, so a re-query that returns the
     * same rows does not notify observers again. asLiveData collects only while the LiveData has
     * active observers.
     */
    val accounts: LiveData<List<DBAccount>> =
        repository.db
            .appDao()
            .getAllAccounts()
            .distinctUntilChanged()
            .asLiveData()

    /**
     * Same pipeline as accounts, over all stored events.
     */
    val events: LiveData<List<PrireRoEvent>> =
        repository.db
            .appDao()
            .observeAllEvents()
            .distinctUntilChanged()
            .asLiveData()

    // The stored events' rows (without the selected one) and the accounts' invitations not yet stored as events.
    val eventsRowList: LiveData<EventsData?> =
        ReadFlow(EventRowFlow(repository.db.appDao().observeAllEvents().distinctUntilChanged()), this)
            .flowOn(dispatcher)
            .combine(
                InvitationMergeFlow(repository.db.appDao().getAllAccounts().distinctUntilChanged(), this)
                    .flowOn(dispatcher)
            ) { rows, invitations ->
                if (rows == null && invitations == null) null else EventsData(
                    rows?.eventsRowInfo.orEmpty() + invitations?.eventsRowInfo.orEmpty(),
                    invitations?.categories.orEmpty(),
                )
            }
            .asLiveData()

    /**
     * Picks a loader by account type: Email and AccountLogin use loadEmailInvitation, and
     * ThirdPartyClient uses loadTPLInvitation. Any other type returns null without a network call.
     * Both loaders end in handleInvitationResult, so null also means the load failed or brought no
     * data.
     */
    suspend fun fetchInvitations(account: DBAccount): InvitationResponse? =
        when (account.type) {
            DBAccount.Type.Email, DBAccount.Type.AccountLogin -> loadEmailInvitation(account)
            DBAccount.Type.ThirdPartyClient -> loadTPLInvitation(account)
            else -> null
        }

    // An account's invitations load by its invitation token, as SpanEventMapper.loadAccounts loads them.
    private suspend fun loadEmailInvitation(account: DBAccount) =
        ServiceLocator.spanEventMapper().let { mapper ->
            withContext(dispatcher, LoadInvitationAction(account.token ?: "", mapper))
        }.let { networkResult ->
            handleInvitationResult(networkResult, account)
        }

    /**
     * Same steps as loadEmailInvitation: the LoadInvitationAction runs as the coroutine block on
     * dispatcher, and a null token is passed as an empty string.
     */
    private suspend fun loadTPLInvitation(account: DBAccount) =
        ServiceLocator.spanEventMapper().let { mapper ->
            withContext(dispatcher, LoadInvitationAction(account.token ?: "", mapper))
        }.let { result ->
            handleInvitationResult(result, account)
        }

    /**
     * Takes Any because withContext hands back the action's untyped result. Success yields its
     * data as InvitationResponse, and a null data stays null. Error reports the HTTP code and logs
     * the exception before returning null. Any other result is also null.
     */
    private fun handleInvitationResult(
        result: Any,
        account: DBAccount,
    ): InvitationResponse? {
        return when (result) {
            is NetworkResult.Success<*> -> result.data as InvitationResponse?
            is NetworkResult.Error<*> -> {
                // A missing httpCode becomes 0, which takes the generic failure branch below; a
                // code of 401 takes the unauthorized branch instead.
                eventsDataErrorReceived(account, result.httpCode?.toInt() ?: 0)
                AppLogger.error(result.exception)
                null
            }

            else -> null
        }
    }

    /**
     * Maps an HTTP code to exactly one error message. postValue is used because it may be called
     * from any thread.
     */
    private fun eventsDataErrorReceived(account: DBAccount, code: Int) {
        when (code) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                errorMessages.postValue(ErrorMessage(1700, "account.tpl.unauthorized"))
                // The expiry update runs in its own coroutine, so the error is posted and null
                // returned without waiting for the account row to change.
                viewModelScope.launch {
                    repository.updateAccount(account.copy(expired = true))
                }
            }

            else -> {
                errorMessages.postValue(ErrorMessage(1703, "account.tpl.invitations_failed"))
            }
        }
    }

    /**
     * The back-press logic lives in EventListViewModelHandleOnBackPressedClosure, which receives
     * the fragment and this model. Because it runs in viewModelScope, it is cancelled when the
     * model is cleared.
     */
    fun handleOnBackPressed(fragment: EventListFragment) {
        viewModelScope.launch(block = EventListViewModelHandleOnBackPressedClosure(fragment, this))
    }

    /**
     * The check reads a cached stamp. If the stamp is -1 or stale, the state array is rebuilt and
     * re-cached; otherwise the cached array is read. When the first ints of the state's first two
     * arrays differ, two more reflective calls run on the state. The delete coroutine is launched
     * unless an earlier step throws.
     */
    fun removeEventClicked(prireRoEvent: PrireRoEvent) {
        // Reflective state check; on a mismatch it shows a Toast without a context.
        val cacheValid = try {
            // The stamp is a static long on a class found through ClassResolver. Its character and
            // int arguments come from platform calls on fixed inputs.
            val stamp = (ClassResolver.resolve(
                (55314 - TextUtils.lastIndexOf("", '0')).toChar(),
                11 - ((Process.getThreadPriority(0) + 20) shr 6),
                Process.getGidForName("") + 102,
            ) as Class<*>).getField(
                decodeFieldName(fieldNameBytes[18].toShort(), fieldNameBytes[6], fieldNameBytes[18].toShort())
            ).getLong(null)
            // A stamp of -1 counts as invalid and forces the refresh branch.
            if (stamp == -1L) {
                false
            } else {
                val clockName = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val clockMethod = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), clockMethod)
                // Otherwise the cache is valid while the stamp, offset by a fixed amount, is not
                // behind the value returned by the reflectively named clock method.
                stamp + 1970L >= clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any reflection failure here becomes a bare RuntimeException without its cause.
            throw RuntimeException()
        }

        // The valid branch reads the cached array from a static field. The refresh branch may
        // yield null, which skips the comparison below but still deletes the event.
        val state: Array<Any?>? = if (cacheValid) {
            val tidChar = ((Process.myTid() shr 22) + 55315).toChar()
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val stateHolder = ClassResolver.resolve(
                tidChar,
                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 11,
                101 - TextUtils.getTrimmedLength(""),
            ) as Class<*>
            @Suppress("UNCHECKED_CAST")
            stateHolder.getField(
                decodeFieldName(fieldNameBytes[6].toShort(), fieldNameBytes[18], fieldNameBytes[6].toShort())
            ).get(null) as Array<Any?>
        } else run refresh@{
            // The refresh goes in order: context, token, new state array. It then caches the array
            // and the current clock value, so a later call within the window takes the cached
            // branch.
            val contextClassName = arrayOfNulls<Any>(1)
            decodeString(true, intArrayOf(), byteArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethod = arrayOfNulls<Any>(1)
            decodeString(true, intArrayOf(), byteArrayOf(), contextMethod)
            // A null result from the reflective getter, or a null applicationContext, ends the
            // refresh with null through the labeled return.
            val context = (contextClass.getMethod(contextMethod[0] as String).invoke(null) as Context?)
                ?.applicationContext
                ?: return@refresh null

            // The token is an Int from a static method called with this model as its argument. The
            // InvocationTargetException is unwrapped so that the called method's own exception
            // propagates.
            val token = try {
                val tokenClassName = arrayOfNulls<Any>(1)
                decodeName((-nameBytes[32]).toByte().toInt(), nameBytes[9], (nameBytes[0] - 1).toByte().toShort(), tokenClassName)
                val tokenClass = Class.forName(tokenClassName[0] as String)
                val key = nameBytes[9]
                val tokenMethod = arrayOfNulls<Any>(1)
                decodeName((NAME_KEY and 0x38).toByte().toInt(), key, (key.toInt() or 0x14).toByte().toShort(), tokenMethod)
                tokenClass.getMethod(tokenMethod[0] as String, Any::class.java)
                    .invoke(null, this@EventListViewModel) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // A static method called with the context, the token and 4 returns the new state
            // array. decodeClassName builds both its class name and its method name, with the two
            // keys swapped between the calls.
            val refreshed = try {
                val classKey = classNameBytes[15]
                val stateClass = Class.forName(decodeClassName(classKey, classKey, classNameBytes[45].toShort()))
                val methodKey = classNameBytes[45]
                val methodName = decodeClassName(methodKey, methodKey, classNameBytes[15].toShort())
                val contextType = arrayOfNulls<Any>(1)
                val contextKey = nameBytes[25]
                decodeName(contextKey.toInt(), contextKey, nameBytes[7].toShort(), contextType)
                @Suppress("UNCHECKED_CAST")
                stateClass.getMethod(
                    methodName,
                    Class.forName(contextType[0] as String),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                ).invoke(null, context, token, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val stateHolder = ClassResolver.resolve(
                (55316 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1)).toChar(),
                11 - KeyEvent.getDeadChar(0, 0),
                101 - (ViewConfiguration.getJumpTapTimeout() shr 16),
            ) as Class<*>
            // Writes the new array into the same field the valid branch reads, so both branches
            // share one cache.
            stateHolder.getField(
                decodeFieldName(fieldNameBytes[6].toShort(), fieldNameBytes[18], fieldNameBytes[6].toShort())
            ).set(null, refreshed)

            val now = try {
                val clockName = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val clockMethod = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), clockMethod)
                clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                (55315 - View.MeasureSpec.getSize(0)).toChar(),
                11 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                101 - (KeyEvent.getMaxKeyCode() shr 16),
            ) as Class<*>
            // Stores the clock value as the stamp that the next call compares against.
            stampHolder.getField(
                decodeFieldName(fieldNameBytes[18].toShort(), fieldNameBytes[6], fieldNameBytes[18].toShort())
            ).set(null, now)

            refreshed
        }

        // state[0] and state[1] must be IntArrays with at least one element each. Only their first
        // ints are compared.
        if (state != null) {
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                val results = ArrayList<Any?>()
                // Both calls receive the whole state array and run in order, the first before the
                // second.
                val first = try {
                    (ClassResolver.resolve(
                        KeyEvent.keyCodeFromString("").toChar(),
                        31 - TextUtils.getCapsMode("", 0, 0),
                        Drawable.resolveOpacity(0, 0) + 944,
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                        31 - Color.blue(0),
                        Color.rgb(0, 0, 0) + 16778160,
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                val flags = IntArray(actual)
                val last = actual - 1
                flags[last] = 1
                Toast.makeText(null, flags[actual * last % 2 - 1], 1).show()
            }
        }

        // Deletion and navigation share one coroutine, so CLEAR_TOOLBAR_NAVIGATION is set only
        // after deleteEvent returns. setValue needs the main thread, which is viewModelScope's
        // default dispatcher.
        viewModelScope.launch {
            repository.deleteEvent(prireRoEvent)

            navigationEvents.setValue(EventListAction(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, null))
        }
    }

    enum class EventTimeStatus(
        val statusString: String
    ) {
        SELECTED("SELECTED"),
        TESTING("TESTING"),
        CURRENT("CURRENT"),
        UPCOMING("UPCOMING"),
        PAST("PAST"),
        UNKNOWN("UNKNOWN");

        companion object {
            /**
             * Matches statusString ignoring case. Null or unmatched text falls back to PAST rather
             * than UNKNOWN: "upcoming" gives UPCOMING, while "later" gives PAST.
             */
            fun fromValue(value: String?): EventTimeStatus =
                entries.firstOrNull { it.statusString.equals(value, true) } ?: PAST
        }
    }

    /**
     * Mutable holder. Outside code can only use the public constructor, which assigns every field.
     */
    class EventRecord private constructor() {
        var name: String? = null
        var label: String? = null
        var startTime: Long = 0
        var endTime: Long = 0
        var flagA: Int = 0
        var flagB: Int = 0
        var flagC: Int = 0
        var ids: IntArray? = null
        var sortMap: TreeMap<Int, Int>? = null

        constructor(
            str1: String?,
            str2: String?,
            long1: Long,
            int1: Int,
            int2: Int,
            int3: Int,
            ids: IntArray?,
            sortMap: TreeMap<Int, Int>?,
        ) : this() {
            this.name = str1
            this.label = str2
            this.startTime = long1
            // endTime is always set to 0 here; the long argument goes only to startTime.
            this.endTime = 0
            this.flagA = int1
            this.flagB = int2
            this.flagC = int3
            this.ids = ids
            this.sortMap = sortMap
        }
    }

    /**
     * The key and modelClass are ignored, so every request yields an EventListViewModel with the
     * default repository and dispatcher, cast unchecked to T.
     */
    class Factory(
        bundle: SavedStateRegistryOwner,
        defaults: Bundle?,
    ) : AbstractSavedStateViewModelFactory(bundle, defaults) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            @Suppress("UNCHECKED_CAST")
            return EventListViewModel(handle) as T
        }
    }

    /**
     * Holds the byte tables and keys the decoders read. Property initializers run in order before
     * init, so charTable is assigned before any decoder can run.
     */
    companion object {
        @JvmField
        val classNameBytes: ByteArray = byteArrayOf()
        const val CLASS_NAME_KEY = 174
        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()
        const val FIELD_NAME_KEY = 34
        private var nameBytes: ByteArray = byteArrayOf()
        const val NAME_KEY = 78
        private var charTable: CharArray? = null

        init {
            initCharTable()
        }

        /**
         * Reads the mapper's event at call time. It is separate from the selectedEvent LiveData.
         */
        @JvmStatic
        fun currentEvent(): PrireRoEvent = ServiceLocator.spanEventMapper().event

        /** Pops the whole back stack of [fm]. */
        @JvmStatic
        fun clearBackStack(fm: FragmentManager) {
            // The pop is asynchronous and takes effect when the FragmentManager runs its pending
            // transactions.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // Decodes a string from the masked char table: copy, unfold, rotate, reverse and shift.
        private fun decodeString(reverse: Boolean, params: IntArray, bits: ByteArray?, out: Array<Any?>) {
            // params holds start, length, shift and rotation in that order, so every caller must
            // pass at least four values.
            val counter = DecodeCursor()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    // Each char is XORed with a fixed 64-bit key and then truncated to 16 bits.
                    unmasked[i] = (table[i].code.toLong() xor -0x46318434380614b5L).toInt().toChar()
                }
                table = unmasked
            }
            var chars = CharArray(length)
            System.arraycopy(table, start, chars, 0, length)
            if (bits != null) {
                val decoded = CharArray(length)
                counter.index = 0
                var previous = '\u0000'
                while (counter.index < length) {
                    // Each output char is twice the input minus the previous output char, plus one
                    // where bits marks a 1. For example, input 97 with previous 0 and a bit of 1
                    // gives 195.
                    if (bits[counter.index] == 1.toByte()) {
                        decoded[counter.index] = ((chars[counter.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        decoded[counter.index] = ((chars[counter.index].code shl 1) - previous.code).toChar()
                    }
                    previous = decoded[counter.index]
                    counter.index++
                }
                chars = decoded
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
                // "cdeab".
                val tail = length - rotation
                System.arraycopy(copy, 0, chars, tail, rotation)
                System.arraycopy(copy, rotation, chars, 0, tail)
            }
            if (reverse) {
                val reversed = CharArray(length)
                counter.index = 0
                while (counter.index < length) {
                    reversed[counter.index] = chars[length - counter.index - 1]
                    counter.index++
                }
                chars = reversed
            }
            // Subtracts shift from every char. A shift of 0 or less leaves the chars as they are.
            if (shift > 0) {
                counter.index = 0
                while (counter.index < length) {
                    chars[counter.index] = (chars[counter.index].code - params[2]).toChar()
                    counter.index++
                }
            }
            out[0] = String(chars)
        }

        /**
         * Builds size*3+28 bytes, so a size of 0 gives 28. The first byte is seed*17+65. Each next
         * byte adds the source byte at a running index, which starts at 31-offset*27, plus 2.
         * Bytes wrap to 8 bits and are read as ISO-8859-1.
         */
        private fun decodeFieldName(seed: Short, size: Byte, offset: Short): String {
            val length = size * 3 + 28
            var index = 31 - offset * 27
            val source: ByteArray? = fieldNameBytes
            var value = seed * 17 + 65
            val result = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                value = index + value + 2
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value = value + source!![index] + 2
                index++
            }
        }

        /**
         * Writes size*24+31 bytes. The first is 111-seed*46, and each next one is the previous
         * value minus the source byte at the running index minus 1. The index starts at
         * 58-offset*54 and is read before it advances.
         */
        private fun decodeClassName(size: Byte, offset: Byte, seed: Short): String {
            val start = 111 - seed * 46
            val length = size * 24 + 31
            val source: ByteArray? = classNameBytes
            var index = 58 - offset * 54
            val result = ByteArray(length)
            var current = length - 1
            var step: Int
            var position: Int
            val last: Int
            if (source == null) {
                step = index
                position = -1
                last = current
            } else {
                position = 0
                result[position] = start.toByte()
                if (position == current) {
                    return String(result, Charsets.ISO_8859_1)
                }
                step = source[index].toInt()
                last = current
                current = start
            }
            while (true) {
                index++
                current = current - step - 1
                position++
                result[position] = current.toByte()
                if (position == last) {
                    break
                }
                step = source!![index].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }

        /**
         * Sets the table that decodeString unmasks. It is called once, from the companion's init.
         */
        private fun initCharTable() {
            charTable = charArrayOf()
        }

        /**
         * Writes 23-size*7 bytes, starting at seed+97. Each next byte is the previous one minus a
         * source byte minus 4. The index starts at offset+4 and advances before each read, so the
         * first byte read is at offset+5.
         */
        private fun decodeName(seed: Int, size: Byte, offset: Short, out: Array<Any?>) {
            var index = offset + 4
            val source: ByteArray? = nameBytes
            val length = 23 - size * 7
            var value = seed + 97
            val result = ByteArray(length)
            var position: Int
            if (source == null) {
                value = value - length - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value - source!![index] - 4
                position = next
            }
        }
    }
}
