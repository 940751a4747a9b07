/*
 * An AnalyticProperty that carries one URL string as a final field readable from Java.
 */
package core

import common.AnalyticProperty

class UrlProperty(@JvmField val url: String) : AnalyticProperty()
