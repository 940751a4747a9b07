package o

object MenuComposableSingletons {
    /**
     * The function is created once with a fixed key and wrapped so the same instance is reused
     * across compositions. It is kept as the composable lambda it is: Kotlin's cast to a function type checks the
     * lambda's first arity (2) and fails.
     */
    val lambda1 = SaveableStateSaver(683269486, false).also { it.update(MenuContentLambda) }
}
