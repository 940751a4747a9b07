package o

/** The options of one navigation: the target, the pop-up target, single top, state saving and the four animations. */
class NavOptionsBuilder(
    val destinationId: Int,
    val popUpTo: String?,
    val popUpToId: Int,
    val popUpToInclusive: Boolean,
    val singleTop: Boolean,
    val restoreState: Boolean,
    val saveState: Boolean,
    val enterAnim: Int,
    val exitAnim: Int,
    val popEnterAnim: Int,
    val popExitAnim: Int
) {
    class Options {
        var launchSingleTop = false
        var popUpToInclusive = false
        var popUpToRoute: String? = null
        var popUpToId = -1
        var restoreState = false
        var saveState = false

        fun build() = NavOptionsBuilder(-1, popUpToRoute, popUpToId, popUpToInclusive, launchSingleTop,
            restoreState, saveState, -1, -1, -1, -1)
    }

    class Builder {
        var destinationId = -1
        var popUpTo: String? = null
        var popUpToInclusive = false
        var singleTop = false
        var enterAnim = -1
        var exitAnim = -1
        var popEnterAnim = -1
        var popExitAnim = -1

        fun build() = NavOptionsBuilder(destinationId, popUpTo, -1, popUpToInclusive, singleTop, false, false,
            enterAnim, exitAnim, popEnterAnim, popExitAnim)
    }
}
