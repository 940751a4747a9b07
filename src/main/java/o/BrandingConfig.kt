/*
 * The private constructor leaves DEFAULT as the only instance; both getters ask the application
 * and DeepLinkConfig afresh on each call.
 */
package o

import app.PrireRoApplication

/** The app's brand as the activation requests name it: its branding name and the scheme of its deep links. */
class BrandingConfig private constructor() {
    fun brandingName(): String = PrireRoApplication.instance.brandingName()

    fun urlScheme(): String = DeepLinkConfig.scheme()

    companion object {
        @JvmField
        val DEFAULT = BrandingConfig()
    }
}
