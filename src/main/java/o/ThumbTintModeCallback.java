package o;

/** Callback of a thumb's tint mode. */
public interface ThumbTintModeCallback {
}
