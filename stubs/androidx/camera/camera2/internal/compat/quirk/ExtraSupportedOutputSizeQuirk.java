// Stands in for CameraX's camera2 quirk of cameras that support output sizes they do not list.
package androidx.camera.camera2.internal.compat.quirk;

/**
 * Empty here, while CameraX's class implements Quirk.
 */
public final class ExtraSupportedOutputSizeQuirk {
}
