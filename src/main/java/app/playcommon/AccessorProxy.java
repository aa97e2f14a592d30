/*
 * Wraps a remote binder with its interface descriptor; asBinder hands back that same binder, so
 * the proxy works wherever the IInterface is expected.
 */
package app.playcommon;

import android.os.IBinder;

import app.play.account.PlayScope;

/**
 * An account accessor that lives in another process, reached through its binder.
 */
public final class AccessorProxy implements PlayScope {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public AccessorProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
