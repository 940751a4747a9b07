package o

/** One of the app-wide components that app.Injection holds; [LongTaskDetectorFactory] makes new ones. */
class LongTaskDetector
