// Stand-in for Play services' TelemetryData: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.internal;

import java.util.ArrayList;

/**
 * Unlike Play services', no CREATOR here.
 */
public final class TelemetryData {
    public final ArrayList a;
    public final int b;

    public TelemetryData(ArrayList a, int b) {
        this.a = a;
        this.b = b;
    }
}
