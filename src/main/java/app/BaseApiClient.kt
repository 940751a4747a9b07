package app

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class BaseApiClient {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    companion object {
        @JvmStatic
        fun serverBaseUrl(): String = AppSettings.getInstance().apiBaseUrl
    }
}
