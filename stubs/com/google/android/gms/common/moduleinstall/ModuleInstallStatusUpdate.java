// Stand-in for Play services' ModuleInstallStatusUpdate: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.moduleinstall;

/**
 * Unlike Play services', not Parcelable and no CREATOR.
 */
public final class ModuleInstallStatusUpdate {
    public final int a;
    public final int b;
    public final Long c;
    public final Long d;
    public final int e;

    public ModuleInstallStatusUpdate(int a, int b, Long c, Long d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
