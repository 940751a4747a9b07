/*
 * Callback for updates that carry no payload, a string, or UpdateData.
 */
package o;

public interface UpdateListener {
   void onUpdate();

   void onUpdate(String value);

   void onUpdate(UpdateData data);
}
