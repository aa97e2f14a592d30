// Stand-in for Play services' ModuleInstallResponse: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.moduleinstall;

/**
 * Unlike Play services', no CREATOR here.
 */
public final class ModuleInstallResponse {
    public final int a;
    public final boolean b;

    public ModuleInstallResponse(int a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
