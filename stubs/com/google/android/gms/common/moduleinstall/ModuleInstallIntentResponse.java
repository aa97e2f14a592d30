// Stand-in for Play services' ModuleInstallIntentResponse: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.moduleinstall;

import android.app.PendingIntent;

/**
 * Unlike Play services', no CREATOR here.
 */
public final class ModuleInstallIntentResponse {
    public final PendingIntent a;

    public ModuleInstallIntentResponse(PendingIntent a) {
        this.a = a;
    }
}
