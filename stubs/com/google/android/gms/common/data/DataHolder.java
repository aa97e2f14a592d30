// Stand-in for Play services' DataHolder: column names and cursor windows of a query result.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;

public final class DataHolder {
    public final int a;
    public final String[] b;
    // Column name to index and each window's first row; ServiceParcelCreator fills both.
    public Bundle c;
    public final CursorWindow[] d;
    public final int e;
    public final Bundle f;
    public int[] g;

    public DataHolder(int a, String[] b, CursorWindow[] d, int e, Bundle f) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
