// Stand-in for Play services' ClientIdentity: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.internal;

public final class ClientIdentity {
    public final int a;
    public final String b;

    public ClientIdentity(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
