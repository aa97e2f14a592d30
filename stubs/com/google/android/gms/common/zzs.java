// Stand-in for Play services' internal parcelable zzs: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common;

import android.os.IBinder;

public final class zzs {
    public final String a;
    public final IBinder b;
    public final boolean c;
    public final boolean d;

    public zzs(String a, IBinder b, boolean c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
