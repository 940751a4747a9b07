/*
 * Keeps a registry of cameras keyed by id. It is filled once from the source's id list and read
 * back as a copied snapshot, and one lock guards every access to that map. The companion adds two
 * static helpers: one combines a phase with an InputPhase, and the other unwraps an item's data.
 */
package o

import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.camera.core.impl.CameraInternal

class CameraRepository {
    private val lock = Any()
    /**
     * The map keeps insertion order, so snapshots list cameras in the order their ids were
     * returned.
     */
    private val cameras = linkedMapOf<String, CameraInternal>()
    private val cameraSet = hashSetOf<CameraInternal>()

    companion object {
        @JvmStatic
        fun withPhase(phase: ContentOwner, value: Any): ContentOwner =
            phase.combine(InputPhase(value, if (TabColor.isEnabled()) ({ }) else TabColor.defaultAction()))

        /** Returns the value of the item's data when it is a [ValueHolder], else null. */
        @JvmStatic
        fun unwrap(item: MeasurableItem): Any? {
            return (item.getData() as? ValueHolder<*>)?.value()
        }
    }

    val allCameras: LinkedHashSet<CameraInternal>
        get() = synchronized(lock) { LinkedHashSet(cameras.values) }

    @Throws(InitializationException::class)
    fun initialize(cameraFactory: SearchView) {
        synchronized(lock) {
            try {
                for (id in cameraFactory.getCameraIds()) {
                    // A repeated id replaces the camera stored earlier under it.
                    cameras[id] = cameraFactory.getCamera(id)
                }
            } catch (e: CameraUnavailableException) {
                // Cameras added before the failing id stay in the map.
                throw InitializationException(e)
            }
        }
    }
}
