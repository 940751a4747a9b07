/*
 * Gives okio's Buffer, Timeout and Sink further names in this package.
 */
package o

typealias DataBuffer = okio.Buffer
typealias SourceBuffer = okio.Buffer
typealias ReadTimeout = okio.Timeout
typealias Timeout = okio.Timeout
typealias ByteSink = okio.Sink
