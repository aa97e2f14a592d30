// Stand-in for ML Kit's log-event builder (minified into this package): the detector type and options of one event.
package androidx.appcompat.widget;

import app.barcode.vision.DetectorOptions;
import app.barcode.vision.DetectorType;

public final class E1 {
    public DetectorType c;
    public DetectorOptions d;

    public E1(int unused) {
    }
}
