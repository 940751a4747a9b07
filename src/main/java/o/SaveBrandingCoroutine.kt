/*
 * Writes the branding as JSON under the key LoadBrandingCoroutine reads, together with a refresh
 * deadline in epoch milliseconds. Any failure is logged and swallowed, so callers cannot tell
 * whether the branding was saved.
 */
package o

import androidx.core.content.edit
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

class SaveBrandingCoroutine(
  private val branding: Map<String, Any>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      val mapper = ObjectMapperFactory.getObjectMapper()
      val data = mapper.writeValueAsString(branding)
      val sharedPreferences = BrandingRepository.preferences
      // Both keys go into one editor, so they are applied together.
      sharedPreferences.edit {
        putString("tr.tree.branding", data)
        // The stored branding is due for a refresh after seven days
        putLong("tr.tree.branding.refresh", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7))
      }
    } catch (t: Throwable) {
      AppLogger.exception(t)
    }
  }
}
