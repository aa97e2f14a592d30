// Stand-in for Play services' ConnectionResult: a connection outcome, status code b (0 is success).
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcelable;

import app.parcel.ServiceParcelCreator;

public final class ConnectionResult {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new ServiceParcelCreator(1);
    public final int a;
    public final int b;
    public final PendingIntent c;
    public final String d;

    public ConnectionResult(int a, int b, PendingIntent c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public ConnectionResult(int b) {
        this(1, b, null, null);
    }

    // Logged when account resolution fails after sign-in.
    @Override
    public String toString() {
        // Prints the numeric code, while Play services' toString names it, such as SUCCESS.
        return "ConnectionResult{statusCode=" + b + ", resolution=" + c + ", message=" + d + "}";
    }
}
