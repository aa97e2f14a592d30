// Stand-in for Play services' internal parcelable zax: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Scope;

public final class zax {
    public final int a;
    public final int b;
    public final int c;
    public final Scope[] d;

    public zax(int a, int b, int c, Scope[] d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
