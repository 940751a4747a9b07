package o

import androidx.lifecycle.Observer

/** An observer of a screen's LiveData: lifecycle's [Observer] under the name the presenters use. */
fun interface LiveDataObserver<T> : Observer<T>
