/*
 * Fetches a URL for Glide as an InputStream through an OkHttp Call.Factory without blocking.
 * loadData parses the URL, then builds and enqueues a call. Its callback reports the body's stream
 * or a failure to Glide. The call is kept so that cancel, possibly from another thread, can stop
 * it. The response body is kept so cleanup can close it afterwards.
 */
package app

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import o.AppLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class UrlStreamFetcher(
    private val client: Call.Factory,
    private val url: String
) : DataFetcher<InputStream> {

    /**
     * Volatile, because cancel may read this from a thread other than the one that assigned it.
     */
    @Volatile
    private var call: Call? = null

    private var stream: InputStream? = null

    private var responseBody: ResponseBody? = null

    override fun cancel() {
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val url = try {
            URL(url)
        } catch (e: MalformedURLException) {
            AppLogger.error(e)
            // A malformed URL is logged, reported as failed, and returns before any request is
            // made.
            callback.onLoadFailed(MalformedURLException("Following url: ${this.url} is malformed"))
            null
        } ?: return

        val request = Request.Builder()
            .url(url)
            .build()

        this.call = client.newCall(request)
        this.call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onLoadFailed(e)
            }

            override fun onResponse(call: Call, response: Response) {
                responseBody = response.body
                if (response.isSuccessful) {
                    responseBody?.let {
                        callback.onDataReady(it.byteStream())
                    } ?: callback.onLoadFailed(HttpException("respondBody is null", 404))
                } else {
                    // A non-success status passes its message and code on to Glide.
                    callback.onLoadFailed(HttpException(response.message, response.code))
                }
            }
        })
    }

    override fun cleanup() {
        stream?.close()
        responseBody?.close()
    }
}
