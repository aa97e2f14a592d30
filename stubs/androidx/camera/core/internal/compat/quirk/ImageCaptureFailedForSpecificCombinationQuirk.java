// Stands in for CameraX's core quirk of devices whose image capture fails in some stream combinations.
package androidx.camera.core.internal.compat.quirk;

/**
 * Empty here, while CameraX's class implements Quirk.
 */
public final class ImageCaptureFailedForSpecificCombinationQuirk {
}
