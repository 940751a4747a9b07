package o

/** Carries values of type T. */
interface Carrier<T>
