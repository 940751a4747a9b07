/*
 * Jackson type token fixing ScanResult as the conversion target type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.qrscanner.ScanResult

class ScanResultTypeRef: TypeReference<ScanResult>()
