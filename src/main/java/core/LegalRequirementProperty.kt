/*
 * isFromClass starts as null and is exposed to Java as a public field, while the setter accepts
 * only non-null strings.
 */
package core

import common.AnalyticProperty

class LegalRequirementProperty : AnalyticProperty() {
    @JvmField
    var isFromClass: String? = null

    fun setIsFromClass(isFromClass: String) {
        this.isFromClass = isFromClass
    }
}
