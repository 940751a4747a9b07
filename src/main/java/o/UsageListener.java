package o;

/**
 * Single-method listener that receives two int values on each change notification.
 */
public interface UsageListener {
   void onChanged(int first, int second);
}
