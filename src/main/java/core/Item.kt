package core

/** An item that a `Callback` is told was selected, with its value. */
interface Item
