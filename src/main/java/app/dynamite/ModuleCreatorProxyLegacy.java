/*
 * Same request pattern as ModuleCreatorProxy, but both calls here send wrapper, string, int and
 * wrapper, under codes 2 and 3. Code 2 carries a fourth field here and not in the other proxy.
 * Callers must therefore use the proxy that matches the remote interface, or the parcel arrives
 * laid out for the other one.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import Q1.ObjectWrapper;
import Q1.RemoteObjectHandle;
import S1.RemoteCreatorStub;
import T1.ParcelUtil;

public final class ModuleCreatorProxyLegacy extends RemoteCreatorStub
{
  public ModuleCreatorProxyLegacy(IBinder paramIBinder, String paramString, int paramInt)
  {
    super(paramIBinder, paramString, paramInt);
  }

  public final RemoteObjectHandle createModule(ObjectWrapper paramObjectWrapper1, String paramString, int paramInt, ObjectWrapper paramObjectWrapper2)
    throws RemoteException
  {
    Parcel localParcel = obtainRequest();
    ParcelUtil.writeStrongInterface(localParcel, paramObjectWrapper1);
    localParcel.writeString(paramString);
    localParcel.writeInt(paramInt);
    ParcelUtil.writeStrongInterface(localParcel, paramObjectWrapper2);
    Parcel replyParcel = transactAndReadReply(localParcel, 2);
    RemoteObjectHandle handle = ObjectWrapper.asInterface(replyParcel.readStrongBinder());
    replyParcel.recycle();
    return handle;
  }

  public final RemoteObjectHandle createModuleWithContext(ObjectWrapper paramObjectWrapper1, String paramString, int paramInt, ObjectWrapper paramObjectWrapper2)
    throws RemoteException
  {
    Parcel localParcel = obtainRequest();
    ParcelUtil.writeStrongInterface(localParcel, paramObjectWrapper1);
    localParcel.writeString(paramString);
    localParcel.writeInt(paramInt);
    ParcelUtil.writeStrongInterface(localParcel, paramObjectWrapper2);
    // The payload is the same as createModule's. Only transaction code 3 tells the remote side
    // which call was meant.
    Parcel replyParcel = transactAndReadReply(localParcel, 3);
    RemoteObjectHandle handle = ObjectWrapper.asInterface(replyParcel.readStrongBinder());
    replyParcel.recycle();
    return handle;
  }
}
