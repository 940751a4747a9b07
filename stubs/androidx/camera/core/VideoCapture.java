// Stand-in for CameraX's core.VideoCapture use case (gone from the served camera-core 1.5.3); only held as a key.
package androidx.camera.core;

/**
 * No members here, unlike CameraX's VideoCapture use case, which records video.
 */
public final class VideoCapture {
}
