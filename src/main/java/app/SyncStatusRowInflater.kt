/*
 * Binds a row that shows the app's sync state, switching its title and image between syncing and
 * synced variants as a LiveData of Booleans changes. bind registers one forever-observer per row
 * view and drops any observer an earlier bind registered for it. Each emission renders the
 * matching mustache templates from the inflater's renderableDoc with the row's render values, then
 * sets the title text and visibility and loads the image. The image listener spins the image or
 * clears its animation according to the rendered rotating flag. An observer whose view has been
 * collected unregisters itself on its next emission.
 */
package app

import o.AppComponents
import o.RowInflater
import o.MustacheHelper
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import shared.ViewUtils

class SyncStatusRowInflater : RowInflater<RowInflater.RowHolder, BaseRowInfo>() {

    // The observer currently registered for each bound row view, keyed weakly by the view.
    private val rowObservers = WeakHashMap<View, Observer<Boolean>>()

    /**
     * holder and info are asserted non-null, so a null from the caller throws.
     */
    override fun bind(holder: RowInflater.RowHolder?, info: BaseRowInfo?): Unit {
        super.bind(holder, info)
        // The observer holds the view only weakly, since a map value that strongly referenced its
        // own key would keep the WeakHashMap entry alive.
        val viewRef = WeakReference(holder!!.itemView as ViewGroup)
        val syncState = AppComponents.syncManager().syncState()
        // observeForever ignores lifecycle, so the observer removes itself once the weak view
        // reference is cleared. A rebind replaces the observer previously added for the view.
        rowObservers.remove(holder.itemView)?.let { syncState.removeObserver(it) }
        val observer = SyncStateObserver(viewRef, syncState, this, info!!)
        rowObservers[holder.itemView] = observer
        // If syncState already holds a value, observeForever delivers it at once, so the row is
        // rendered during bind.
        syncState.observeForever(observer)
    }

    /**
     * Image-load listener that starts or clears the spin once the image has loaded.
     */
    private class RotatingImageCallback(
        private val rotate: String,
        private val imageView:
        ImageView
    ): ImageLoader.LoadingListener() {
        override fun onLoadingComplete(resource: Drawable?) {
            imageView.run {
                // Only the rendered text "true", in any letter case, starts the spin; anything
                // else, including an empty render, clears the animation.
                if (rotate.equals("true", ignoreCase = true)) {
                    // Rotates from 0 to 359 degrees around the view's centre (pivot at half its
                    // own width and height), once per second, forever, at constant speed.
                    RotateAnimation(
                        0f, 359f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f)
                        .apply {
                            duration = 1000
                            interpolator = LinearInterpolator()
                            repeatCount = Animation.INFINITE
                        }
                        .let { startAnimation(it) }
                }
                else {
                    animation = null
                }
                // The loader is hidden in both branches.
                ViewUtils.hideLoader(this)
            }
        }
    }

    private class SyncStateObserver(
        private val reference: WeakReference<ViewGroup>,
        private val liveData: LiveData<Boolean>,
        private val outer: SyncStatusRowInflater,
        private val info: BaseRowInfo
    ): Observer<Boolean> {
        /**
         * Runs on every sync-state emission, including the one delivered at registration.
         */
        override fun onChanged(value: Boolean) {
            val syncing = value
            reference.get()?.run {
                val renderValues: RenderValues = info.renderValues
                // renderableDoc must be non-null by the time the sync state emits, or this throws.
                outer.renderableDoc!!.mustacheTemplates.run {
                    val title: String
                    val url: String
                    val sourceName: String

                    if (syncing) {
                        // Each template is cast to String?, so a non-string value throws, while a
                        // missing key passes null on to render.
                        title = (this["syncing_title"] as String?).let {
                            MustacheHelper.render(
                                it,
                                renderValues
                            )
                        }
                        url = (this["syncing_img"] as String?).let {
                            MustacheHelper.render(
                                it,
                                renderValues
                            )
                        }
                        sourceName = (this["syncing_img_rotating"] as String?).let {
                            MustacheHelper.render(
                                it,
                                renderValues
                            )
                        }
                    }
                    else {
                        title = (this["synced_title"] as String?).let {
                            MustacheHelper.render(
                                it,
                                renderValues
                            )
                        }
                        url = (this["synced_img"] as String?).let {
                            MustacheHelper.render(
                                it,
                                renderValues
                            )
                        }
                        sourceName = (this["synced_img_rotating"] as String?).let {
                            MustacheHelper.render(
                                it,
                                renderValues
                            )
                        }
                    }

                    findViewById<TextView?>(com.datadog.android.R.id.title)?.run {
                        text = title
                        // The title view is hidden whenever the rendered title is empty.
                        ViewUtils.setVisible(this, title.isNotEmpty())
                    }

                    findViewById<ImageView?>(com.infiniti.meetings.R.id.image)?.run {
                        // Hands the rendered rotating flag to the listener, which acts on it only
                        // after the image loads.
                        ImageLoader.load(url, this, RotatingImageCallback(sourceName, this))
                    }
                }
                // Makes the run block's result non-null, so the elvis branch runs only when the
                // view reference has been cleared.
                Unit
            } ?: run {
                // The row view is gone, so this observer is no longer needed.
                liveData.removeObserver(this)
            }
        }
    }
}
