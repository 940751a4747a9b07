/*
 * Every field has a default, so each class has a no-argument constructor, and an object missing
 * keys still builds with empty strings and lists.
 */
package com.prirero.android.attributions.data

/** The app's open-source components and their licence, copyright and notice texts, as the licenses.json asset lists them (snake_case keys). */
data class BlackDuckLicenses(
    val componentLicenses: List<ComponentLicense> = emptyList(),
    val licenseTexts: List<LicenseText> = emptyList(),
    val componentCopyrightTexts: List<ComponentCopyrightText> = emptyList(),
    val componentNoticeTexts: List<ComponentNoticeText> = emptyList(),
)

/**
 * Equality covers name and version together, so two versions of one project are different
 * components.
 */
data class Component(val projectName: String = "", val version: String = "")

data class ComponentLicense(val component: Component = Component(), val licenseName: String = "")

data class LicenseText(val text: String = "", val components: List<Component> = emptyList())

data class ComponentCopyrightText(val componentProjectName: String = "", val copyrightTexts: List<String> = emptyList())

data class ComponentNoticeText(val componentProjectName: String = "", val noticeText: String = "")
