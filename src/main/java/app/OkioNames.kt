/*
 * These are aliases only: each name is the okio type itself, so values pass between them freely.
 */
package app

typealias SourceReference = okio.Path
typealias BufferedDataSource = okio.BufferedSource
typealias DataSource = okio.Source
typealias DelegatingDataSource = okio.ForwardingSource
typealias DataBuffer = okio.Buffer
