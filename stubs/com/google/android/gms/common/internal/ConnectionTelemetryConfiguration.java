// Stand-in for Play services' ConnectionTelemetryConfiguration: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import app.parcel.ServiceParcelCreator;

/**
 * Holds six values read by ServiceParcelCreator case 20; unlike Play services' class, it has no
 * writeToParcel.
 */
public final class ConnectionTelemetryConfiguration {
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new ServiceParcelCreator(20);
    public final RootTelemetryConfiguration a;
    public final boolean b;
    public final boolean c;
    public final int[] d;
    public final int e;
    public final int[] f;

    public ConnectionTelemetryConfiguration(RootTelemetryConfiguration a, boolean b, boolean c, int[] d, int e, int[] f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
