package o

object MenuComposableSingletons {
    /**
     * The function is created once with a fixed key and wrapped so the same instance is reused
     * across compositions.
     */
    @Suppress("UNCHECKED_CAST")
    val lambda1: Function4<MenuItemScope, Dp, Composer, Int, Unit> =
        SaveableStateSaver(683269486, false).also { it.update(MenuContentLambda) }
            as Function4<MenuItemScope, Dp, Composer, Int, Unit>
}
