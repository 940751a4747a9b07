/*
 * BaseElement and ActionElement both name app.Element, so the two can be used interchangeably.
 */
package o

typealias BaseElement = app.Element
typealias ActionElement = app.Element
typealias ImageElement = app.ImageElement
typealias Margin = ElementMargin
