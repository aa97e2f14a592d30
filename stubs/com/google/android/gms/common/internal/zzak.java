// Stand-in for Play services' internal parcelable zzak: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.internal;

public final class zzak {
    public final int a;

    public zzak(int a) {
        this.a = a;
    }
}
