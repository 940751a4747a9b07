package common

import o.Localizer

/** The video call as its dialogs reach it: the texts they show. */
object CallSession {
    fun strings(): Localizer = Localizer
}
