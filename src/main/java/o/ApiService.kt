package o

/** A Retrofit service of the app's API that [DatadogSdkInitializer] creates; no file calls an endpoint of it. */
interface ApiService
