/*
 * Builds Retrofit on NetworkModule's shared OkHttp client, with a fixed base URL and
 * SpanEventMapper's converter factory.
 */
package o

import retrofit2.Retrofit

object RetrofitProvider : () -> Retrofit {
    override fun invoke(): Retrofit = Retrofit.Builder()
        .baseUrl("https://www.events.example/")
        .client(NetworkModule.okHttpClient())
        .addConverterFactory(SpanEventMapper.converterFactory)
        .build()
}
