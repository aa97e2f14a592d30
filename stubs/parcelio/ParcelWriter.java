// Stand-in for Play services' SafeParcelWriter: writes the safe-parcel format that ParcelReader reads.
package parcelio;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Consumer;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    // Writes a header whose size is patched by finishObjectHeader; with id 20293 it opens an object.
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    // A null value writes no field at all, so the reader keeps its default.
    private static void write(Parcel parcel, int id, Object value, Consumer<Parcel> writer) {
        // Play services' writers take a writeNull flag that writes an empty size-0 field for null;
        // these have no such flag, so a reader never sees a null field from them.
        if (value != null) {
            int start = beginHeader(parcel, id);
            writer.accept(parcel);
            finishObjectHeader(parcel, start);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        write(parcel, id, value, out -> out.writeString(value));
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value) {
        write(parcel, id, value, out -> out.writeStrongBinder(value));
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        write(parcel, id, value, out -> out.writeBundle(value));
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        write(parcel, id, value, out -> value.writeToParcel(out, flags));
    }

    // Count, then per element 0 for null or 1 and the element: the layout Parcel.createTypedArray reads.
    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags) {
        write(parcel, id, values, out -> {
            out.writeInt(values.length);
            for (T value : values) {
                if (value == null) {
                    out.writeInt(0);
                } else {
                    out.writeInt(1);
                    value.writeToParcel(out, flags);
                }
            }
        });
    }
}
