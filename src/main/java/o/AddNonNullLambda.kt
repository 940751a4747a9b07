package o

internal class AddNonNullLambda(
    private val info: IndicationInfo,
) : (MutableList<Any>) -> Boolean {
    // Adds the target's group to the list if there is one
    override fun invoke(list: MutableList<Any>): Boolean {
        // The result tells the caller whether the list grew.
        return if (info.target.group != null) {
            list.add(info.target.group!!)
            true
        } else {
            false
        }
    }
}
