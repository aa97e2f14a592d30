// Stand-in for Play services' FavaDiagnosticsEntity: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.server;

/**
 * Unlike Play services', no CREATOR here.
 */
public final class FavaDiagnosticsEntity {
    public final int a;
    public final int b;
    public final String c;

    public FavaDiagnosticsEntity(int a, int b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
