// Stand-in for Play services' BitmapTeleporter: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.data;

import android.os.ParcelFileDescriptor;

public final class BitmapTeleporter {
    public final int a;
    public final ParcelFileDescriptor b;
    public final int c;

    public BitmapTeleporter(int a, ParcelFileDescriptor b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
