package o

/** A Retrofit service of the app's API that [ClientBuilderProvider] creates; no file calls an endpoint of it. */
interface ClientBuilder
