// Stand-in for Play services' GoogleSignInOptionsExtensionParcelable: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

public final class GoogleSignInOptionsExtensionParcelable {
    public final int a;
    public final int b;
    public final Bundle c;

    public GoogleSignInOptionsExtensionParcelable(int a, int b, Bundle c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
