// Stand-in for Play services' internal parcelable zaa: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.server.converter;

public final class zaa {
    public final int a;
    public final StringToIntConverter b;

    public zaa(int a, StringToIntConverter b) {
        this.a = a;
        this.b = b;
    }
}
