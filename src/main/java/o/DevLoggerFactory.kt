package o

object DevLoggerFactory : () -> Any {
    /**
     * Every logger created here shares the one coroutine scope from HttpClientFactory.
     */
    override fun invoke(): Any = DevLogger(HttpClientFactory.coroutineScope)
}
