/*
 * Loads the saved branding by reading the JSON string stored under the branding key and parsing it
 * into a string-keyed map. Any failure in reading or parsing is logged, and an empty map is
 * returned instead.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope

class LoadBrandingCoroutine : suspend (CoroutineScope) -> Map<String, Any> {
  override suspend fun invoke(scope: CoroutineScope): Map<String, Any> =
    try {
      val sharedPreferences = BrandingRepository.preferences
      val data = sharedPreferences.getString("tr.tree.branding", "") ?: ""
      val mapper = ObjectMapperFactory.getObjectMapper()
      mapper.readValue(data, BrandingTypeReference())
    } catch (t: Throwable) {
      AppLogger.exception(t)
      emptyMap()
    }
}
