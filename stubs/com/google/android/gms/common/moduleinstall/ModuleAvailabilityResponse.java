// Stand-in for Play services' ModuleAvailabilityResponse: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.moduleinstall;

/**
 * Unlike Play services', no CREATOR here.
 */
public final class ModuleAvailabilityResponse {
    public final int a;
    public final boolean b;

    public ModuleAvailabilityResponse(int a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
