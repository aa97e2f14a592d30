// Stand-in for Play services' GetServiceRequest: the request sent to bind a Play service.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

/**
 * Holds the fourteen constructor values as given; unlike Play services' class, it is not
 * Parcelable and has no CREATOR.
 */
public final class GetServiceRequest {
    // Defaults the reader keeps when the scope or feature fields are absent.
    public static final Scope[] e0 = new Scope[0];
    public static final Feature[] f0 = new Feature[0];
    public final int a;
    public final int b;
    public final int c;
    public final String d;
    public final IBinder e;
    public final Scope[] f;
    public final Bundle g;
    public final Account h;
    public final Feature[] i;
    public final Feature[] X;
    public final boolean Y;
    public final int Z;
    public final boolean c0;
    public final String d0;

    public GetServiceRequest(int a, int b, int c, String d, IBinder e, Scope[] f, Bundle g, Account h, Feature[] i,
            Feature[] X, boolean Y, int Z, boolean c0, String d0) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.X = X;
        this.Y = Y;
        this.Z = Z;
        this.c0 = c0;
        this.d0 = d0;
    }
}
