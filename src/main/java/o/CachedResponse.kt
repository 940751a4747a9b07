/*
 * Data class of an endpoint, appEIDPID and params hash with an optional response JSON string;
 * equality compares all four.
 */
package o

data class CachedResponse(
    val endPoint: String,
    val appEIDPID: String,
    val paramsHash: Int,
    val responseJson: String?
)
