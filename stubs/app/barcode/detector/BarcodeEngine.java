// Stand-in for ML Kit's on-device barcode detector engine (native); it holds no native resources.
package app.barcode.detector;

public class BarcodeEngine {
    public void close() {
    }
}
