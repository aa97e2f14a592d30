// Stand-in for Play services' internal parcelable zzq: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common;

public final class zzq {
    public final boolean a;
    public final String b;
    public final int c;
    public final int d;

    public zzq(boolean a, String b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
