package o

import android.os.Bundle
import com.infiniti.meetings.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc

class NavigationTask(
    @JvmField val strategy: TaskStrategy,
    @JvmField val navigator: TaskNavigator,
    @JvmField val connectivity: ItemSource,
) : 
    Runnable {
    /**
     * Only prepares the navigator and reads the items; nothing here navigates.
     */
    override fun run() {
        navigator.prepare()
        val items = connectivity.items
    }

    class DocDirections constructor(doc: NavDoc, isBeforeStart: Boolean, withToolbar: Boolean) : NavDirections {

        override val arguments: Bundle

        override val actionId: Int

        init {
            val navDirectionsType = doc.navDirectionsType
            // The toolbar flag is always passed as true, whatever the withToolbar argument is.
            arguments = NavArguments.create(doc = doc, isBeforeStart = isBeforeStart, withToolbar = true)
            actionId = navDirectionsType.actionId
        }
    }

    class OfflineHomeDirections : NavDirections {

        override val arguments: Bundle = Bundle(0)

        override val actionId: Int = R.id.to_fragment_offline_home
    }

    class HomeDirections(doc: NavDoc) : NavDirections {

        override val arguments: Bundle = NavArguments.create(doc = doc, showNavBack = false, isHome = true)

        override val actionId: Int = R.id.to_fragment_home
    }

    companion object {
        /**
         * Adds a destination with no arguments whose route comes from the directions type; it does
         * not navigate.
         */
        @JvmStatic
        fun navigateTo(host: PopupHost, controller: NavHostHandle, type: NavDirectionsType, id: Int) {
            val destination = PopupLayout.Destination(host)
            destination.destinationId = id
            destination.arguments = null
            destination.route = type.route
            controller.addDestination(destination)
        }

        @JvmStatic
        fun navigateToHome(host: PopupHost, controller: NavHostHandle, doc: NavDoc) {
            // Any existing home entry is removed first so that adding it again leaves only one
            // home destination.
            controller.findDestination(R.id.fragment_home, true)?.let { homeEntry ->
                controller.removeDestination(homeEntry)
            }
            val type = doc.navDirectionsType
            navigateTo(host = host, controller = controller, type = type, id = R.id.fragment_home)
            // Home becomes the start destination before navigating, so it is the root of the back
            // stack.
            controller.setStartDestination(R.id.fragment_home)
            val builder = NavOptionsBuilder.Builder()
            // These animation resources are the same pair used by homeOptions and
            // offlineHomeOptions and should stay in step with them.
            builder.enterAnim = 2130772000
            builder.exitAnim = 2130772001
            builder.popEnterAnim = 2130772000
            builder.popExitAnim = 2130772001
            val homeOptions = builder.build()
            // Home never shows a back control and is flagged as home.
            val navArgs = NavArguments.create(doc = doc, showNavBack = false, isHome = true)
            controller.navigate(R.id.to_fragment_home, NavCommand.Action(R.id.fragment_home, homeOptions, navArgs))
        }

        @JvmStatic
        fun homeOptions(): NavOptionsBuilder {
            val builder = NavOptionsBuilder.Builder()
            builder.destinationId = R.id.fragment_home
            builder.popUpTo = null
            builder.popUpToInclusive = false
            builder.singleTop = false
            builder.enterAnim = 2130772000
            builder.exitAnim = 2130772001
            builder.popEnterAnim = 2130772000
            builder.popExitAnim = 2130772001
            return builder.build()
        }

        @JvmStatic
        fun offlineHomeOptions(): NavOptionsBuilder {
            val builder = NavOptionsBuilder.Builder()
            builder.destinationId = R.id.fragment_offline_home
            builder.popUpTo = null
            builder.popUpToInclusive = false
            builder.singleTop = false
            builder.enterAnim = 2130772000
            builder.exitAnim = 2130772001
            builder.popEnterAnim = 2130772000
            builder.popExitAnim = 2130772001
            return builder.build()
        }
    }
}
