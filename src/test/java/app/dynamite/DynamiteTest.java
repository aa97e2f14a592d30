/*
 * Checks the dynamite module code: proxies that send module-creation calls over a Binder under
 * different transaction codes, the loader thread whose context class loader is handed out, and
 * DynamiteLog's level floor. A local Binder answers each transaction by recording its contents as
 * text and replying with one shared handle, so each proxy call can be compared as a string. Static
 * loader and log fields are changed in place, and the log test restores its level afterwards.
 */
package app.dynamite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import Q1.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class DynamiteTest {
    static final String DESCRIPTOR = "test.IModuleCreator";
    final IBinder first = new Binder();
    final IBinder second = new Binder();
    final IBinder handle = new Binder();
    final ObjectWrapper wrapper1 = () -> first;
    final ObjectWrapper wrapper2 = () -> second;
    final List<String> calls = new ArrayList<>();

    // Records what each transaction carries and replies with the handle, or with an error when asked.
    final Binder remote = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface rejects a transaction whose interface token is not DESCRIPTOR, so
            // every proxy call must write it first.
            data.enforceInterface(DESCRIPTOR);
            // Fields are read in the order the proxies write them: module wrapper binder, module
            // name, then an int. The binder is compared to first by identity.
            String call = code + " " + (data.readStrongBinder() == first) + " " + data.readString() + " ";
            // Code 7 adds a long after the int. Other codes may end with a second wrapper binder,
            // and dataAvail shows whether one was sent.
            call += code == 7 ? data.readInt() + " " + data.readLong()
                    : data.readInt() + (data.dataAvail() > 0 ? " " + (data.readStrongBinder() == second) : "");
            calls.add(call);
            // A name containing "bad" makes the reply carry an exception instead of the handle.
            if (call.contains("bad")) {
                reply.writeException(new IllegalStateException("refused"));
            } else {
                reply.writeNoException();
                reply.writeStrongBinder(handle);
            }
            return true;
        }
    };

    @Test
    public void proxiesSendArgumentsUnderTheirCodesAndReturnTheReplyHandle() throws Exception {
        ModuleCreatorProxy proxy = new ModuleCreatorProxy(remote, DESCRIPTOR, 0);
        ModuleCreatorProxyLegacy legacy = new ModuleCreatorProxyLegacy(remote, DESCRIPTOR, 0);
        assertSame(handle, proxy.createModule(wrapper1, "m", 1).asBinder());
        assertSame(handle, proxy.createModuleLegacy(wrapper1, "m", 2).asBinder());
        assertSame(handle, proxy.createModuleWithTimeout(wrapper1, "m", true, 9L).asBinder());
        assertSame(handle, proxy.createModuleWithContext(wrapper1, "m", 3, wrapper2).asBinder());
        assertSame(handle, legacy.createModule(wrapper1, "m", 4, wrapper2).asBinder());
        assertSame(handle, legacy.createModuleWithContext(wrapper1, "m", 5, wrapper2).asBinder());
        // Each entry is code, first-wrapper match, name, int and the extra field.
        // createModuleWithTimeout sends true as 1 and the timeout 9 under code 7. Both proxy
        // classes use code 2, but the legacy one also sends the second wrapper.
        assertEquals(List.of("2 true m 1", "4 true m 2", "7 true m 1 9", "8 true m 3 true", "2 true m 4 true",
                "3 true m 5 true"), calls);
        // An exception written into the reply is thrown to the caller.
        assertThrows(IllegalStateException.class, () -> proxy.createModule(wrapper1, "bad", 1));
    }

    @Test
    public void loaderStartsOneThreadAndReturnsItsClassLoaderLater() {
        // The first lookup starts the loader thread but yields null, because that thread has no
        // context class loader yet.
        assertNull(DynamiteLog.getDynamiteClassLoader());
        Thread thread = DynamiteLog.loaderThread;
        assertEquals("GmsDynamite", thread.getName());
        assertEquals("dynamiteLoader", thread.getThreadGroup().getName());
        ClassLoader loader = new ClassLoader() {
        };
        thread.setContextClassLoader(loader);
        assertSame(loader, DynamiteLog.getDynamiteClassLoader());
        // A fresh lookup finds the running thread by name instead of starting another.
        DynamiteLog.loaderThread = null;
        DynamiteLog.dynamiteClassLoader = null;
        assertSame(loader, DynamiteLog.getDynamiteClassLoader());
        assertSame(thread, DynamiteLog.loaderThread);
    }

    @Test
    public void levelsBelowTheFloorPassOnlyWhenThePlatformEnablesTheTag() {
        // At the default floor of 3 a debug line is written; type 3 in the list below is
        // Log.DEBUG.
        DynamiteLog.debug("DynTag", "default floor");
        // Raising the floor to 5 blocks debug unless the platform reports the tag as loggable.
        // Error, above the floor, still passes.
        DynamiteLog.logLevel = 5;
        try {
            DynamiteLog.debug("DynTag", "blocked");
            DynamiteLog.info("DynTag", "info");
            DynamiteLog.error("DynTag", "error");
            assertFalse(DynamiteLog.isDebugEnabled("DynTag"));
            ShadowLog.setLoggable("DynTag", Log.DEBUG);
            DynamiteLog.debug("DynTag", "enabled");
        } finally {
            // Restored in finally so later tests see the default floor of 3.
            DynamiteLog.logLevel = 3;
        }
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DynTag")) {
            logged.add(item.type + " " + item.msg);
        }
        // Robolectric's platform check lets info through by default.
        assertEquals(List.of("3 default floor", "4 info", "6 error", "3 enabled"), logged);
    }
}
