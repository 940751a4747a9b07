package o

import android.content.SharedPreferences
import android.content.res.Resources
import com.infiniti.meetings.R
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BrandingRepository {

    /**
     * Shared in-memory branding; refreshBranding merges each new result into it rather than
     * replacing it.
     */
    internal val cache = BrandingCommand<Map<String, Any>>()
    val cachedBranding: Map<String, Any>
        get() = cache.read() ?: emptyMap()

    /**
     * Falls back to an empty map when the bundled raw resource cannot be opened or parsed,
     * reporting the error.
     */
    fun loadDefaultBranding(resources: Resources): Map<String, Any> {
        return try {
            val input = resources.openRawResource(R.raw.default_branding)
            ObjectMapperFactory.getObjectMapper().readValue(input, BrandingMapType())
        } catch (e: Throwable) {
            AppLogger.error(e)
            emptyMap()
        }
    }

    /**
     * Must be assigned before refreshBranding runs, or the launched coroutine throws on first
     * access.
     */
    internal lateinit var preferences: SharedPreferences
    internal lateinit var request: BrandingRequest
    fun refreshBranding() {
        // Runs asynchronously on the branding scope; callers return before the cache is updated.
        app.AppScope.scope.launch {
            // Before the saved refresh time the saved branding is loaded, after it the branding is fetched again
            val brandingResult: Map<String, Any> = if (System.currentTimeMillis() < preferences.getLong("tr.tree.branding.refresh", 0L))
                loadBranding()
            else {
                val result = withContext(request.ioDispatcher, BrandingFetchTask(request))
                if (result is NetworkResult.Success) {
                    result.data
                } else {
                    if (result is NetworkResult.Error) {
                        AppLogger.error(result.exception)
                    }
                    // A failed fetch yields an empty map, so the merge leaves the cached branding
                    // in place.
                    emptyMap()
                }
            }

            // Merging happens before saving; an empty result is still saved afterwards.
            cache.write(mergeBranding(cachedBranding, brandingResult))
            saveBranding(brandingResult)
        }
    }

    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    /** A brand is valid when the backend serves its branding (`branding/{brand}`); the callback runs on the main thread. */
    fun validate(brand: String, callback: Callback) {
        app.AppScope.scope.launch {
            val brandingRequest = BrandingRequest("branding/$brand")
            val result = withContext(brandingRequest.ioDispatcher, BrandingFetchTask(brandingRequest))
            withContext(Dispatchers.Main) {
                if (result is NetworkResult.Success) callback.onSuccess() else callback.onFailure()
            }
        }
    }

    /** Keeps the brand as the chosen one and refreshes the shared branding from its document. */
    fun save(brand: String) {
        preferences = AppContextHolder.preferences("branding")
        // The saved branding is the previous brand's: without its refresh time the new brand's document is fetched
        if (brand != ServiceLocator.brandSettings().brandId()) preferences.edit().remove("tr.tree.branding.refresh").apply()
        ServiceLocator.brandSettings().setBrand(brand)
        request = BrandingRequest("branding/$brand")
        refreshBranding()
    }

    suspend fun mergeBranding(current: Map<String, Any>, update: Map<String, Any>): Map<String, Any> =
        withContext(Dispatchers.IO, MergeBrandingCoroutine(current, update))

    suspend fun saveBranding(branding: Map<String, Any>) {
        withContext(Dispatchers.IO, SaveBrandingCoroutine(branding))
    }

    suspend fun loadBranding(): Map<String, Any> =
        withContext(Dispatchers.IO, LoadBrandingCoroutine())
}
