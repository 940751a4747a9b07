/*
 * Device contract exposing id, descriptor, capabilities and kind, and registering callbacks
 * together with a supplied Executor.
 */
package o;

import java.util.concurrent.Executor;

public interface DeviceInfo extends BasicDeviceInfo {
   String getId();

   void addCallback(Executor executor, DeviceCallback callback);

   DeviceDescriptors.Descriptor getDescriptor();

   DeviceCapabilities getCapabilities();

   void removeCallback(DeviceCallback callback);

   Integer getKind();
}
