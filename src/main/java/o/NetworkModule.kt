package o

import com.prirero.android.domain.db.PrireRoDB
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The app-wide network components: one HTTP client and one Retrofit instance, built on first use. */
object NetworkModule {
    private val client by lazy { HttpClientFactory() }
    private val retrofit by lazy { RetrofitProvider() }

    @JvmStatic
    fun okHttpClient(): OkHttpClient = client

    @JvmStatic
    fun provider(): Retrofit = retrofit

    @JvmStatic
    fun database(): PrireRoDB = ServiceLocator.database
}
