/*
 * Declares ErrorEvent as another name for RxJava's Flowable of the same element type.
 */
package o

typealias ErrorEvent<T> = io.reactivex.Flowable<T>
