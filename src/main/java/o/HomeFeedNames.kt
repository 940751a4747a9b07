/*
 * Reaches, through reflection, the Compose and accompanist functions the home feed calls, under
 * the names its content code uses: rememberSaveable, MaterialTheme, Scaffold, swipe refresh with
 * its state, and the default refresh indicator. Each object resolves its target once, when first
 * used. Each method passes its arguments straight through in the order the target declares them,
 * with the composer and the changed and default masks last. A wrong name or parameter order
 * therefore fails only at run time.
 */
package o

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Colors
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.prirero.android.models.block.BlockInfo
import java.lang.reflect.InvocationTargetException

/** An entry of the home feed: a block of its nav doc's data source. */
typealias FeedEntry = BlockInfo<*, *>

/** The home feed's view state under the name its lowered content reads it by. */
typealias `RumMonitor$DefaultImpls` = HomeFeedUiState

/** runtime-saveable's rememberSaveable of a value (not of a MutableState). */
object `PinnableParentKt$ModifierLocalPinnableParent$1` {
    /**
     * The lookup runs when the object initializes; single throws if no public rememberSaveable
     * returning Object exists, or if several do.
     */
    private val rememberSaveable = Class.forName("androidx.compose.runtime.saveable.RememberSaveableKt").methods
        .single { it.name == "rememberSaveable" && it.returnType == Any::class.java }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> RemoteActionCompatParcelizer(
        inputs: Array<Any?>, saver: Saver<T, out Any>?, key: String?, init: () -> T, composer: Composer, changed: Int, default: Int
    ): T = try {
        // A static method, so the receiver is null; inputs goes in as the vararg array.
        rememberSaveable.invoke(null, inputs, saver, key, init, composer, changed, default) as T
    } catch (e: InvocationTargetException) {
        // Unwrapping lets an exception from rememberSaveable or init surface as itself rather than
        // as InvocationTargetException.
        throw e.targetException
    }
}

/** material's MaterialTheme. */
object `ScrollableKt$ModifierLocalScrollableContainer$1` {
    /**
     * Resolved once when the object initializes, then reused for every theme call.
     */
    private val theme = LoweredComposable("androidx.compose.material.MaterialThemeKt", "MaterialTheme")

    @JvmStatic
    fun write(colors: Colors?, typography: Typography?, shapes: Shapes?, content: Any, composer: Composer, changed: Int, default: Int) {
        theme(colors, typography, shapes, content, composer, changed, default)
    }
}

/** material's Scaffold; a Color is held as its packed value, a Dp as its float. */
object `ScrollingLogic$onDragStopped$1` {
    private val scaffold = LoweredComposable("androidx.compose.material.ScaffoldKt", "Scaffold-27mzLpw")

    @JvmStatic
    fun AudioAttributesCompatParcelizer(
        modifier: Modifier?, scaffoldState: ScaffoldState?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
        floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
        drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: Shape?, drawerElevation: Float,
        drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Long,
        contentColor: Long, content: Any, composer: Composer, changed: Int, changed1: Int, default: Int
    ) {
        // Scaffold's parameter count needs two changed masks, so changed1 is passed after changed
        // and before default.
        scaffold(
            modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
            isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled, drawerShape, drawerElevation,
            drawerBackgroundColor, drawerContentColor, drawerScrimColor, backgroundColor, contentColor, content,
            composer, changed, changed1, default
        )
    }
}

/** accompanist's swipe-to-refresh: its remembered state and its layout; a Dp is held as its float. */
object getChangePayload {
    private val rememberState = LoweredComposable("com.google.accompanist.swiperefresh.SwipeRefreshKt", "rememberSwipeRefreshState")
    private val swipeRefresh = LoweredComposable("com.google.accompanist.swiperefresh.SwipeRefreshKt", "SwipeRefresh-Fsagccs")

    /**
     * Only the refreshing flag is passed, with 0 as the changed mask, and the untyped result is
     * cast to SwipeRefreshState.
     */
    @JvmStatic
    fun AudioAttributesCompatParcelizer(isRefreshing: Boolean, composer: Composer) =
        rememberState(isRefreshing, composer, 0) as SwipeRefreshState

    /**
     * refreshTriggerDistance is the Dp's float value, for example 80f for 80.dp.
     */
    @JvmStatic
    fun IconCompatParcelizer(
        state: SwipeRefreshState, onRefresh: () -> Unit, modifier: Modifier?, swipeEnabled: Boolean,
        refreshTriggerDistance: Float, indicatorAlignment: Alignment?, indicatorPadding: PaddingValues?, indicator: Any?,
        clipIndicatorToPadding: Boolean, content: Any, composer: Composer, changed: Int, default: Int
    ) {
        swipeRefresh(
            state, onRefresh, modifier, swipeEnabled, refreshTriggerDistance, indicatorAlignment, indicatorPadding,
            indicator, clipIndicatorToPadding, content, composer, changed, default
        )
    }
}

/** accompanist's default swipe-refresh indicator (SwipeRefreshIndicator of the state and trigger distance). */
object `RumMonitor$Builder` {
    /**
     * Reads a public static field of accompanist's ComposableSingletons class and returns it
     * untyped for use as the indicator. Each call repeats the class and field lookup.
     */
    @JvmStatic
    fun AudioAttributesCompatParcelizer(): Any =
        Class.forName("com.google.accompanist.swiperefresh.ComposableSingletons\$SwipeRefreshKt").getField("lambda-1").get(null)
}
