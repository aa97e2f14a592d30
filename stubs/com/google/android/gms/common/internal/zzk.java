// Stand-in for Play services' internal parcelable zzk: ServiceParcelCreator fills its fields one by one.
package com.google.android.gms.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.Feature;

public final class zzk {
    public Bundle a;
    public Feature[] b;
    public int c;
    public ConnectionTelemetryConfiguration d;
}
