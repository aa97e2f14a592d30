// Stand-in for Play services' internal parcelable zak (sign-in response): status b and resolve-account response c.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

public final class zak {
    public final ConnectionResult b;
    public final zav c;

    public zak(ConnectionResult b, zav c) {
        this.b = b;
        this.c = c;
    }
}
