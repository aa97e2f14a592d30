// Stand-in for Play services' Status: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;

public final class Status {
    public final int a;
    public final String b;
    public final PendingIntent c;
    public final ConnectionResult d;

    public Status(int a, String b, PendingIntent c, ConnectionResult d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
