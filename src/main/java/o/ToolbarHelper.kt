/*
 * Turns a NavDoc's toolbar items into views inside a container. Buttons and image buttons come
 * from one inflated layout, spaces are recorded on a ToolbarLayout, and segmented controls get
 * evenly padded segments. Titles, images and event targets are rendered through MustacheHelper
 * with the given RenderValues. Taps go to EventClickListener or SegmentClickListener together with
 * the fragment, fed by collectTargets.
 */
package o

import app.ImageLoader
import o.MustacheHelper
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.infiniti.meetings.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ToolbarItem
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues

/**
 * Builds the toolbar views of a nav document.
 */
class ToolbarHelper {
    @JvmField
    var enabled: Boolean = false

    companion object {
        @JvmField
        var tag: String = "ToolbarHelper"

        @JvmStatic
        fun write(doc: NavDoc, values: RenderValues, container: ViewGroup, fragment: Fragment) {
            // An empty toolbar returns before removeAllViews, so whatever the container already
            // shows stays in place.
            if (doc.toolbar.isEmpty()) {
                return
            }

            val inflater = LayoutInflater.from(container.context)
            // Any other call clears the container first, so repeated writes replace the items
            // rather than adding to them.
            container.removeAllViews()

            for (item in doc.toolbar) {
                when (item.itemType) {
                    ToolbarItem.ToolbarItemType.Button, ToolbarItem.ToolbarItemType.ImageButton -> {
                        val title = MustacheHelper.render(item.title, values)
                        val image = MustacheHelper.render(item.image, values)
                        // Both button kinds share one listener built from the item's Tap targets.
                        val onClick = EventClickListener(collectTargets(item.events, values), fragment)

                        // create a button
                        val view = inflater.inflate(2131624012, container, false) as ViewGroup

                        // let the button fill the toolbar's height
                        val lp = view.layoutParams
                        // When no layout params are set, the height is left as inflated.
                        if (lp != null) {
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }

                        // The same inflated layout holds both a Button and an ImageButton. Only
                        // the one matching the item type is configured and made visible.
                        if (item.itemType == ToolbarItem.ToolbarItemType.Button) {
                            val buttonView: Button = view.findViewById<Button>(R.id.button)!!
                            buttonView.text = title
                            buttonView.setOnClickListener(onClick)
                            buttonView.visibility = View.VISIBLE
                            Themer.applyButton("bar_button", buttonView, ThemeHelper.getOrCreate().currentTheme.getNav(doc))
                        } else {
                            val imageView: ImageButton = view.findViewById<ImageButton>(R.id.image_button)!!
                            imageView.setOnClickListener(onClick)
                            imageView.visibility = View.VISIBLE

                            // Loads the rendered item.image. Once loading completes, the view is
                            // asked to lay out again so that its size can follow the drawable.
                            ImageLoader.load(
                                image, imageView,
                                object : ImageLoader.LoadingListener() {
                                    override fun onLoadingComplete(drawable: Drawable?) {
                                        imageView.requestLayout()
                                    }
                                }
                            )
                        }

                        container.addView(view)
                    }
                    ToolbarItem.ToolbarItemType.Space -> {
                        // Spaces take effect only in a ToolbarLayout, where they are recorded in
                        // its spaces list rather than added as child views. Other containers skip
                        // them.
                        if (container is ToolbarLayout) {
                            val width = item.width
                            // A positive width gives a fixed space of that width. Zero or a
                            // negative width gives a flexible space and sets hasFlexibleSpace.
                            if (width > 0) {
                                container.spaces.add(ToolbarLayout.FixedSpace(container.context, width))
                            } else {
                                container.spaces.add(ToolbarLayout.FlexibleSpace(container.context))
                                container.hasFlexibleSpace = true
                            }
                        }
                    }
                    ToolbarItem.ToolbarItemType.SegmentedControl -> {
                        // create the GUI
                        val control = inflater.inflate(2131624402, container, false) as SegmentedControl
                        val nav = ThemeHelper.getOrCreate().currentTheme.getNav(doc)

                        // for each option
                        for (opt in item.elements) {
                            // Each element becomes one segment, in element order, labelled with
                            // its rendered title and clicking through to its own Tap targets.
                            val segment = SegmentedControl.Segment(control.context, MustacheHelper.render(opt.title, values))
                            Themer.applyTintView("segmented_control", segment.label as View, nav)

                            // add it to the control
                            control.segments.add(segment)
                            control.addView(segment)

                            //   add listener for segment click
                            //   on each option get target; add onclick listener
                            segment.setOnClickListener(SegmentClickListener(segment, collectTargets(opt.events, values), fragment))
                        }

                        // now the control has full list; set even spacing
                        val space: Int = control.resources.getDimension(2131165843).toInt()
                        // Padding depends on position, with space s: the first segment gets
                        // (0,0,s,0), the last (s,0,0,0) and the middle ones (s,0,s,0). For
                        // example, three segments with s = 8 leave 16 between neighbours. A single
                        // segment takes only the first branch.
                        for (idx in 0 until control.segments.size) {
                            val view = control.segments[idx]

                            // if first
                            if (idx == 0) {
                                // The parent cast holds because every segment was added to control
                                // above. The first segment becomes the initial one.
                                view.setPadding(0, 0, space, 0)
                                // pass first view along to SegmentedControl
                                (view.parent as SegmentedControl).setInitialSegment(view)
                            } else if (idx == control.segments.size - 1) {
                                view.setPadding(space, 0, 0, 0)
                            } else {
                                view.setPadding(space, 0, space, 0)
                            }
                        }

                        // add control to toolbar
                        container.addView(control)
                    }
                    else -> {}
                }
            }
        }

        /**
         * Keeps only Tap events and renders each target through MustacheHelper. Order and
         * duplicates are preserved, and an item with no Tap events gives an empty list.
         */
        private fun collectTargets(list: List<NavEvent>, values: RenderValues): List<String> {
            val targets = ArrayList<String>()
            for (navEvent in list) {
                if (navEvent.type == NavEvent.NavEventType.Tap) {
                    targets.add(MustacheHelper.render(navEvent.target, values))
                }
            }
            return targets
        }
    }
}
