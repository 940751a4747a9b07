package o

object DevLoggerFactory : () -> Any {
    /**
     * Every logger created here shares the one coroutine scope from AppComponents.
     */
    override fun invoke(): Any = DevLogger(AppComponents.scope)
}
