package com.prirero.android.activation.thirdpartylogin

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.google.android.material.textfield.TextInputLayout
import com.infiniti.meetings.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import o.ClassResolver
import app.ThirdPartyJoin
import o.DecodeState
import o.ErrorDialogLauncher
import internal.IntegrityViolation
import app.ThirdPartyContract
import java.net.HttpURLConnection
import java.util.ArrayList

class ActivationThirdPartyLoginFragment : ActivationPageFragment(), ThirdPartyContract.ThirdPartyView {

    /**
     * Assigned in onCreate after all checks pass; onCreateView calls showScreen on it, so onCreate
     * must have completed first.
     */
    private lateinit var presenter: ThirdPartyContract.ThirdPartyPresenter

    /**
     * Receives the dynamically added inputs, which getValueFromViewWithTag and the error helpers
     * find again by tag.
     */
    private lateinit var formContainer: LinearLayout
    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var noticesHtml: TextView

    /**
     * Runs five checks in sequence before super.onCreate. Each check reads a cached pair or
     * rebuilds it and stores it with a new timestamp, then requires element 0 and element 1 to
     * hold the same int.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runtime integrity checks: each keeps a value pair and a timestamp in looked-up classes
        // and recomputes the pair when the timestamp is unset or stale
        val clockClass = decodeChars(12377, charArrayOf())
        val clockMethod = decodeChars(10079, charArrayOf())

        // The cache counts as fresh when the stamp is not -1 and still lies within 2010 units of
        // the current clock value. For example, stamp 1000 against a clock of 2500 gives 3010 >=
        // 2500, so it is fresh; a clock of 3100 makes it stale.
        run firstCheck@{
            val fresh = wrapClockErrors {
                val stamp = lookupClass(0, 3, 71)
                    .getField(decodeFieldName(fieldNameBytes[5].toInt(), fieldNameBytes[17].toInt(), fieldNameBytes[55]))
                    .getLong(null)
                stamp != -1L && stamp + 2010L >= clockTime(clockClass, clockMethod)
            }
            // A fresh stamp skips the rebuild and reuses whatever pair the static field currently
            // holds.
            val pair: Array<Any?>? = if (fresh) {
                lookupClass(0, 3, 71)
                    .getField(decodeFieldName(29, fieldNameBytes[2].toInt(), fieldNameBytes[17]))
                    .get(null) as Array<Any?>?
            } else {
                // The seed object comes from a no-arg constructor and is passed to a static method
                // that yields a single Int.
                val seed = unwrapInvocation {
                    lookupClass(18228, 6, 112).getDeclaredConstructor().newInstance()
                }
                val computed = unwrapInvocation {
                    lookupClass(0, 3, 71)
                        .getMethod(decodeFieldName(fieldNameBytes[11].toInt(), 23, 46), lookupClass(0, 9, 74))
                        .invoke(null, seed) as Int
                }
                // Element 0 is fixed at 0, so a rebuilt pair passes the comparison only when the
                // computed value is also 0.
                val refreshed = arrayOf<Any?>(intArrayOf(0), intArrayOf(computed))
                // The pair is stored before the stamp. If the clock read throws, the new pair
                // stays stored with the old stamp, so the next run still treats the cache as
                // stale.
                lookupClass(0, 3, 71)
                    .getField(decodeFieldName(29, fieldNameBytes[2].toInt(), fieldNameBytes[17]))
                    .set(null, refreshed)
                val now = wrapClockErrors { clockTime(clockClass, clockMethod) }
                lookupClass(0, 3, 71)
                    .getField(decodeFieldName(fieldNameBytes[5].toInt(), fieldNameBytes[17].toInt(), fieldNameBytes[55]))
                    .set(null, now)
                refreshed
            }
            // The cast and the double-bang require a non-null pair whose first two elements are
            // IntArrays of length at least one.
            val second = (pair!![1] as IntArray)[0]
            val first = (pair[0] as IntArray)[0]
            if (first != second) {
                IntegrityViolation(first, second, 4096)
                // (first - 1) * first is a product of consecutive ints and so is always even, even
                // after overflow. Modulo 2 therefore gives 0, and the division throws
                // ArithmeticException before makeText runs.
                Toast.makeText(null, first / ((first - 1) * first % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Uses another looked-up class and a 1984-unit window. The rebuild needs an application
        // context: if none is found, the block returns early and skips both the store and the
        // comparison.
        run secondCheck@{
            val fresh = wrapClockErrors {
                val stamp = lookupClass(0, 18, 83)
                    .getField(decodeFieldName(fieldNameBytes[5].toInt(), fieldNameBytes[17].toInt(), fieldNameBytes[55]))
                    .getLong(null)
                stamp != -1L && stamp + 1984L >= clockTime(clockClass, clockMethod)
            }
            val pair: Array<Any?>? = if (fresh) {
                lookupClass(0, 18, 83)
                    .getField(decodeFieldName(29, fieldNameBytes[2].toInt(), fieldNameBytes[17]))
                    .get(null) as Array<Any?>?
            } else {
                val context = findApplicationContext(22229, 18691) ?: return@secondCheck
                // The id comes from a reflective call that receives this fragment; see callerId.
                val id = callerId()
                val refreshed = unwrapInvocation {
                    lookupClass(0, 18, 83)
                        .getMethod(
                            decodeFieldName(30, 86, (-fieldNameBytes[56]).toByte()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, context, id) as Array<Any?>?
                }
                lookupClass(0, 18, 83)
                    .getField(decodeFieldName(29, fieldNameBytes[2].toInt(), fieldNameBytes[17]))
                    .set(null, refreshed)
                val now = wrapClockErrors { clockTime(clockClass, clockMethod) }
                lookupClass(0, 18, 83)
                    .getField(decodeFieldName(fieldNameBytes[5].toInt(), fieldNameBytes[17].toInt(), fieldNameBytes[55]))
                    .set(null, now)
                refreshed
            }
            val second = (pair!![1] as IntArray)[0]
            val first = (pair[0] as IntArray)[0]
            if (first != second) {
                IntegrityViolation(first, second, 512)
                // Unwrapping the null Int throws NullPointerException, so the addition and the
                // toast are never reached.
                Toast.makeText(null, first + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // Works on the same class as the second check. The name passed to getMethod there is used
        // here as the stamp field, and a different decoded name serves as both the pair field and
        // the rebuild method.
        run thirdCheck@{
            val fresh = wrapClockErrors {
                val stamp = lookupClass(0, 18, 83)
                    .getField(decodeFieldName(30, 86, (-fieldNameBytes[56]).toByte()))
                    .getLong(null)
                stamp != -1L && stamp + 1907L >= clockTime(clockClass, clockMethod)
            }
            val pair: Array<Any?>? = if (fresh) {
                lookupClass(0, 18, 83)
                    .getField(decodeFieldName(fieldNameBytes[43].toInt(), fieldNameBytes[0].toInt(), (-fieldNameBytes[49]).toByte()))
                    .get(null) as Array<Any?>?
            } else {
                val context = findApplicationContext(22229, 18691) ?: return@thirdCheck
                val id = callerId()
                val refreshed = unwrapInvocation {
                    lookupClass(0, 18, 83)
                        .getMethod(
                            decodeFieldName(fieldNameBytes[43].toInt(), fieldNameBytes[0].toInt(), (-fieldNameBytes[49]).toByte()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, context, id) as Array<Any?>?
                }
                lookupClass(0, 18, 83)
                    .getField(decodeFieldName(fieldNameBytes[43].toInt(), fieldNameBytes[0].toInt(), (-fieldNameBytes[49]).toByte()))
                    .set(null, refreshed)
                val now = wrapClockErrors { clockTime(clockClass, clockMethod) }
                lookupClass(0, 18, 83)
                    .getField(decodeFieldName(30, 86, (-fieldNameBytes[56]).toByte()))
                    .set(null, now)
                refreshed
            }
            val second = (pair!![1] as IntArray)[0]
            val first = (pair[0] as IntArray)[0]
            if (first != second) {
                IntegrityViolation(first, second, 4)
                // A mismatch here surfaces directly as a RuntimeException whose message is the
                // first value.
                throw RuntimeException(first.toString())
            }
        }

        // Unlike checks two, three and five, this rebuild needs no context. It passes only the
        // caller id to a one-Int static method.
        run fourthCheck@{
            val fresh = wrapClockErrors {
                val stamp = lookupClass(0, 18, 83)
                    .getField(decodeFieldName(fieldNameBytes[11].toInt(), 23, 46))
                    .getLong(null)
                stamp != -1L && stamp + 1951L >= clockTime(clockClass, clockMethod)
            }
            val pair: Array<Any?>? = if (fresh) {
                lookupClass(0, 18, 83)
                    .getField(decodeFieldName(fieldNameBytes[17].toInt(), fieldNameSeed.toByte().toInt(), fieldNameBytes[55]))
                    .get(null) as Array<Any?>?
            } else {
                val id = callerId()
                val refreshed = unwrapInvocation {
                    lookupClass(0, 18, 83)
                        .getMethod(decodeFieldName(29, fieldNameBytes[2].toInt(), fieldNameBytes[17]), Int::class.javaPrimitiveType)
                        .invoke(null, id) as Array<Any?>?
                }
                lookupClass(0, 18, 83)
                    .getField(decodeFieldName(fieldNameBytes[17].toInt(), fieldNameSeed.toByte().toInt(), fieldNameBytes[55]))
                    .set(null, refreshed)
                val now = wrapClockErrors { clockTime(clockClass, clockMethod) }
                lookupClass(0, 18, 83)
                    .getField(decodeFieldName(fieldNameBytes[11].toInt(), 23, 46))
                    .set(null, now)
                refreshed
            }
            val second = (pair!![1] as IntArray)[0]
            val first = (pair[0] as IntArray)[0]
            if (first != second) {
                // Reads a third element, so on a mismatch the pair must hold at least three
                // entries, the third being a String or null.
                ArrayList<String?>().add(pair[2] as String?)
                Toast.makeText(null, first + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // The pair and stamp live in a third looked-up class. The rebuild resolves its provider
        // class and method names through decodeClassName and its parameter type through
        // decodeMethodName, then calls it with the context, the id and the constant 4.
        run fifthCheck@{
            val fresh = wrapClockErrors {
                val stamp = lookupClass(55315, 11, 101)
                    .getField(decodeFieldName(fieldNameBytes[43].toInt(), fieldNameBytes[0].toInt(), (-fieldNameBytes[49]).toByte()))
                    .getLong(null)
                stamp != -1L && stamp + 1930L >= clockTime(clockClass, clockMethod)
            }
            val pair: Array<Any?>? = if (fresh) {
                lookupClass(55315, 11, 101)
                    .getField(decodeFieldName(fieldNameBytes[5].toInt(), fieldNameBytes[17].toInt(), fieldNameBytes[55]))
                    .get(null) as Array<Any?>?
            } else {
                val context = findApplicationContext(22229, 18691) ?: return@fifthCheck
                val id = callerId()
                val refreshed = unwrapInvocation {
                    val providerClass = Class.forName(decodeClassName(classNameBytes[45].toInt(), classNameBytes[15], classNameBytes[45]))
                    val providerMethod = decodeClassName(classNameBytes[15].toInt(), classNameBytes[45], classNameBytes[15])
                    val contextType = Class.forName(
                        decodeMethodName(
                            methodNameBytes[25],
                            methodNameBytes[25],
                            (methodNameBytes[25].toInt() or 0x25).toByte().toInt()
                        )
                    )
                    providerClass
                        .getMethod(providerMethod, contextType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, id, 4) as Array<Any?>?
                }
                lookupClass(55315, 11, 101)
                    .getField(decodeFieldName(fieldNameBytes[5].toInt(), fieldNameBytes[17].toInt(), fieldNameBytes[55]))
                    .set(null, refreshed)
                val now = wrapClockErrors { clockTime(clockClass, clockMethod) }
                lookupClass(55315, 11, 101)
                    .getField(decodeFieldName(fieldNameBytes[43].toInt(), fieldNameBytes[0].toInt(), (-fieldNameBytes[49]).toByte()))
                    .set(null, now)
                refreshed
            }
            val second = (pair!![1] as IntArray)[0]
            val first = (pair[0] as IntArray)[0]
            if (first != second) {
                // On a mismatch, the pair is passed to two static methods of another class, and
                // their results are collected before the same zero-divisor abort as the first
                // check.
                val results = ArrayList<Any?>()
                val firstResult = unwrapInvocation {
                    lookupClass(0, 31, 944)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, pair as Any)
                }
                results.add(firstResult)
                val secondResult = unwrapInvocation {
                    lookupClass(0, 31, 944)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, pair as Any)
                }
                results.add(secondResult)
                Toast.makeText(null, first / ((first - 1) * first % 2), Toast.LENGTH_SHORT).show()
            }
        }

        // Any exception thrown by the checks stops onCreate here, so super.onCreate and the
        // presenter assignment happen only after all five pass or skip.
        super.onCreate(savedInstanceState)
        presenter = ThirdPartyJoin(this)
    }

    /**
     * Inflates with a null parent, so the container's layout params are not applied. All views,
     * including the inherited button, title, description and progress bar, are bound before
     * showScreen, because the presenter's callbacks use them at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131624146, null)
        formContainer = view.requireViewById(R.id.formContainer)
        prireRoPolicyContainer = view.requireViewById(R.id.prireRoPolicyContainer)
        button = view.requireViewById(R.id.continueButton)
        titleTextView = view.requireViewById(com.datadog.android.R.id.title)
        descriptionTextView = view.requireViewById(R.id.description)
        progressBar = view.requireViewById(R.id.progressBar)
        noticesHtml = view.requireViewById(R.id.noticesHtml)

        presenter.showScreen()

        return view
    }

    /**
     * Re-registering on every start is harmless because setOnClickListener replaces the previous
     * listener.
     */
    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // While isButtonEnabled is false, clicks are silently ignored.
            if (isButtonEnabled) {
                presenter.onActivateClicked()
            }
        }
    }

    /**
     * On API 24 and above, the compact-mode overload is used; older versions fall back to the
     * single-argument form. The movement method is what makes anchors in the HTML respond to taps.
     */
    override fun showNoticesHtml(html: String) {
        noticesHtml.apply {
            visibility = View.VISIBLE
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                @Suppress("DEPRECATION")
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Each call appends another view and nothing is removed, so repeated calls stack policy views.
     */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val prireRoPolicyView = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(prireRoPolicyView)
    }

    /**
     * Any checkbox toggle asks the presenter to recompute whether the continue button is enabled.
     */
    override fun onPolicyCheckBoxClicked() {
        presenter.updateButtonState()
    }

    /**
     * The id passed here is the key later lookups use as a view tag. findViewWithTag returns the
     * first match, so ids should be unique within the form.
     */
    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String) {
        val textInputLayout = createTextInputField(fieldType, id, placeholder)
        formContainer.addView(textInputLayout)
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val spinner = createSpinnerInputField(id, values, label)
        formContainer.addView(spinner)
    }

    /**
     * A text field yields its current text. A spinner yields the identifier of the adapter item at
     * the selected position. An unknown tag, a missing adapter or a null identifier all end as ""
     * through orEmpty.
     */
    override fun getValueFromViewWithTag(id: String): String {
        return formContainer.run {
            when (val view = findViewWithTag<View>(id)) {
                is TextInputLayout -> view.editText?.text.toString()

                is Spinner -> activationSpinnerDataAdapters[id]?.run {
                    val selectedValue = items[view.selectedItemPosition]
                    selectedValue?.identifier
                }

                else -> null
            }
        }.orEmpty()
    }

    /**
     * Only TextInputLayout views are affected; if no view carries the tag, the call does nothing.
     */
    override fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        formContainer.findViewWithTag<TextInputLayout>(id)?.apply {
            isErrorEnabled = true
            error = errorMessage
        }
    }

    /**
     * Reverses showErrorOnTextInputFieldWithTag by disabling the error state and blanking the
     * message.
     */
    fun clearErrorOnTextInputFieldWithId(id: String) {
        formContainer.findViewWithTag<TextInputLayout>(id)?.apply {
            isErrorEnabled = false
            error = ""
        }
    }

    /**
     * Only HTTP 401 selects the unauthorized dialog; every other code, including 2xx or 5xx
     * values, shows the generic activation-assistance dialog.
     */
    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            ErrorDialogLauncher.showErrorDialog(childFragmentManager, 1704, "account.tpl.unauthorized", null, null)
        } else {
            ErrorDialogLauncher.showErrorDialog(childFragmentManager, 1601, "instantiation.activation_assistance", null, null)
        }
    }

    /**
     * Flags the sync as an invitation opened from the event list, then navigates to sync. popUpTo
     * the graph with inclusive set clears the whole back stack, so Back does not return to
     * activation.
     */
    override fun installEvent(activationCode: String) {
        val syncParams = SyncParams.INSTANCE
            .isAnInvitation(true)
            .openedFromEventList(true)

        findNavController().navigate(
            SyncFragment.createDirections(activationCode, syncParams, null),
            navOptions { popUpTo(R.id.nav_graph) { inclusive = true } }
        )
    }

    /**
     * Passes the key to ClassResolver as a char, together with length and offset, and casts the
     * result to Class.
     */
    private fun lookupClass(key: Int, length: Int, offset: Int): Class<*> =
        ClassResolver.resolve(key.toChar(), length, offset) as Class<*>

    /**
     * Invokes a static no-arg method on the named class and unboxes its result as Long.
     */
    private fun clockTime(clockClass: String, clockMethod: String): Long =
        Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long

    /**
     * Any Exception, reflective or not, is replaced by a bare RuntimeException with no cause;
     * Errors propagate unchanged.
     */
    private inline fun <T> wrapClockErrors(block: () -> T): T =
        try {
            block()
        } catch (e: Exception) {
            throw RuntimeException()
        }

    /**
     * Rethrows the cause when there is one, so an InvocationTargetException from a reflective
     * invoke surfaces as the target's own exception.
     */
    private inline fun <T> unwrapInvocation(block: () -> T): T =
        try {
            block()
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

    /**
     * Calls a static no-arg method that returns a Context and maps it to its application context.
     * A null result gives null, which the checks treat as a reason to skip.
     */
    private fun findApplicationContext(classKey: Int, methodKey: Int): Context? {
        val holder = Class.forName(decodeChars(classKey, charArrayOf()))
        val context = holder.getMethod(decodeChars(methodKey, charArrayOf())).invoke(null) as Context?
        return context?.applicationContext
    }

    /**
     * Resolves a class and a method name, then calls that static method with this fragment as its
     * only argument and expects an Int back.
     */
    private fun callerId(): Int = unwrapInvocation {
        val idClass = Class.forName(
            decodeMethodName(methodNameBytes[9], (-methodNameBytes[32]).toByte(), methodNameBytes[25].toInt())
        )
        val idMethod = decodeMethodName(
            methodNameBytes[9],
            (methodNameBytes[30] + 1).toByte(),
            (-methodNameBytes[31]).toByte().toInt()
        )
        idClass.getMethod(idMethod, Any::class.java).invoke(null, this) as Int
    }

    companion object {
        @JvmField
        val classNameBytes = byteArrayOf()

        @JvmField
        val classNameSeed = 183

        @JvmField
        val fieldNameBytes = byteArrayOf()

        @JvmField
        val fieldNameSeed = 56

        private var methodNameBytes = byteArrayOf()

        @JvmField
        val methodNameSeed = 144

        /**
         * Set by the companion init; decodeChars mixes it into every output char.
         */
        private var charKey: Long = 0L

        init {
            initCharKey()
        }

        @JvmStatic
        internal fun initCharKey() {
            charKey = -6863587129683438105L
        }

        /**
         * For each index i, it XORs the char code with i * key and with charKey XORed with a fixed
         * constant, then keeps the low 16 bits as a char. The output length equals the input
         * length.
         */
        private fun decodeChars(key: Int, chars: CharArray): String {
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                mixed[state.index] = chars[state.index].code.toLong() xor
                    (state.index.toLong() * state.key) xor
                    (charKey xor 0x72413b042db61e58L)
                state.index++
            }
            val out = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                out[state.index] = mixed[state.index].toInt().toChar()
                state.index++
            }
            return String(out)
        }

        // Each byte maps to the char with the same unsigned value
        private fun decodeFieldName(first: Int, second: Int, third: Byte): String {
            // Length is 34 - first, the first byte is 119 - third, and table reading begins at 90
            // - second. Each later byte equals the previous byte minus table[index] minus 1. For
            // example, first 31, third 10 and table entries 2 and 5 give length 3 and bytes 109,
            // 106, 100.
            val length = 34 - first
            val table: ByteArray? = fieldNameBytes
            val start = 119 - third
            var index = 90 - second
            val out = ByteArray(length)
            var current = length - 1
            var step: Int
            var position: Int
            val end: Int
            if (table == null) {
                step = start
                position = -1
                end = current
            } else {
                position = 0
                out[position] = start.toByte()
                // A length of 1 returns right after writing the first byte, before any table entry
                // is read.
                if (position == current) {
                    return String(out, Charsets.ISO_8859_1)
                }
                step = table[index].toInt()
                end = current
                current = start
            }
            while (true) {
                index++
                current = current - step - 1
                position++
                out[position] = current.toByte()
                // Stops after writing position length - 1, so exactly length bytes are produced.
                // Each byte keeps only the low 8 bits of the running value.
                if (position == end) {
                    break
                }
                step = table!![index].toInt()
            }
            return String(out, Charsets.ISO_8859_1)
        }

        private fun decodeClassName(first: Int, second: Byte, third: Byte): String {
            // Index is first * 54 + 4, the first byte is second * 46 + 65, and length is 55 -
            // third * 24. Each later byte subtracts table[index] + 1 from the previous one.
            var index = first * 54 + 4
            var value = second * 46 + 65
            val length = 55 - third * 24
            val table: ByteArray? = classNameBytes
            val out = ByteArray(length)
            var position: Int
            if (table == null) {
                value = value - length - 1
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                // Checking next against length after each write means a length of 1 yields one
                // byte without reading the table.
                if (next == length) {
                    break
                }
                value = value - table!![index] - 1
                index++
                position = next
            }
            return String(out, Charsets.ISO_8859_1)
        }

        private fun decodeMethodName(first: Byte, second: Byte, third: Int): String {
            // The first byte is second + 97, reading begins at 41 - third, and length is 23 -
            // first * 7.
            val start = second + 97
            val table: ByteArray? = methodNameBytes
            var index = 41 - third
            val length = 23 - first * 7
            val out = ByteArray(length)
            var current = length - 1
            var step: Int
            var position: Int
            val end: Int
            if (table == null) {
                step = start
                position = 0
                end = current
            } else {
                out[0] = start.toByte()
                position = 1
                if (0 == current) {
                    return String(out, Charsets.ISO_8859_1)
                }
                step = table[index].toInt()
                end = current
                current = start
            }
            while (true) {
                index++
                val slot = position
                // Here each step subtracts table[index] + 4. For example, start 100 with entries 1
                // and 2 gives bytes 100, 95, 89.
                current = current - step - 4
                out[slot] = current.toByte()
                position = slot + 1
                if (slot == end) {
                    break
                }
                step = table!![index].toInt()
            }
            return String(out, Charsets.ISO_8859_1)
        }
    }
}
