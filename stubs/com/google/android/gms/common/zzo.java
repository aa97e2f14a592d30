// Stand-in for Play services' internal parcelable zzo: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common;

import android.os.IBinder;

public final class zzo {
    public final String a;
    public final boolean b;
    public final boolean c;
    public final IBinder d;
    public final boolean e;
    public final boolean f;

    public zzo(String a, boolean b, boolean c, IBinder d, boolean e, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
