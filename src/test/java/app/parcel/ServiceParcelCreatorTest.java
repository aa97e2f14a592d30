/*
 * Round-trips safe-parcel objects through ServiceParcelCreator, which picks a type by number. Each
 * Obj description is written with ParcelWriter in reversed field order, with an unknown field
 * mixed in. The creator for that type reads it back, and check uses reflection to compare each
 * named public field with what was written. check also confirms that newArray makes arrays of the
 * read object's class. Further cases cover defaults for absent fields, DataHolder's column map,
 * the two types without a header, and reading back what writeGetServiceRequest writes.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.GetServiceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.List;

import parcelio.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class ServiceParcelCreatorTest {
    // One safe-parcel object: the creator type that reads it, then (field name, id, value) triples.
    static final class Obj {
        final int type;
        /**
         * Length is a multiple of 3: the name is at f, the id at f+1 and the value at f+2.
         */
        final Object[] fields;

        Obj(int type, Object[] fields) {
            this.type = type;
            this.fields = fields;
        }
    }

    static Obj o(int type, Object... fields) {
        return new Obj(type, fields);
    }

    // Fields go out last to first with an unknown id 99 among them, so the reader must place each by
    // its id and skip the one it does not know.
    static void write(Parcel p, Obj obj) {
        // The start returned here is handed to finishObjectHeader, which closes the object, so
        // every begin is matched by one finish on the same parcel.
        int start = ParcelWriter.beginHeader(p, 20293);
        // Walks the triples from last to first; with three fields f takes 6, 3 and then 0, and
        // with none the loop never runs, giving an empty object.
        for (int f = obj.fields.length - 3; f >= 0; f -= 3) {
            field(p, (Integer) obj.fields[f + 1], obj.fields[f + 2]);
            // True only on the first pass, so id 99 is written once, right after the last listed
            // field.
            if (f == obj.fields.length - 3) {
                ParcelWriter.writeString(p, 99, "unknown");
            }
        }
        ParcelWriter.finishObjectHeader(p, start);
    }

    static void field(Parcel p, int id, Object v) {
        // Integer and Boolean both use a 4-byte header, with booleans written as 1 or 0; Long uses
        // 8.
        if (v instanceof Integer || v instanceof Boolean) {
            ParcelWriter.writeHeader(p, id, 4);
            p.writeInt(v instanceof Boolean ? ((Boolean) v ? 1 : 0) : (Integer) v);
        } else if (v instanceof Long) {
            ParcelWriter.writeHeader(p, id, 8);
            p.writeLong((Long) v);
        } else if (v instanceof String) {
            ParcelWriter.writeString(p, id, (String) v);
        } else if (v instanceof Bundle) {
            ParcelWriter.writeBundle(p, id, (Bundle) v);
        } else if (v instanceof IBinder) {
            ParcelWriter.writeIBinder(p, id, (IBinder) v);
        } else if (v instanceof Parcelable) {
            ParcelWriter.writeParcelable(p, id, (Parcelable) v, 0);
        } else {
            // Everything else goes in a nested block under the field id, closed by
            // finishObjectHeader below.
            int start = ParcelWriter.beginHeader(p, id);
            if (v instanceof Obj) {
                write(p, (Obj) v);
            } else if (v instanceof int[]) {
                p.writeIntArray((int[]) v);
            } else if (v instanceof String[]) {
                p.writeStringArray((String[]) v);
            } else {
                // Obj[] or List<Obj>: the typed-array layout, count then a marker and each object.
                Object[] items = v instanceof List ? ((List<?>) v).toArray() : (Object[]) v;
                p.writeInt(items.length);
                for (Object item : items) {
                    // Each element is preceded by 1, the marker the reader expects before an
                    // object in the typed-array layout.
                    p.writeInt(1);
                    write(p, (Obj) item);
                }
            }
            ParcelWriter.finishObjectHeader(p, start);
        }
    }

    static Object read(Obj obj) {
        Parcel p = Parcel.obtain();
        write(p, obj);
        p.setDataPosition(0);
        // The creator gets a new instance for the row's type, so a wrong type number reads the
        // bytes with the wrong field map.
        Object read = new ServiceParcelCreator(obj.type).createFromParcel(p);
        // Passes only if the creator used up the whole parcel, which shows it skipped id 99 and
        // read every nested block to its end.
        assertEquals(p.dataSize(), p.dataPosition());
        p.recycle();
        return read;
    }

    static void check(Object got, Obj obj) throws Exception {
        // newArray(2) must give an array of length 2 whose component class is exactly the class of
        // the read object.
        Object[] array = new ServiceParcelCreator(obj.type).newArray(2);
        assertEquals(2, array.length);
        assertSame(array.getClass().getComponentType(), got.getClass());
        for (int f = 0; f < obj.fields.length; f += 3) {
            Object expected = obj.fields[f + 2];
            Object actual = got.getClass().getField((String) obj.fields[f]).get(got);
            // Nested Obj values and Obj lists or arrays are checked recursively; for arrays and
            // lists, the read side may be either form.
            if (expected instanceof Obj) {
                check(actual, (Obj) expected);
            } else if (expected instanceof Obj[] || expected instanceof List) {
                Object[] items = expected instanceof List ? ((List<?>) expected).toArray() : (Object[]) expected;
                Object[] values = actual instanceof List ? ((List<?>) actual).toArray() : (Object[]) actual;
                assertEquals(items.length, values.length);
                for (int i = 0; i < items.length; i++) {
                    check(values[i], (Obj) items[i]);
                }
            } else if (expected instanceof Bundle) {
                // Bundle has no value equality, so it is compared through its k entry.
                assertEquals(((Bundle) expected).getString("k"), ((Bundle) actual).getString("k"));
            } else {
                // deepToString lets int and String arrays compare by content; the message, such as
                // 12.i, names the type and field that failed.
                assertEquals(obj.type + "." + obj.fields[f], Arrays.deepToString(new Object[] {expected}),
                        Arrays.deepToString(new Object[] {actual}));
            }
        }
    }

    @Test
    public void eachTypeReadsItsFieldsBackAndMakesArraysOfItsClass() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Binder binder = new Binder();
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 1, new Intent("x"),
                PendingIntent.FLAG_IMMUTABLE);
        // root is also nested as a field value in rows 19 and 20, so type 16 is read both directly
        // and inside other objects.
        Obj root = o(16, "a", 1, 1, "b", 2, true, "c", 3, true, "d", 4, 4, "e", 5, 5);
        Obj[] rows = {
            o(0, "a", 1, 7, "b", 2, 8, "c", 3, bundle),
            o(1, "a", 1, 1, "b", 2, 4, "c", 3, intent, "d", 4, "msg"),
            o(2, "b", 1, "name", "c", 2, 3, "a", 3, 5L),
            o(3, "a", 1, "pkg", "b", 2, true, "c", 3, false, "d", 4, binder, "e", 5, true, "f", 6, true),
            o(4, "a", 1, true, "b", 2, "s", "c", 3, 5, "d", 4, 6),
            o(5, "a", 1, "s", "b", 2, binder, "c", 3, true, "d", 4, true),
            o(6, "a", 1, 1, "b", 2, "scope"),
            o(7, "a", 1, 8, "b", 2, "st", "c", 3, intent, "d", 4, o(1, "b", 2, 4)),
            o(8, "a", 1, 1, "c", 3, 2),
            o(10, "a", 1, 3, "b", 2, "pkg"),
            o(11, "b", 1, 1, "a", 2, List.of(o(12, "a", 1, 1, "i", 9, 9), o(12, "f", 6, "m"))),
            o(12, "a", 1, 1, "b", 2, 2, "c", 3, 3, "d", 4, 4L, "e", 5, 5L, "f", 6, "m", "g", 7, "n", "h", 8, 8,
                    "i", 9, 9),
            o(13, "a", 1, 1, "b", 2, new Account("n", "t"), "c", 3, 3),
            o(14, "a", 1, 1, "b", 2, binder, "c", 3, o(1, "b", 2, 0), "d", 4, true, "e", 5, true),
            o(15, "a", 1, 1, "b", 2, 2, "c", 3, 3, "d", 4, new Obj[] {o(6, "b", 2, "s")}),
            root,
            o(17, "a", 1, 7),
            o(19, "a", 1, bundle, "b", 2, new Obj[] {o(2, "b", 1, "f")}, "c", 3, 3, "d", 4, o(20, "a", 1, root)),
            o(20, "a", 1, root, "b", 2, true, "c", 3, true, "d", 4, new int[] {1}, "e", 5, 5, "f", 6, new int[] {2}),
            o(23, "b", 1, true, "a", 2, 2),
            o(24, "a", 1, intent),
            o(25, "a", 1, 1, "b", 2, true),
            o(26, "a", 1, 1, "b", 2, 2, "c", 3, 3L, "d", 4, 4L, "e", 5, 5),
            o(27, "a", 1, 1, "c", 2, "s", "b", 3, 3),
            o(28, "a", 1, 1, "b", 2, o(29, "a", 1, 2)),
            o(-1, "a", 1, 1),
        };
        for (Obj row : rows) {
            check(read(row), row);
        }
        // Defaults of absent fields: Feature's version and MethodInvocation's field 9 are -1.
        check(read(o(2)), o(2, "a", 0, -1L));
        check(read(o(12)), o(12, "i", 0, -1));

        // DataHolder maps each column to its index; the windows themselves need native code.
        Obj holder = o(9, "a", 1000, 1, "b", 1, new String[] {"x", "y"}, "d", 2, new Obj[0], "e", 3, 3, "f", 4, bundle);
        // The same description is written and read, then checked like any other row.
        DataHolder data = (DataHolder) read(holder);
        check(data, holder);
        // y is second in the column array, so its index is 1.
        assertEquals(1, data.c.getInt("y"));
        assertEquals(0, data.g.length);

        // The two types with no header read straight from the parcel.
        Parcel p = Parcel.obtain();
        // Both creators read from the same parcel in turn, 18 taking the binder and 22 the string,
        // so the write order must match the read order.
        p.writeStrongBinder(binder);
        p.writeString("name");
        p.setDataPosition(0);
        check(new ServiceParcelCreator(18).createFromParcel(p), o(18, "a", 0, binder));
        check(new ServiceParcelCreator(22).createFromParcel(p), o(22, "className", 0, "name"));
        p.recycle();
    }

    @Test
    public void writtenServiceRequestReadsBackThroughType21() {
        Scope[] scopes = {new Scope(1, "email")};
        Feature[] features = {new Feature(3L, "f", 2)};
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Binder binder = new Binder();
        Account account = new Account("n", "t");
        // One array argument is null; the last assert checks what the reader does when it finds no
        // field for it.
        GetServiceRequest request = new GetServiceRequest(6, 12451000, 4, "pkg", binder, scopes, bundle, account,
                features, null, true, 7, false, "tag");
        Parcel p = Parcel.obtain();
        ServiceParcelCreator.writeGetServiceRequest(request, p, 0);
        p.setDataPosition(0);
        GetServiceRequest read = (GetServiceRequest) new ServiceParcelCreator(21).createFromParcel(p);
        p.recycle();
        // Compared as one array so a single failure shows every field; the bundle is compared
        // through its k value.
        assertArrayEquals(new Object[] {6, 12451000, 4, "pkg", binder, bundle.getString("k"), account, true, 7, false, "tag"},
                new Object[] {read.a, read.b, read.c, read.d, read.e, read.g.getString("k"), read.h, read.Y, read.Z,
                        read.c0, read.d0});
        assertEquals("email", read.f[0].b);
        assertArrayEquals(new Object[] {3L, "f", 2}, new Object[] {read.i[0].a, read.i[0].b, read.i[0].c});
        // A null array is not written, so the reader keeps its default.
        assertSame(GetServiceRequest.f0, read.X);
    }
}
