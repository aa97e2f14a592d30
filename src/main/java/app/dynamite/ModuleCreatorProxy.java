/*
 * Client-side binder proxy that asks a remote creator for a module object in four ways. Each
 * method obtains a request parcel from RemoteCreatorStub and writes a wrapped object, a name and
 * an int, or a 0/1 boolean plus a long. It sends the parcel under its transaction code and turns
 * the reply's strong binder into a RemoteObjectHandle before recycling the reply. The field order
 * and the codes 2, 4, 7 and 8 must match what the remote side reads.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import Q1.ObjectWrapper;
import Q1.RemoteObjectHandle;
import S1.RemoteCreatorStub;
import T1.ParcelUtil;

public final class ModuleCreatorProxy extends RemoteCreatorStub
{
  public ModuleCreatorProxy(IBinder paramIBinder, String paramString, int paramInt)
  {
    super(paramIBinder, paramString, paramInt);
  }

  public final RemoteObjectHandle createModule(ObjectWrapper paramObjectWrapper, String paramString, int paramInt)
    throws RemoteException
  {
    Parcel localParcel = obtainRequest();
    ParcelUtil.writeStrongInterface(localParcel, paramObjectWrapper);
    localParcel.writeString(paramString);
    localParcel.writeInt(paramInt);
    // Transaction code 2. The method declares RemoteException, so a failed call reaches the
    // caller.
    Parcel replyParcel = transactAndReadReply(localParcel, 2);
    RemoteObjectHandle handle = ObjectWrapper.asInterface(replyParcel.readStrongBinder());
    // The binder was already read out, so recycling the reply does not affect the returned handle.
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
    // The second wrapper is written after the int, so under code 8 the remote side reads it last.
    ParcelUtil.writeStrongInterface(localParcel, paramObjectWrapper2);
    Parcel replyParcel = transactAndReadReply(localParcel, 8);
    RemoteObjectHandle handle = ObjectWrapper.asInterface(replyParcel.readStrongBinder());
    replyParcel.recycle();
    return handle;
  }

  public final RemoteObjectHandle createModuleLegacy(ObjectWrapper paramObjectWrapper1, String paramString, int paramInt)
    throws RemoteException
  {
    Parcel localParcel = obtainRequest();
    ParcelUtil.writeStrongInterface(localParcel, paramObjectWrapper1);
    localParcel.writeString(paramString);
    localParcel.writeInt(paramInt);
    Parcel replyParcel = transactAndReadReply(localParcel, 4);
    RemoteObjectHandle handle = ObjectWrapper.asInterface(replyParcel.readStrongBinder());
    replyParcel.recycle();
    return handle;
  }

  public final RemoteObjectHandle createModuleWithTimeout(ObjectWrapper paramObjectWrapper, String paramString, boolean paramBoolean, long paramLong)
    throws RemoteException
  {
    Parcel localParcel = obtainRequest();
    ParcelUtil.writeStrongInterface(localParcel, paramObjectWrapper);
    localParcel.writeString(paramString);
    // The boolean is sent as an int, with true as 1 and false as 0.
    localParcel.writeInt(paramBoolean ? 1 : 0);
    localParcel.writeLong(paramLong);
    Parcel replyParcel = transactAndReadReply(localParcel, 7);
    RemoteObjectHandle handle = ObjectWrapper.asInterface(replyParcel.readStrongBinder());
    replyParcel.recycle();
    return handle;
  }
}
