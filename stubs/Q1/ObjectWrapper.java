// Stand-in for Play services' IObjectWrapper (dynamic): an object passed across a binder.
package Q1;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    // The local object when the binder lives in this process, otherwise a handle over the binder.
    static RemoteObjectHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        return local instanceof RemoteObjectHandle ? (RemoteObjectHandle) local : () -> binder;
    }
}
