/*
 * Builds Jetpack Navigation pieces for document screens: direction objects that pair an action id
 * with an argument bundle from NavArguments, and companion helpers that add fragment destinations
 * to a NavGraph, install the home destination with its action, and supply fade-animated NavOptions
 * for returning home. navigateToHome uses navigateTo to create the destination before making it
 * the graph's start and registering to_fragment_home, whose default arguments match those of
 * HomeDirections.
 */
package o

import android.os.Bundle
import androidx.navigation.NavAction
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.infiniti.meetings.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc

class NavigationTask(
    @JvmField val strategy: TaskStrategy,
    @JvmField val navigator: TaskNavigator,
    @JvmField val connectivity: ItemSource,
) : 
    Runnable {
    override fun run() {
        navigator.prepare()
        val items = connectivity.items
    }

    /**
     * Directions for opening a document: the action id is the fragmentDestination of the
     * document's directions type, so the screen opened depends on that type, and the arguments
     * carry the document with the before-start and toolbar flags.
     */
    class DocDirections constructor(doc: NavDoc, isBeforeStart: Boolean, withToolbar: Boolean) : NavDirections {

        override val arguments: Bundle

        override val actionId: Int

        init {
            val navDirectionsType = doc.navDirectionsType
            arguments = NavArguments.create(doc = doc, isBeforeStart = isBeforeStart, withToolbar = withToolbar)
            actionId = navDirectionsType.fragmentDestination
        }
    }

    class OfflineHomeDirections : NavDirections {

        /**
         * The offline home takes no arguments, so an empty bundle with zero initial capacity is
         * used.
         */
        override val arguments: Bundle = Bundle(0)

        override val actionId: Int = R.id.to_fragment_offline_home
    }

    class HomeDirections(doc: NavDoc) : NavDirections {

        override val arguments: Bundle = NavArguments.create(doc = doc, showNavBack = false, isHome = true)

        override val actionId: Int = R.id.to_fragment_home
    }

    companion object {
        /**
         * Adds a destination with no arguments whose fragment class comes from the directions type; it does
         * not navigate.
         */
        @JvmStatic
        fun navigateTo(host: FragmentNavigator, controller: NavGraph, type: NavDirectionsType, id: Int) {
            val destination = FragmentNavigator.Destination(host)
            destination.id = id
            destination.label = null
            destination.setClassName(type.fragmentName)
            controller.addDestination(destination)
        }

        @JvmStatic
        fun navigateToHome(host: FragmentNavigator, controller: NavGraph, doc: NavDoc) {
            // Any existing home node is removed first so the destination built below, with the
            // fragment class for this document's type, is the one under that id.
            controller.findNode(R.id.fragment_home, true)?.let { homeEntry ->
                controller.remove(homeEntry)
            }
            val type = doc.navDirectionsType
            navigateTo(host = host, controller = controller, type = type, id = R.id.fragment_home)
            controller.setStartDestination(R.id.fragment_home)
            val builder = NavOptions.Builder()
            builder.setEnterAnim(R.anim.fade_in)
            builder.setExitAnim(R.anim.fade_out)
            builder.setPopEnterAnim(R.anim.fade_in)
            builder.setPopExitAnim(R.anim.fade_out)
            val homeOptions = builder.build()
            val navArgs = NavArguments.create(doc = doc, showNavBack = false, isHome = true)
            // The action stores default arguments and fade animations, so navigating by
            // to_fragment_home without explicit options still fades and marks the target as home.
            controller.putAction(R.id.to_fragment_home, NavAction(R.id.fragment_home, homeOptions, navArgs))
        }

        @JvmStatic
        fun homeOptions(): NavOptions {
            val builder = NavOptions.Builder()
            // Pops everything above the home entry but keeps it, since inclusive is false; with
            // single-top off, the navigation then pushes a new home entry over it.
            builder.setPopUpTo(R.id.fragment_home, false)
            builder.setLaunchSingleTop(false)
            builder.setEnterAnim(R.anim.fade_in)
            builder.setExitAnim(R.anim.fade_out)
            builder.setPopEnterAnim(R.anim.fade_in)
            builder.setPopExitAnim(R.anim.fade_out)
            return builder.build()
        }

        @JvmStatic
        fun offlineHomeOptions(): NavOptions {
            val builder = NavOptions.Builder()
            // Same pop and fade rules as homeOptions, aimed at the offline home entry instead.
            builder.setPopUpTo(R.id.fragment_offline_home, false)
            builder.setLaunchSingleTop(false)
            builder.setEnterAnim(R.anim.fade_in)
            builder.setExitAnim(R.anim.fade_out)
            builder.setPopEnterAnim(R.anim.fade_in)
            builder.setPopExitAnim(R.anim.fade_out)
            return builder.build()
        }
    }
}
