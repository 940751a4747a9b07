/*
 * The private constructor leaves Holder as the only entry point, and because prepare has an empty
 * body, calling it only loads Holder.
 */
package app

/**
 * The defaults that a push without a title falls back on.
 */
class TitleDefaults private constructor() {

    object Holder {
        fun prepare() {
        }
    }
}
