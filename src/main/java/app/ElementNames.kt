package app

typealias ViewConfig = o.ElementConfig
typealias Margin = o.ElementMargin
