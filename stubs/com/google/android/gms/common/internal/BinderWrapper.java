// Stand-in for Play services' BinderWrapper: a parcel that carries one binder.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class BinderWrapper {
    public final IBinder a;

    public BinderWrapper(Parcel parcel) {
        this.a = parcel.readStrongBinder();
    }
}
