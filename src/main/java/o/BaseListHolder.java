package o;

/** Base of the list holders. */
public abstract class BaseListHolder {
}
