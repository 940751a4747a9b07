/*
 * A request's state: Success, Error or Loading; covariance in T lets Loading fit any NetworkResult
 * type.
 */
package com.prirero.android.models.result

sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()

    data class Error<out T>(val exception: Exception, val httpCode: Int? = null) : NetworkResult<T>() {
        /**
         * A Throwable that is not an Exception is wrapped as the cause of a new Exception.
         */
        constructor(throwable: Throwable, httpCode: Int?) : this(throwable as? Exception ?: Exception(throwable), httpCode)
    }

    object Loading : NetworkResult<Nothing>()
}
