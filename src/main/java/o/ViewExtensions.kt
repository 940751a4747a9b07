package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.InitialPadding
import com.prirero.android.PrireRoActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

val iconSize = 48f.dp

/**
 * The listener replaces any earlier one and returns the insets unconsumed, so children still
 * receive them; padding is captured once, before any inset is applied.
 */
inline fun View.doOnApplyInsets(
    crossinline block: (View, WindowInsetsCompat, InitialPadding) -> Unit
) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

    ViewCompat.setOnApplyWindowInsetsListener(this) { view: View, insets: WindowInsetsCompat ->
        block(view, insets, initialPadding)
        insets
    }

    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        // Insets are only dispatched to attached views, so the request waits for attachment and
        // the listener removes itself after the first attach.
        val recursiveAttachStateChangeListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.requestApplyInsets()
                v.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        }
        addOnAttachStateChangeListener(recursiveAttachStateChangeListener)
    }
}

// Only the first two values are animated; missing ones are filled with 0.
fun View.animateY(vararg values: Float) = ValueAnimator.ofFloat(*values.copyOf(2)).apply {
    addUpdateListener {
        y = it.animatedValue as Float
        requestLayout()
    }
}

/**
 * copyOf(2) keeps only the first two values and pads a single value with 0f, so animateScaleX(1f)
 * runs from 1 to 0.
 */
fun View.animateScaleX(vararg values: Float) = ValueAnimator.ofFloat(*values.copyOf(2)).apply {
    addUpdateListener {
        scaleX = it.animatedValue as Float
        requestLayout()
    }
}

fun View.animateScaleY(vararg values: Float) = ValueAnimator.ofFloat(*values.copyOf(2)).apply {
    addUpdateListener {
        scaleY = it.animatedValue as Float
        requestLayout()
    }
}
fun View.animateAlpha(vararg values: Float) = ValueAnimator.ofFloat(*values.copyOf(2)).apply {
    addUpdateListener {
        alpha = it.animatedValue as Float
        requestLayout()
    }
}
fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}


/**
 * Fades out this view and make it [View.GONE] if it [View.VISIBLE], otherwise it will just
 * become [View.GONE].
 */
fun View.fadeOut() {
    if (this.visibility == View.VISIBLE) {
        this.animate()
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@fadeOut.visibility = View.GONE
                    // Alpha is restored so a later show() makes the view visible again at full
                    // opacity.
                    this@fadeOut.alpha = 1f
                }
            })
    } else {
        this.visibility = View.GONE
    }
}

fun View.setShownOrGone(condition: Boolean) {
    this.visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.setShownOrInvisible(condition: Boolean) {
    this.visibility = if (condition) View.VISIBLE else View.INVISIBLE
}

fun View.setOnDebouncedClickListener(
    debounceFrameMs: Long = 500,
    listener: () -> Unit
) =
    setOnClickListener(DebouncedClickListener(debounceFrameMs, listener))

/**
 * Helper for attaching a TextWatcher that's passed a changed String whenever the contents change
 * recognizing  500ms delay
 */
fun EditText.debounceTextChanges(onChange: (String) -> Unit): TextWatcher =
    debounceTextChanges(500, onChange)

/**
 * Dispatches the text change only if a minimum time has passed since the last change.
 */
@Deprecated("use `textChanges` instead")
fun EditText.debounceTextChanges(
    debounceFrameMs: Long,
    onChange: (String) -> Unit
): TextWatcher {
    val textWatcher = object : TextWatcher {
        private var lastChangeTime: Long = 0
        override fun afterTextChanged(s: Editable?) {
            // A change is delivered only after a quiet gap longer than debounceFrameMs; the gap
            // restarts on every change, even ones that are dropped, so steady typing delivers
            // nothing until a pause.
            if (SystemClock.elapsedRealtime() - lastChangeTime > debounceFrameMs) {
                onChange(s.toString())
            }
            lastChangeTime = SystemClock.elapsedRealtime()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
    addTextChangedListener(textWatcher)
    return textWatcher
}

/**
 * Returns a [Flow] that emits every value written using [EditText.addTextChangedListener].
 *
 * The function immediately emits the current value of [EditText.getText].
 *
 * Note, however, that the emissions are NOT debounced -- the logic is fired immediately.
 */
fun EditText.textChanges(): Flow<CharSequence> {
    return callbackFlow<CharSequence> {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // trySend drops the value instead of suspending, since this callback runs on the UI
            // thread.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                trySend(s)
            }
        }
        addTextChangedListener(textWatcher)
        // Keeps the flow open until the collector cancels, then detaches the watcher.
        awaitClose { removeTextChangedListener(textWatcher) }
    }.onStart { emit(text) }
}

/**
 * Does nothing when the view already belongs to newParent; otherwise it leaves its old parent
 * first, since a view may have only one parent.
 */
inline fun View.reparent(newParent: ViewGroup) {
    val currentParent = parent
    if (newParent != currentParent) {
        (currentParent as? ViewGroup)?.removeView(this)
        newParent.addView(this)
    }
}

fun Context.findActivity(): PrireRoActivity? {
    // Current context could be wrapped into a ContextWrapper,
    //  therefore unwrapping whenever it's not a PrireRoActivity (loop make it for until success)
    tailrec fun Context.unwrap(): PrireRoActivity? = when (this) {
        is PrireRoActivity -> this
        is ContextWrapper -> baseContext?.unwrap()
        else -> null
    }
    return unwrap()
}

inline fun View.activityOf(): PrireRoActivity? = context?.findActivity()
