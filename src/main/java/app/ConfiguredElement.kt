package app

import com.prirero.android.models.AppScriptInfo

/** An element with its config (an image's size, title and overlay). */
abstract class ConfiguredElement(id: String, action: AppScriptInfo?, config: o.ConfigBase) : Element(id, action)
