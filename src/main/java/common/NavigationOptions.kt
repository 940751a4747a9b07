/*
 * A mutable builder that one build call turns into androidx NavOptions; fields left unset keep
 * their defaults of -1 and false.
 */
package common

import androidx.navigation.NavOptions

/** Navigation options set field by field: the pop target and the four animations. */
object NavigationOptions {
    class Builder {
        /**
         * -1 stands for no destination id.
         */
        var popUpToId: Int = -1
        var popUpToRoute: String? = null
        var popUpToInclusive: Boolean = false
        var popUpToSaveState: Boolean = false
        /**
         * For all four animations, -1 is NavOptions' value for no animation resource.
         */
        var enterAnim: Int = -1
        var exitAnim: Int = -1
        var popEnterAnim: Int = -1
        var popExitAnim: Int = -1

        fun build(): NavOptions {
            val options = NavOptions.Builder()
            val route = popUpToRoute
            // A pop route, when one is set, takes precedence over popUpToId; otherwise the id is
            // used, even when it is -1.
            if (route != null) {
                options.setPopUpTo(route, popUpToInclusive, popUpToSaveState)
            } else {
                options.setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
            }
            return options.setEnterAnim(enterAnim).setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build()
        }
    }
}
