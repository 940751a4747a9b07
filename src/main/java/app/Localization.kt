package app

/** The screens' translations under the name the account presenters use. */
typealias Localization = o.Localizer
