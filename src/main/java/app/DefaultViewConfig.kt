/*
 * Shared singleton ViewConfig built from a default-constructed Margin.
 */
package app

object DefaultViewConfig: ViewConfig(Margin())
