/*
 * Each invocation rebuilds the shared Retrofit provider with the shared OkHttp client.
 */
package o

object RetrofitFactory : () -> Any {
    override fun invoke(): Any =
        NetworkModule.provider().newBuilder()
            .client(NetworkModule.okHttpClient())
            .build()
}
