/*
 * Drives the activation flow's welcome screen: it fills the view with texts, banner and footers
 * from the static activation info, switches between button and progress bar as loading, requests
 * and errors finish, and routes taps to pages, footers and dialogs. setUpView primes the UI with
 * initializeUi(false) and ends with onViewInitialized, while start hides the button behind a
 * progress bar and ties the scan icon to a flag read on a background coroutine. readStoredFlag
 * finds classes and members by reflection, using names rebuilt by the companion's decoders. It
 * refreshes a static cached array when its timestamp is stale, compares two values held in that
 * array and then reads a boolean from the default SharedPreferences. The companion's init block
 * fills the tables before any decoder runs.
 */
package o

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.LiveData
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.launch

/**
 * The private constructor takes the logger, and the public one supplies AppServices.logger(). The
 * view is cast to ActivationContract.View for the base class, so a WelcomeContract.View that does
 * not also implement that interface throws ClassCastException during construction.
 */
class WelcomePresenter private constructor(
    private val welcomeView: WelcomeContract.View,
    logger: AppLogger
): BaseActivationPresenter(welcomeView as ActivationContract.View, logger),
    WelcomeContract.Presenter {

    constructor(
        welcomeView: WelcomeContract.View
    ): this(
        welcomeView,
        AppServices.logger()
    )


    /**
     * Shows the FOSS library label when the activation info asks for it
     * */
    private fun setUpFossLabel() {
        // activationInfo is a static on BaseActivationPresenter, so this reads whatever value that
        // class last stored, shared with any other code that uses it.
        if (BaseActivationPresenter.activationInfo.showFoss) {
            welcomeView.showFossLibraryLabel()
            // The centre footer gets its text only in this branch. Hiding the FOSS label leaves
            // the centre footer unchanged.
            welcomeView.setCenterFooterLabel(label("foss.landing_button"))
        } else {
            welcomeView.hideFossLibraryLabel()
        }
    }

    /**
     * Shows the universal app image and label, or the default app image
     * */
    private fun setUpAppBanner() {
        // On Booleans, `or` is a non-short-circuit logical OR, so AppFlavor.isUniversalApp() is
        // called even when universalAppMode is already true.
        if (BaseActivationPresenter.activationInfo.universalAppMode
            or AppFlavor.isUniversalApp()) {
            welcomeView.showUniversalAppImage()
            welcomeView.showUniversalAppLabel()
            welcomeView.setUniversalAppLabel(label("rebranding.rebranding_labels.rebrand_button"))

        } else {
            welcomeView.showDefaultAppImage()
            welcomeView.hideUniversalAppLabel()
        }
    }


    override fun start() {
        // The button stays hidden until onLoadingFinished, onRequestCompleted, onError or
        // onRequestCancelled shows it again.
        welcomeView.hideButton()
        welcomeView.showProgressBar()

        removeServerTimeListeners()

        val provider = this
        // The observer is bound to the view's lifecycle owner, so LiveData stops delivering to it
        // once that owner is destroyed. True shows the scan icon and false hides it.
        observeScanAvailability()
            .observe(welcomeView.getLifecycleOwner()) { b ->
                if (b) {
                    provider.welcomeView.showScanIcon()
                } else {
                    provider.welcomeView.hideScanIcon()
                }
            }
    }

    /**
     * Wraps a SavedStateBundle for SavedStateHost. saveState converts the current state with
     * SavedStateBundle.toBundle on each call. The private no-argument constructor leaves state
     * null, and only the public constructor sets it.
     */
    class BundleProvider : SavedStateHost.Provider {
        @JvmField
        var state: SavedStateBundle? = null

        private constructor()

        constructor(state: SavedStateBundle) {
            this.state = state
        }

        override fun saveState(): Bundle = SavedStateBundle.toBundle(state)
    }

    override fun setUpView() {

    // The UI is initialized with false here and with true again in onLoadingFinished, so this
    // first pass runs before loading is done. onViewInitialized is called only after texts, banner
    // and footers are set.
    initializeUi(false)
    displayWelcomeTexts()
    setUpAppBanner()
    setUpFooterLabels()

    onViewInitialized()
    }

    private fun displayWelcomeTexts() {
        welcomeView.displayTitleText(
            label("activation.welcome_screen.welcome_title"))
        welcomeView.displayDescriptionText(
            label("activation.welcome_screen.welcome_text"))
        welcomeView.displayButtonText(
            label("activation.welcome_screen.welcome_button_title"))
        }

    private fun setUpFooterLabels() {
        // When a footer is absent, the safe call passes a null title to label.
        welcomeView.setLeftFooterLabel(label(BaseActivationPresenter.activationInfo
            .leftFooter?.title))
        welcomeView.setRightFooterLabel(label(BaseActivationPresenter.activationInfo
            .rightFooter?.title))
        setUpFossLabel()
    }

    override fun onLoadingFinished() {
        // This repeats the UI setup with true after loading, then makes the button usable.
        initializeUi(true)
        welcomeView.hideProgressBar()
        welcomeView.showButton()
        welcomeView.enableButton()
        }

    override fun onRequestCompleted() {
        // A completed request and a cancelled one both restore the usable button.
        welcomeView.hideProgressBar()
        welcomeView.showButton()
        welcomeView.enableButton()
    }

    /**
     * A toast appears only for a non-null message. Either way the button is shown but disabled,
     * and handleResult is the shown method that enables it again.
     */
    override fun onError(str: String?) {
        if (str != null) {
            welcomeView.showToastMessage(str)
        }
        welcomeView.hideProgressBar()
        welcomeView.showButton()
        welcomeView.disableButton()
        }

    override fun onRequestCancelled() {
        welcomeView.hideProgressBar()
        welcomeView.showButton()
        welcomeView.enableButton()
        }


    override fun onButtonClicked() {
        // Branch order matters: an activation in progress wins over autogate, and both win over
        // page navigation. With two or more pages the list fragment is shown, and with exactly one
        // page that page opens at index 0.
        when {
            isActivationInProgress() -> {
                welcomeView.hideButton()
                welcomeView.showProgressBar()
                // While an activation is running, a tap only shows progress and removes server
                // time listeners; it starts nothing new.
                removeServerTimeListeners()
            }
            isAutogateEnabled() -> {
                welcomeView.hideButton()
                welcomeView.showProgressBar()
                startAutogate()
            }
            BaseActivationPresenter.activationInfo.pages.size > 1 -> welcomeView
                .showActivationListPageFragment()
            else -> openPage(BaseActivationPresenter.activationInfo.pages[0].type, 0)
            }
        }


    override fun onUniversalLoginClicked() {
        welcomeView.showActivationUniversalLoginFragment()
        }

    override fun onRightFooterClicked() {
        openFooter(BaseActivationPresenter.activationInfo.rightFooter)
        }

    override fun onFossLibraryClicked() {
        welcomeView.showOpenSourceDialog()
        }

    override fun onLeftFooterClicked() {
        openFooter(BaseActivationPresenter.activationInfo.leftFooter)
        }

    /**
     * Footer types other than Email and Url do nothing. If the view's call throws
     * ActivityNotFoundException, only the message is logged, through the companion's logError,
     * which forwards to ExtractErrorLogger.
     */
    private fun openFooter(footer: ActivationInfo.Footer) {

        try {
            if (footer.getType() == ActivationInfo.Footer.FooterType.Email) {
                welcomeView.createMailIntent(footer)
            } else if (footer.getType() == ActivationInfo.Footer.FooterType.Url) {
                welcomeView.createCustomTabsIntent(footer)
            }
        } catch (e: ActivityNotFoundException) {
            logError(e.message)
            }
        }

    override fun handleResult(statusCode: Int, detail: Int) {
        // The base handling runs first, and then the button is enabled. This undoes the
        // disableButton left by onError.
        super.handleResult(statusCode, detail)
        welcomeView.enableButton()
        welcomeView.themeUniversalAppImageBackgroundColor()
        }

    /**
     * Emits the stored flag that decides whether the scan icon is shown
     * */
    private fun observeScanAvailability(): LiveData<Boolean> {

        // The value is posted from a coroutine on AppServices.scope, so readStoredFlag runs away
        // from the caller and observers get the result later through postValue. If readStoredFlag
        // throws, nothing is posted.
        val command = LiveEvent<Boolean>()

        AppServices.scope.launch {
            command.postValue(readStoredFlag())
        }
        return command as LiveData<Boolean>
    }

    override fun onScanClicked() = welcomeView.showActivationWithScanFragment()

    /**
     * Reads a flag from the default preferences. The cached values are refreshed when
     * the stored timestamp is missing or more than 2044 behind the current clock value.
     * */
    fun readStoredFlag(): Boolean {
        val cached: Array<Any?>
        // The cache counts as fresh when the stored timestamp is not -1 and timestamp + 2044 is at
        // least the current clock value. For example, with timestamp 10000 a clock of 12000 is
        // fresh (12044 >= 12000) and 12100 is stale. Any exception in this block is replaced by a
        // RuntimeException that carries no cause.
        val isCacheFresh = try {
            // ClassResolver returns the holder class from three computed arguments. Its static
            // long field, named by decodeFieldName, holds the time of the last refresh.
            val holderClass = ClassResolver.resolve(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                KeyEvent.getDeadChar(0, 0) + 18,
                83 - Color.green(0)
            ) as Class<*>
            val timestamp = holderClass.getField(decodeFieldName(fieldNameData[17].toShort(), 32, 23)).getLong(null)
            // -1 marks a timestamp that was never set, so the values are recomputed.
            if (timestamp == -1L) {
                false
            } else {
                // decodeCharString writes its result into element 0 of the array it is given. Here
                // that array serves as an out parameter for a class name.
                val className = arrayOfNulls<Any>(1)
                decodeCharString(
                    TextUtils.indexOf("", "") + 22,
                    -1 - android.os.Process.getGidForName(""),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    className
                )
                val clockClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeCharString(
                    15 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    21 - TextUtils.lastIndexOf("", '0'),
                    (16486 - Color.red(0)).toChar(),
                    methodName
                )
                // The clock is a static no-argument method on the resolved class, called
                // reflectively. Its result must be a Long.
                timestamp + 2044L >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // When fresh, the static array field is read and the recomputation below is skipped.
        if (isCacheFresh) {
            val cacheClass = ClassResolver.resolve(
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                (android.os.Process.myTid() shr 22) + 18,
                83 - TextUtils.getOffsetAfter("", 0)
            ) as Class<*>
            cached = cacheClass.getField(decodeFieldName(29, fieldNameData[11], fieldNameData[27].toShort()))
                .get(null) as Array<Any?>
        } else {
            // The checksum comes from a static method that takes Any and is called with this
            // presenter. An exception from the callee arrives wrapped, and it is unwrapped to its
            // cause, so the callee's own exception propagates.
            val checksum = try {
                val args = arrayOf<Any?>(this)
                val classSeed = (-classNameData[5]).toByte()
                val classShift = (classSeed - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeByteString(classSeed, classShift.toInt(), classShift.toShort(), className)
                val checksumClass = Class.forName(className[0] as String)
                val methodSeed = (classNameData[5] + 1).toByte()
                val methodShift = (-classNameData[5]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeByteString(methodSeed, methodSeed.toInt(), methodShift.toShort(), methodName)
                checksumClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The checksum is passed to a static method taking an int, which returns the new
            // cached array.
            cached = try {
                val args = arrayOf<Any?>(checksum)
                val tableClass = ClassResolver.resolve(
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 18,
                    83 - KeyEvent.keyCodeFromString("")
                ) as Class<*>
                val nameKey = fieldNameData[15]
                tableClass.getMethod(
                    decodeFieldName(nameKey.toShort(), (nameKey.toInt() or 0x33).toByte(), fieldNameData[15].toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val cacheClass = ClassResolver.resolve(
                View.getDefaultSize(0, 0).toChar(),
                18 - View.getDefaultSize(0, 0),
                (ViewConfiguration.getScrollBarSize() shr 8) + 83
            ) as Class<*>
            // The recomputed array is stored before the timestamp, so the timestamp changes only
            // after the cache field holds the new array.
            cacheClass.getField(decodeFieldName(29, fieldNameData[11], fieldNameData[27].toShort())).set(null, cached)
            // The current time is read with the same reflective clock pattern as in the freshness
            // check, and is then stored as the new timestamp.
            val now = try {
                val className = arrayOfNulls<Any>(1)
                decodeCharString(
                    22 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    1 - compareSign(SystemClock.currentThreadTimeMillis(), -1L),
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                    className
                )
                val clockClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeCharString(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 15,
                    22 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (View.MeasureSpec.getSize(0) + 16486).toChar(),
                    methodName
                )
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                TextUtils.getOffsetBefore("", 0) + 18,
                TextUtils.indexOf("", '0') + 84
            ) as Class<*>).getField(decodeFieldName(fieldNameData[17].toShort(), 32, 23)).set(null, now)
        }

        // The cached array is read as follows: slots 0 and 1 are IntArrays whose first elements
        // are compared, and slot 2 is a String.
        val expected = (cached[1] as IntArray)[0]
        val actual = (cached[0] as IntArray)[0]
        // On a mismatch, (actual - 1) * actual is a product of consecutive integers and so is even
        // even after overflow, which makes % 2 zero. The division then throws ArithmeticException
        // before Toast.makeText runs. For example, actual 7 gives 6 * 7 = 42 and 42 % 2 = 0.
        if (actual != expected) {
            ArrayList<String?>().add(cached[2] as String?)
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }

        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(ContextHolder.instance.get() as Context)
        val offset = compareSign(SystemClock.elapsedRealtimeNanos(), 0L) + 126
        val key = arrayOfNulls<Any>(1)
        // initLookupTable sets useByteIndices, so decodeTableString takes its byte branch with the
        // empty byte array given here. The char and int inputs are passed as null.
        decodeTableString(null, offset, byteArrayOf(), null, key)
        return preferences.getBoolean((key[0] as String).intern(), false)
    }


    /**
     * The byte arrays and keys are read by the decoders below. The init block runs initLookupTable
     * and initCharTable once, when the companion is first used, so lookupTable and charTable are
     * set before any decoder reads them.
     */
    companion object {
        @JvmField
        val methodNameData = byteArrayOf()
        const val METHOD_NAME_KEY = 166
        @JvmField
        val fieldNameData = byteArrayOf()
        const val FIELD_NAME_KEY = 76
        private var classNameData = byteArrayOf()
        const val CLASS_NAME_KEY = 182

        private const val CHAR_XOR_KEY = -0x6247217bd994652eL

        /**
         * These flags choose the path in decodeTableString. When useByteIndices is true the bytes
         * path runs; otherwise useCharIndices chooses between the chars and ints paths.
         */
        private var useByteIndices = false
        private var lookupTable: CharArray? = null
        private var useCharIndices = false
        private var lookupKey = 0
        private var charKey = 0L
        /**
         * Reading charTable before initCharTable throws UninitializedPropertyAccessException; the
         * init block prevents that.
         */
        private lateinit var charTable: CharArray

        init {
            initLookupTable()
            initCharTable()
        }

        internal fun initLookupTable() {
            // Both flags are set to true, so decodeTableString always takes its bytes path after
            // this.
            useByteIndices = true
            lookupTable = charArrayOf()
            useCharIndices = true
            lookupKey = 127984793
        }

        internal fun initCharTable() {
            charKey = 3089522621023595805L
            charTable = charArrayOf()
        }

        private fun logError(message: String?) {
            ExtractErrorLogger.logError(message)
        }

        /** Returns -1, 0 or 1 as [value] is below, equal to or above [other]. */
        private fun compareSign(value: Long, other: Long): Int =
            if (value < other) -1 else if (value == other) 0 else 1

        /** Builds a string whose chars are the unsigned values of [bytes]. */
        private fun asciiString(bytes: ByteArray): String {
            val chars = CharArray(bytes.size)
            for (i in bytes.indices) {
                // Masking with 0xff maps negative bytes to 128..255. For example, byte -1 becomes
                // char 255 rather than a sign-extended value.
                chars[i] = (bytes[i].toInt() and 0xff).toChar()
            }
            return String(chars)
        }

        // Decodes a string from the char table
        private fun decodeCharString(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            val holder = IndexHolder()
            val values = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                // Each value XORs the table char at index + offset with CHAR_XOR_KEY, keeps the
                // low 16 bits, then XORs with index * (CHAR_XOR_KEY xor charKey) and with the key
                // char. offset + length must not exceed charTable.size.
                values[holder.index] =
                    (charTable[holder.index + offset].code.toLong() xor CHAR_XOR_KEY).toInt().toChar().code.toLong() xor
                        (holder.index * (CHAR_XOR_KEY xor charKey)) xor key.code.toLong()
                holder.index++
            }
            val chars = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                // toInt().toChar() keeps only the low 16 bits of each Long value.
                chars[holder.index] = values[holder.index].toInt().toChar()
                holder.index++
            }
            out[0] = String(chars)
        }

        // Decodes a string by looking up reversed indices in the lookup table
        private fun decodeTableString(
            chars: CharArray?,
            offset: Int,
            bytes: ByteArray,
            ints: IntArray?,
            out: Array<Any?>
        ) {
            val cursor = DecodeCursor()
            // Every table char is first mapped through a static int-to-char method found by
            // reflection. The mapped copy replaces the table only for this call; lookupTable
            // itself is not changed.
            var table = lookupTable
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val character = table[i]
                    val mappedChar = try {
                        val args = arrayOf<Any?>(character.code)
                        val mapperClass = ClassResolver.resolve(
                            TextUtils.getOffsetBefore("", 0).toChar(),
                            9 - compareSign(ViewConfiguration.getZoomControlsTimeout(), 0L),
                            compareSign(SystemClock.currentThreadTimeMillis(), -1L) + 295
                        ) as Class<*>
                        mapperClass.getMethod(decodeMethodName(56, 0, 0), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = mappedChar
                }
                table = mapped
            }
            // The subtraction key is a static int-to-int method's result for lookupKey, resolved
            // in the same reflective way.
            val key = try {
                val args = arrayOf<Any?>(lookupKey)
                val keyClass = ClassResolver.resolve(
                    TextUtils.getTrimmedLength("").toChar(),
                    2 - compareSign(ExpandableListView.getPackedPositionForChild(0, 0), 0L),
                    684 - Color.alpha(0)
                ) as Class<*>
                keyClass.getMethod(decodeMethodName(55, 0, 0), Int::class.javaPrimitiveType).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The paths differ in how they index the table: chars and ints subtract offset from
            // each element, while bytes add it.
            if (!useByteIndices) {
                if (useCharIndices) {
                    // This path needs chars to be non-null; a null array throws from `!!`.
                    cursor.length = chars!!.size
                    val result = CharArray(cursor.length)
                    cursor.position = 0
                    while (cursor.position < cursor.length) {
                        result[cursor.position] =
                            (table!![chars[cursor.length - 1 - cursor.position].code - offset].code - key).toChar()
                        // the resolved method advances the cursor
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            val advanceClass = ClassResolver.resolve(
                                (17946 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 18,
                                compareSign(SystemClock.elapsedRealtime(), 0L) + 328
                            ) as Class<*>
                            advanceClass.getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                                .invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(result)
                    return
                }
                cursor.length = ints!!.size
                val result = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    // Unlike the other two paths, the ints path advances its own position.
                    result[cursor.position] =
                        (table!![ints[cursor.length - 1 - cursor.position] - offset].code - key).toChar()
                    cursor.position++
                }
                out[0] = String(result)
                return
            }
            cursor.length = bytes.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (cursor.position < cursor.length) {
                result[cursor.position] =
                    (table!![bytes[cursor.length - 1 - cursor.position] + offset].code - key).toChar()
                // the resolved method advances the cursor
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val advanceClass = ClassResolver.resolve(
                        (17946 - TextUtils.getOffsetBefore("", 0)).toChar(),
                        17 - android.os.Process.getGidForName(""),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 329
                    ) as Class<*>
                    advanceClass.getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        // Decodes a field name from the field name data
        private fun decodeFieldName(lengthKey: Short, offsetKey: Byte, valueKey: Short): String {
            // The first value is 119 - 2 * valueKey, and the length is lengthKey + 5. Each next
            // value is the previous value plus fieldNameData[dataIndex] - 1, starting at index
            // offsetKey + 5. For example, valueKey 0 starts at 119, and a data byte of 3 makes the
            // next value 121.
            var value = 119 - valueKey * 2
            val data: ByteArray? = fieldNameData
            val length = lengthKey + 5
            var dataIndex = offsetKey + 4
            val result = ByteArray(length)
            val last = length - 1
            var i = -1
            if (data == null) {
                value = value + last - 1
            }
            while (true) {
                i++
                dataIndex++
                result[i] = value.toByte()
                if (i == last) {
                    // The last value is written before this return, so a string of length n reads
                    // n - 1 data bytes.
                    return asciiString(result)
                }
                value = value + data!![dataIndex] - 1
            }
        }

        // Decodes a method name from the method name data
        private fun decodeMethodName(valueKey: Int, lengthKey: Byte, offsetKey: Short): String {
            val data: ByteArray? = methodNameData
            // Data is read from index offsetKey * 3 + 4, and the length is 2 * lengthKey + 1. With
            // lengthKey 0 the result has one character, and the loop returns before reading any
            // data.
            var dataIndex = offsetKey * 3 + 4
            var value = 122 - valueKey
            val length = lengthKey * 2 + 1
            val result = ByteArray(length)
            val last = length - 1
            var i = 0
            if (data == null) {
                val next = dataIndex + 1
                value = last - dataIndex
                dataIndex = next
            }
            while (true) {
                result[i] = value.toByte()
                val next = i + 1
                if (i == last) {
                    return asciiString(result)
                }
                val step = data!![dataIndex]
                dataIndex++
                i = next
                // Each later value is the previous value minus the next data byte. For example,
                // 100 followed by a byte of 2 gives 98.
                value -= step
            }
        }

        // Decodes a string from the class name data
        private fun decodeByteString(base: Byte, lengthKey: Int, offsetKey: Short, out: Array<Any?>) {
            // The length is 16 - 3 * lengthKey, and the first value is base + 105. dataIndex
            // starts at 18 - 15 * offsetKey and is incremented before each read.
            var dataIndex = 18 - offsetKey * 15
            val data: ByteArray? = classNameData
            val length = 16 - lengthKey * 3
            var value = base + 105
            val result = ByteArray(length)
            val last = length - 1
            if (data == null) {
                value = value + last + 2
            }
            var i = 0
            while (true) {
                result[i] = value.toByte()
                if (i == last) {
                    out[0] = asciiString(result)
                    return
                }
                dataIndex++
                i++
                value = value + data!![dataIndex] + 2
            }
        }
    }
}
