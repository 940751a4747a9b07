package o

/**
 * The ripple container's map of indications to their host views (material's internal RippleHostMap); ZeroSizeGroup only
 * creates it.
 */
internal class HostViewMap
