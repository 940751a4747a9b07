package o

/** What [ActivationFormView.getOverlap] gives for a position; nothing implements or calls it. */
interface Overlap
