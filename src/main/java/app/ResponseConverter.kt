package app

/** What [ResponseConverters.create] builds from its settings. */
interface ResponseConverter
