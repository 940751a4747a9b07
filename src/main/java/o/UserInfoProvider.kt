package o

/**
 * Implemented by components that can open a URL on their own navigation target.
 */
interface UserInfoProvider {
    /**
     * Loads the given url on its target.
     */
    fun loadUrlOnTarget(url: String)
}
