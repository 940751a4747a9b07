/*
 * The choice is stored under brand_id in the brand_settings preferences, which are fetched anew on
 * every access. A missing or empty value means no brand is chosen, so hasBrandId is then false.
 */
package app

import o.AppContextHolder

/** The brand the user chose on the rebranding page; the activation pages ask the backend for that brand's events. */
class BrandSettings {
    private val preferences get() = AppContextHolder.preferences("brand_settings")

    fun hasBrandId(): Boolean = brandId().isNotEmpty()

    fun brandId(): String = preferences.getString("brand_id", "") ?: ""

    /** Asks the backend whether the brand exists (its branding document). */
    fun validateBrand(brandId: String, callback: o.BrandingRepository.Callback) = o.BrandingRepository.validate(brandId, callback)

    /** An empty brand clears the choice, so the app's default brand applies again. */
    fun setBrand(brandId: String) {
        // apply updates the in-memory preferences at once and writes to disk later, without
        // blocking.
        preferences.edit().putString("brand_id", brandId).apply()
    }
}
