// Stand-in for Play services' MethodInvocation: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import app.parcel.ServiceParcelCreator;

/**
 * Not Parcelable, unlike Play services' class, so it has no writeToParcel.
 */
public final class MethodInvocation {
    public static final Parcelable.Creator<MethodInvocation> CREATOR = new ServiceParcelCreator(12);
    public final int a;
    public final int b;
    public final int c;
    public final long d;
    public final long e;
    public final String f;
    public final String g;
    public final int h;
    public final int i;

    public MethodInvocation(int a, int b, int c, long d, long e, String f, String g, int h, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
