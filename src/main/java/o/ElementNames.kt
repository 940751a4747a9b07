package o

typealias BaseElement = app.Element
typealias ActionElement = app.Element
