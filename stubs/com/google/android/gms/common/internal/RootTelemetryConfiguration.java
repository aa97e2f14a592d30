// Stand-in for Play services' RootTelemetryConfiguration: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import app.parcel.ServiceParcelCreator;

/**
 * Not Parcelable, unlike Play services' class: no writeToParcel.
 */
public final class RootTelemetryConfiguration {
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR = new ServiceParcelCreator(16);
    public final int a;
    public final boolean b;
    public final boolean c;
    public final int d;
    public final int e;

    public RootTelemetryConfiguration(int a, boolean b, boolean c, int d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
