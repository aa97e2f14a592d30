/*
 * Reads and writes Android parcels for a set of platform, AndroidX and gms library types through
 * one Parcelable.Creator, where an integer index picks which type is built. Most branches of
 * createFromParcel read a tagged record through ParcelReader. They fetch an end position, walk
 * field headers up to it, keep each recognised value in a local, and pass those locals to the
 * target type's constructor. Branches 18 and 22 instead hand the whole parcel to a constructor
 * that reads it itself. newArray uses the same index to allocate arrays of the matching type. The
 * static writeGetServiceRequest produces the record that branch 21 reads back, so the two must
 * keep the same field ids.
 */
package app.parcel;

import parcelio.ParcelWriter;
import parcelio.ParcelReader;

import android.accounts.Account;
import android.app.PendingIntent;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.internal.zzak;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

import java.util.ArrayList;

// One creator for many parcelable types, selected by the type index given at construction.
public final class ServiceParcelCreator implements Parcelable.Creator {

    /**
     * Index that selects the branch in both createFromParcel and newArray. Because it is final,
     * one instance builds only one kind of object for its whole life. Indices 0 to 28 each have
     * their own branch in both switches. Any other value, including a negative one, falls to the
     * default branches, which build StringToIntConverter objects and arrays.
     */
    public final int type;

    /**
     * Stores the index without checking its range. An out-of-range value is not rejected here; it
     * simply reaches the default branches of both switch statements, so a wrong index shows up
     * only as objects of the wrong class.
     */
    public ServiceParcelCreator(int type)
    {
        this.type = type;

    }

    /**
     * Writes a GetServiceRequest using the same field ids that case 21 of createFromParcel reads:
     * 1 to 8 and 10 to 15, with no id 9. If an id changes here it must change there too. Otherwise
     * the reader passes that header to ParcelReader.skipUnknownField and the field keeps its default on the
     * reading side.
     */
    public static void writeGetServiceRequest(GetServiceRequest getServiceRequest, Parcel parcel, int flags)
    {
        // The value returned here is handed back to ParcelWriter.finishObjectHeader at the end, so every field
        // write has to stay between these two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Int fields 1 to 3 are each written as a writeHeader call followed by a raw
        // parcel.writeInt of the value, which is the shape ParcelReader.readInt consumes in branch
        // 21. Every int and boolean field in this method passes the same second argument 4 to
        // writeHeader, so a new int or boolean field should copy this pair of calls exactly.
        int field1 = getServiceRequest.a;
        // Holds the int written for field 14. It starts at 1 and is cleared to 0 below when the
        // flag is false, so true becomes 1 and false becomes 0, the same encoding the ternary
        // gives field 12. The local is declared here but used only by field 14.
        int field14Value = 1;
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(field1);
        int field2 = getServiceRequest.b;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(field2);
        int field3 = getServiceRequest.c;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(field3);
        // The string and binder fields 4 and 5 go through ParcelWriter helpers that take the field
        // id themselves, unlike the int fields above, which call writeHeader directly before
        // writing the raw value.
        ParcelWriter.writeString(parcel, 4, getServiceRequest.d);
        ParcelWriter.writeIBinder(parcel, 5, getServiceRequest.e);
        // Field 6 carries the scopes array, which branch 21 reads with Scope.CREATOR. The flags
        // passed into this method reach every typed-array and parcelable write, so they also apply
        // to the nested objects written for fields 6, 8, 10 and 11.
        ParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.f, flags);
        ParcelWriter.writeBundle(parcel, 7, getServiceRequest.g);
        // Field 8 is the account, which branch 21 reads with Account.CREATOR. The next write jumps
        // to id 10, so nothing in this method produces id 9, and the reader has no case for it
        // either.
        ParcelWriter.writeParcelable(parcel, 8, getServiceRequest.h, flags);
        // Fields 10 and 11 are the two Feature arrays. Branch 21 reads both with Feature.CREATOR,
        // and when either is absent it falls back to the same GetServiceRequest.f0 array. Writing
        // them in id order is not required by the reader, which dispatches on the id and accepts
        // any order.
        ParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.i, flags);
        ParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.X, flags);
        boolean field12 = getServiceRequest.Y;
        ParcelWriter.writeHeader(parcel, 12, 4);
        // Booleans travel as ints, with true written as 1 and false as 0, which
        // ParcelReader.readBoolean in branch 21 reads back into field12.
        parcel.writeInt(field12 ? 1 : 0);
        int field13 = getServiceRequest.Z;
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(field13);
        boolean field14 = getServiceRequest.c0;
        ParcelWriter.writeHeader(parcel, 14, 4);
        if (!field14) {
            field14Value = 0;
        }
        parcel.writeInt(field14Value);
        ParcelWriter.writeString(parcel, 15, getServiceRequest.d0);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

        /**
         * Builds one object from the parcel according to type and returns it as Object, so callers
         * must cast to the class of that branch. The constructor calls do not always take
         * arguments in field-id order; Feature, for example, gets field 3 first. When adding or
         * moving a field, match each local to its constructor position by reading the call, not by
         * the number in the local's name.
         */
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Every branch except 18 and 22 follows one pattern. It takes an end position, reads
            // headers while dataPosition is below end, dispatches on the field id, and then hands
            // end to ParcelReader.ensureAtEnd. A field absent from the parcel keeps the initial value of its
            // local. A field id seen twice keeps the last value read. Ids a branch does not list
            // go to ParcelReader.skipUnknownField instead of being dropped silently. The branches are not in
            // index order (27 and 28 sit before 11), but the switch matches by value, so the order
            // has no effect.
            switch (this.type) {
                case 0: {
                    // Branch 0 reads ids 1 and 2 as ints and id 3 as a Bundle. The test for the
                    // last id is inverted: a header that is not 1, 2 or 3 is skipped, and only the
                    // final else reads the bundle. Every if-chain branch below ends this way, so
                    // its highest listed id lives in the else part.
                    int end = ParcelReader.t(parcel);
                    Bundle bundle = null;
                    int field1 = 0;
                    int field2 = 0;
                    // The loop relies on each ParcelReader call moving dataPosition forward. If a
                    // call consumed nothing, the same position would be reread and the condition
                    // would stay true.
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        // Casting to char keeps only the low 16 bits of the header as the field
                        // id. For example, a header of 0x00080003 gives id 3 whatever the upper
                        // bits hold, so ids up to 65535 can be matched.
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 2) {
                            field2 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 3) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            bundle = ParcelReader.createBundle(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // A parcel with no known fields reaches this constructor as (0, 0, null), the
                    // initial values of the three locals.
                    return new GoogleSignInOptionsExtensionParcelable(field1, field2, bundle);
                }
                case 1: {
                    // Branch 1 builds a ConnectionResult from two ints, a PendingIntent rebuilt
                    // through PendingIntent.CREATOR and a string in field 4. The constructor takes
                    // them in id order 1 to 4, and the PendingIntent and the string stay null when
                    // their fields are missing.
                    int end = ParcelReader.t(parcel);
                    int field1 = 0;
                    int field2 = 0;
                    String field4 = null;
                    PendingIntent pendingIntent = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 2) {
                            field2 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 3) {
                            pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        } else if (fieldId != 4) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field4 = ParcelReader.createString(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ConnectionResult(field1, field2, pendingIntent, field4);
                }
                case 2: {
                    int end = ParcelReader.t(parcel);
                    int field2 = 0;
                    // Field 3 is a long that starts at -1 rather than 0. A Feature record without
                    // field 3 therefore carries -1 there, which can be told apart from an
                    // explicitly written 0.
                    long field3 = -1;
                    String field1 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.createString(parcel, header);
                        } else if (fieldId == 2) {
                            field2 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 3) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field3 = ParcelReader.readLong(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // The constructor order is field 3, field 1, field 2: the long first, then the
                    // string, then the int. This is not the order of the ids.
                    return new Feature(field3, field1, field2);
                }
                case 3: {
                    // Branch 3 uses a switch instead of an if chain but keeps the same read,
                    // dispatch and end check. It knows ids 1 to 6: a string in 1, a binder in 4
                    // and booleans in the rest. The default case sends any other id to
                    // skipUnknownField.
                    int end = ParcelReader.t(parcel);
                    String field1 = null;
                    IBinder binder = null;
                    boolean field2 = false;
                    boolean field3 = false;
                    boolean field5 = false;
                    boolean field6 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                field1 = ParcelReader.createString(parcel, header);
                                break;
                            case 2:
                                field2 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 3:
                                field3 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 4:
                                binder = ParcelReader.readIBinder(parcel, header);
                                break;
                            case 5:
                                field5 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 6:
                                field6 = ParcelReader.readBoolean(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // The six values reach zzo in id order 1 to 6, with the binder from field 4
                    // between the booleans from fields 3 and 5.
                    return new zzo(field1, field2, field3, binder, field5, field6);
                }
                case 4: {
                    // The locals are declared in a different order from the ids, but zzq receives
                    // them in id order 1 to 4: a boolean, a string and two ints. Field 1 starts as
                    // false and the ints start at 0.
                    int end = ParcelReader.t(parcel);
                    int field3 = 0;
                    String field2 = null;
                    boolean field1 = false;
                    int field4 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readBoolean(parcel, header);
                        } else if (fieldId == 2) {
                            field2 = ParcelReader.createString(parcel, header);
                        } else if (fieldId == 3) {
                            field3 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 4) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field4 = ParcelReader.readInt(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzq(field1, field2, field3, field4);
                }
                case 5: {
                    // Branch 5 reads a string, a binder and two booleans. Here the binder has id
                    // 2, unlike branch 3, where id 4 is the binder, so the ids are local to each
                    // branch.
                    int end = ParcelReader.t(parcel);
                    String field1 = null;
                    IBinder binder = null;
                    boolean field3 = false;
                    boolean field4 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.createString(parcel, header);
                        } else if (fieldId == 2) {
                            binder = ParcelReader.readIBinder(parcel, header);
                        } else if (fieldId == 3) {
                            field3 = ParcelReader.readBoolean(parcel, header);
                        } else if (fieldId != 4) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field4 = ParcelReader.readBoolean(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zzs(field1, binder, field3, field4);
                }
                case 6: {
                    // A Scope record carries an int in field 1 and a string in field 2. An empty
                    // record yields Scope(0, null).
                    int end = ParcelReader.t(parcel);
                    String field2 = null;
                    int field1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 2) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field2 = ParcelReader.createString(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new Scope(field1, field2);
                }
                case 7: {
                    // Status nests a PendingIntent in field 3 and a ConnectionResult in field 4,
                    // each rebuilt by its own type's CREATOR. Both stay null when absent, while
                    // the int and string default to 0 and null.
                    int end = ParcelReader.t(parcel);
                    String field2 = null;
                    ConnectionResult connectionResult = null;
                    int field1 = 0;
                    PendingIntent pendingIntent = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 2) {
                            field2 = ParcelReader.createString(parcel, header);
                        } else if (fieldId == 3) {
                            pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        } else if (fieldId != 4) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            connectionResult = ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new Status(field1, field2, pendingIntent, connectionResult);
                }
                case 8: {
                    // BitmapTeleporter takes a ParcelFileDescriptor from field 2 between two ints.
                    // If field 2 is missing, null is passed in its place.
                    int end = ParcelReader.t(parcel);
                    int field1 = 0;
                    ParcelFileDescriptor descriptor = null;
                    int field3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 2) {
                            descriptor = ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                        } else if (fieldId != 3) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field3 = ParcelReader.readInt(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new BitmapTeleporter(field1, descriptor, field3);
                }
                case 9: {
                    // Branch 9 reads column names, cursor windows, an int, a Bundle and field
                    // 1000. It then builds two lookup structures on the new holder, so the
                    // DataHolder is not complete until both loops below finish. Field 1000 is
                    // matched like any other id because the char cast keeps values up to 65535.
                    int end = ParcelReader.t(parcel);
                    int field3 = 0;
                    String[] names = null;
                    CursorWindow[] windows = null;
                    Bundle bundle = null;
                    int field1000 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            names = ParcelReader.createStringArray(parcel, header);
                        } else if (fieldId == 2) {
                            windows = ParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                        } else if (fieldId == 3) {
                            field3 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 4) {
                            bundle = ParcelReader.createBundle(parcel, header);
                        } else if (fieldId != 1000) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field1000 = ParcelReader.readInt(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // The constructor receives field 1000 first and field 3 fourth, neither of
                    // which is its read position.
                    DataHolder dataHolder = new DataHolder(field1000, names, windows, field3, bundle);
                    // Map each name to its index
                    dataHolder.c = new Bundle();
                    // Iterates over the holder's b array, not the local names array. A name listed
                    // twice ends up mapped to its last index because Bundle.putInt overwrites. For
                    // example, names {a, b, a} map a to 2 and b to 1.
                    int index = 0;
                    while (true) {
                        String[] holderNames = dataHolder.b;
                        if (index >= holderNames.length) {
                            break;
                        }
                        dataHolder.c.putInt(holderNames[index], index);
                        index++;
                    }
                    // Record the running row offset of each window
                    CursorWindow[] holderWindows = dataHolder.d;
                    // g gets one slot per window in d, so its length always equals the number of
                    // windows. An empty window array gives an empty g and leaves the loop body
                    // unrun.
                    dataHolder.g = new int[holderWindows.length];
                    int rowOffset = 0;
                    for (int w = 0; w < holderWindows.length; w++) {
                        dataHolder.g[w] = rowOffset;
                        // The shift corrects for a window whose start position differs from the
                        // running total. Example: window 0 starts at 0 with 10 rows, so g[0] is 0
                        // and the total becomes 10. Window 1 starts at 8 with 5 rows, so g[1] is
                        // 10, shift is 2 and the total becomes 10 + 5 - 2 = 13.
                        int shift = rowOffset - holderWindows[w].getStartPosition();
                        rowOffset += holderWindows[w].getNumRows() - shift;
                    }
                    return dataHolder;
                }

                case 10:
                {
                    // ClientIdentity reads an int in field 1 and a string in field 2 and receives
                    // them in that order. Missing values give 0 and null.
                    int end = ParcelReader.t(parcel);
                    int field1 = 0;
                    String field2 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 2) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field2 = ParcelReader.createString(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ClientIdentity(field1, field2);
                }
                case 27:
                {
                    // FavaDiagnosticsEntity receives field 1, then the int from field 3, then the
                    // string from field 2, so the two trailing arguments are swapped relative to
                    // their ids.
                    int end = ParcelReader.t(parcel);
                    int field1 = 0;
                    String field2 = null;
                    int field3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 2) {
                            field2 = ParcelReader.createString(parcel, header);
                        } else if (fieldId != 3) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field3 = ParcelReader.readInt(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new FavaDiagnosticsEntity(field1, field3, field2);
                }

                case 28: {
                    // zaa receives the int from field 1 and a StringToIntConverter rebuilt through
                    // StringToIntConverter.CREATOR. An absent field 2 leaves the converter null.
                    int end = ParcelReader.t(parcel);
                    int field1 = 0;
                    StringToIntConverter converter = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 2) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            converter = ParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zaa(field1, converter);
                }
                case 11:
                {
                    // TelemetryData takes the list from field 2 first and the int from field 1
                    // second. createTypedList rebuilds each element with MethodInvocation.CREATOR.
                    // If field 2 is missing, the list passed is null, not an empty list.
                    int end = ParcelReader.t(parcel);
                    ArrayList invocations = null;
                    int field1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 2) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            invocations = ParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new TelemetryData(invocations, field1);
                }
                case 12: {
                    // Field 9 starts at -1 while the other ints start at 0, so a MethodInvocation
                    // read without field 9 carries -1 there. The two strings stay null when
                    // absent.
                    int end = ParcelReader.t(parcel);
                    int field9 = -1;
                    int field1 = 0;
                    int field2 = 0;
                    int field3 = 0;
                    int field8 = 0;
                    String field6 = null;
                    String field7 = null;
                    // Fields 4 and 5 are longs and go through ParcelReader.readLong, the same call
                    // Feature uses for its long field 3.
                    long field4 = 0;
                    long field5 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                field1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                field2 = ParcelReader.readInt(parcel, header);
                                break;
                            case 3:
                                field3 = ParcelReader.readInt(parcel, header);
                                break;
                            case 4:
                                field4 = ParcelReader.readLong(parcel, header);
                                break;
                            case 5:
                                field5 = ParcelReader.readLong(parcel, header);
                                break;
                            case 6:
                                field6 = ParcelReader.createString(parcel, header);
                                break;
                            case 7:
                                field7 = ParcelReader.createString(parcel, header);
                                break;
                            case 8:
                                field8 = ParcelReader.readInt(parcel, header);
                                break;
                            case 9:
                                field9 = ParcelReader.readInt(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // All nine values go to the constructor in id order 1 to 9, matching the case
                    // labels above.
                    return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
                }
                case 13: {
                    // zat receives field 1, the Account from field 2, field 3, and then the
                    // GoogleSignInAccount from field 4. Both nested objects stay null when their
                    // ids do not appear.
                    int end = ParcelReader.t(parcel);
                    Account account = null;
                    GoogleSignInAccount signInAccount = null;
                    int field1 = 0;
                    int field3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 2) {
                            account = ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                        } else if (fieldId == 3) {
                            field3 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 4) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            signInAccount = ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zat(field1, account, field3, signInAccount);
                }

                case 14: {
                    // Branch 14 knows five ids: an int, a binder, a nested ConnectionResult and
                    // two booleans. It passes them to zav in that id order.
                    int end = ParcelReader.t(parcel);
                    int field1 = 0;
                    boolean field4 = false;
                    boolean field5 = false;
                    IBinder binder = null;
                    ConnectionResult connectionResult = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 2) {
                            binder = ParcelReader.readIBinder(parcel, header);
                        } else if (fieldId == 3) {
                            connectionResult = ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        } else if (fieldId == 4) {
                            field4 = ParcelReader.readBoolean(parcel, header);
                        } else if (fieldId != 5) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field5 = ParcelReader.readBoolean(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zav(field1, binder, connectionResult, field4, field5);
                }
                case 15: {
                    // zax takes three ints and then the Scope array read with Scope.CREATOR. The
                    // array is null, not empty, when field 4 is absent.
                    int end = ParcelReader.t(parcel);
                    Scope[] scopes = null;
                    int field1 = 0;
                    int field2 = 0;
                    int field3 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 2) {
                            field2 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 3) {
                            field3 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 4) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            scopes = ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new zax(field1, field2, field3, scopes);
                }
                case 16 :
                {
                    // RootTelemetryConfiguration gets an int, two booleans and two ints in id
                    // order 1 to 5. Any id above 5 goes to skipUnknownField.
                    int end = ParcelReader.t(parcel);
                    int field1 = 0;
                    boolean field2 = false;
                    boolean field3 = false;
                    int field4 = 0;
                    int field5 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 2) {
                            field2 = ParcelReader.readBoolean(parcel, header);
                        } else if (fieldId == 3) {
                            field3 = ParcelReader.readBoolean(parcel, header);
                        } else if (fieldId == 4) {
                            field4 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 5) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field5 = ParcelReader.readInt(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new RootTelemetryConfiguration(field1, field2, field3, field4, field5);
                }

                case 17: {
                    int end = ParcelReader.t(parcel);
                    int field1 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        // Only field 1 is known; every other id goes to ParcelReader.skipUnknownField.
                        if (((char) header) != 1) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field1 = ParcelReader.readInt(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // zzak wraps only the single int, so a record without field 1 yields zzak(0).
                    return new zzak(field1);
                }

                case 18: {
                    // Branch 18 skips the header loop and the end check entirely. BinderWrapper's
                    // own constructor reads from the parcel, so how far the position moves depends
                    // on that constructor alone.
                    return new BinderWrapper(parcel);
                }

                case 19: {
                    // The zzk object is built with its no-argument constructor and then filled one
                    // field at a time. Its fields a to d take the bundle, the Feature array, the
                    // int and the nested configuration, in id order 1 to 4.
                    int end = ParcelReader.t(parcel);
                    Bundle bundle = null;
                    ConnectionTelemetryConfiguration configuration = null;
                    int field3 = 0;
                    Feature[] features = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            bundle = ParcelReader.createBundle(parcel, header);
                        } else if (fieldId == 2) {
                            features = ParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                        } else if (fieldId == 3) {
                            field3 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 4) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            // Field 4 is a ConnectionTelemetryConfiguration, the type branch 20
                            // builds, rebuilt here through its CREATOR.
                            configuration = ParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    zzk created = new zzk();
                    created.a = bundle;
                    created.b = features;
                    created.c = field3;
                    created.d = configuration;
                    return created;
                }

                case 20: {
                    // The nested RootTelemetryConfiguration in field 1 is read through its
                    // CREATOR. Both int arrays from fields 4 and 6 stay null when absent, and the
                    // six values reach the constructor in id order.
                    int end = ParcelReader.t(parcel);
                    RootTelemetryConfiguration rootConfiguration = null;
                    int[] field4 = null;
                    int[] field6 = null;
                    boolean field2 = false;
                    boolean field3 = false;
                    int field5 = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                rootConfiguration = ParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                                break;
                            case 2:
                                field2 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 3:
                                field3 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 4:
                                field4 = ParcelReader.createIntArray(parcel, header);
                                break;
                            case 5:
                                field5 = ParcelReader.readInt(parcel, header);
                                break;
                            case 6:
                                field6 = ParcelReader.createIntArray(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ConnectionTelemetryConfiguration(rootConfiguration, field2, field3, field4, field5, field6);
                }

                case 21: {
                    // Unlike the other branches, several locals start from non-null defaults. The
                    // scope array starts as GetServiceRequest.e0, both Feature arrays start as
                    // GetServiceRequest.f0, and the bundle starts as a new empty Bundle. A record
                    // that omits fields 6, 7, 10 or 11 still gets those values, while the strings,
                    // binder and account stay null.
                    int end = ParcelReader.t(parcel);
                    Scope[] scopes = GetServiceRequest.e0;
                    Bundle bundle = new Bundle();
                    Feature[] field10 = GetServiceRequest.f0;
                    // field11 starts as the same array reference as field10. Reading either id
                    // replaces only its own local, so the two differ only after one of them is
                    // read.
                    Feature[] field11 = field10;
                    String field4 = null;
                    IBinder binder = null;
                    Account account = null;
                    String field15 = null;
                    int field1 = 0;
                    int field2 = 0;
                    int field3 = 0;
                    boolean field12 = false;
                    int field13 = 0;
                    boolean field14 = false;
                    // There is no case for id 9, so a header with that id goes to ParcelReader.skipUnknownField.
                    // This matches writeGetServiceRequest, which never writes id 9.
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                field1 = ParcelReader.readInt(parcel, header);
                                break;
                            case 2:
                                field2 = ParcelReader.readInt(parcel, header);
                                break;
                            case 3:
                                field3 = ParcelReader.readInt(parcel, header);
                                break;
                            case 4:
                                field4 = ParcelReader.createString(parcel, header);
                                break;
                            case 5:
                                binder = ParcelReader.readIBinder(parcel, header);
                                break;
                            case 6:
                                scopes = ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                                break;
                            case 7:
                                bundle = ParcelReader.createBundle(parcel, header);
                                break;
                            case 8:
                                account = ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                                break;
                            case 10:
                                field10 = ParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                                break;
                            case 11:
                                field11 = ParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                                break;
                            case 12:
                                field12 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 13:
                                field13 = ParcelReader.readInt(parcel, header);
                                break;
                            case 14:
                                field14 = ParcelReader.readBoolean(parcel, header);
                                break;
                            case 15:
                                field15 = ParcelReader.createString(parcel, header);
                                break;
                            default:
                                ParcelReader.skipUnknownField(parcel, header);
                                break;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    // The fourteen values reach the constructor in id order, so the argument list
                    // lines up field for field with the writes in writeGetServiceRequest.
                    return new GetServiceRequest(field1, field2, field3, field4, binder, scopes, bundle, account, field10, field11, field12, field13, field14, field15);
                }

                case 22: {
                    // Like branch 18, this hands the raw parcel to ParcelImpl's constructor, with
                    // no end position or end check in this method.
                    return new ParcelImpl(parcel);
                }

                case 23:
                    {
                        // ModuleAvailabilityResponse receives the int from field 2 before the
                        // boolean from field 1, the reverse of their ids.
                        int end = ParcelReader.t(parcel);
                        boolean field1 = false;
                        int field2 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                field1 = ParcelReader.readBoolean(parcel, header);
                            } else if (fieldId != 2) {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                field2 = ParcelReader.readInt(parcel, header);
                            }
                        }
                        ParcelReader.ensureAtEnd(parcel, end);
                        return new ModuleAvailabilityResponse(field2, field1);
                    }

                case 24:
                    {
                        // Only field 1, a PendingIntent, is known. A record without it yields a
                        // response holding null.
                        int end = ParcelReader.t(parcel);
                        PendingIntent pendingIntent = null;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            if ((char) header != 1) {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        }
                        ParcelReader.ensureAtEnd(parcel, end);
                        return new ModuleInstallIntentResponse(pendingIntent);
                    }

                case 25: {
                    // ModuleInstallResponse takes the int and the boolean in id order. An empty
                    // record gives (0, false).
                    int end = ParcelReader.t(parcel);
                    int field1 = 0;
                    boolean field2 = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId != 2) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field2 = ParcelReader.readBoolean(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ModuleInstallResponse(field1, field2);
                }

                case 26: {
                    // Fields 3 and 4 are boxed Long values read with readLongObject. An absent
                    // field stays null and is distinct from a written 0, unlike the primitive
                    // longs of branch 12, which default to 0.
                    int end = ParcelReader.t(parcel);
                    int field1 = 0;
                    int field2 = 0;
                    int field5 = 0;
                    Long field3 = null;
                    Long field4 = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char fieldId = (char) header;
                        if (fieldId == 1) {
                            field1 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 2) {
                            field2 = ParcelReader.readInt(parcel, header);
                        } else if (fieldId == 3) {
                            field3 = ParcelReader.readLongObject(parcel, header);
                        } else if (fieldId == 4) {
                            field4 = ParcelReader.readLongObject(parcel, header);
                        } else if (fieldId != 5) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            field5 = ParcelReader.readInt(parcel, header);
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ModuleInstallStatusUpdate(field1, field2, field3, field4, field5);
                }

                default:
                    {
                        // Reached for any index outside 0 to 28. It builds a StringToIntConverter
                        // from an int and a list of zac entries rebuilt through zac.CREATOR, and
                        // the list stays null when field 2 is absent.
                        int end = ParcelReader.t(parcel);
                        ArrayList entries = null;
                        int field1 = 0;
                        while (parcel.dataPosition() < end) {
                            int header = parcel.readInt();
                            char fieldId = (char) header;
                            if (fieldId == 1) {
                                field1 = ParcelReader.readInt(parcel, header);
                            } else if (fieldId != 2) {
                                ParcelReader.skipUnknownField(parcel, header);
                            } else {
                                entries = ParcelReader.createTypedList(parcel, header, zac.CREATOR);
                            }
                        }
                        ParcelReader.ensureAtEnd(parcel, end);
                        return new StringToIntConverter(field1, entries);
                    }
            }
        }


    /**
     * Creates an empty array of the class that createFromParcel builds for the same index, as
     * Parcelable.Creator requires when typed arrays are read. Its cases mirror createFromParcel
     * one for one, including the default that yields StringToIntConverter[]. A new index must be
     * added to both switches, or arrays and elements would come from different classes.
     */
    @Override
    public final Object[] newArray(int size) {
        // size goes straight to the array allocation, so a negative size raises
        // NegativeArraySizeException, as any Java array creation does.
        switch (this.type) {
            case 0:
                return new GoogleSignInOptionsExtensionParcelable[size];
            case 1:
                return new ConnectionResult[size];
            case 2:
                return new Feature[size];
            case 3:
                return new zzo[size];
            case 4:
                return new zzq[size];
            case 5:
                return new zzs[size];
            case 6:
                return new Scope[size];
            case 7:
                return new Status[size];
            case 8:
                return new BitmapTeleporter[size];
            case 9:
                return new DataHolder[size];
            case 10:
                return new ClientIdentity[size];
            case 11:
                return new TelemetryData[size];
            case 12:
                return new MethodInvocation[size];
            case 13:
                return new zat[size];
            case 14:
                return new zav[size];
            case 15:
                return new zax[size];
            case 16:
                return new RootTelemetryConfiguration[size];
            case 17:
                return new zzak[size];
            case 18:
                // Branches 18 and 22 return arrays of the classes whose constructors read the
                // parcel directly in createFromParcel.
                return new BinderWrapper[size];


            case 19:
                return new zzk[size];
            case 20:
                return new ConnectionTelemetryConfiguration[size];
            case 21:
                return new GetServiceRequest[size];

            case 22:
                return new ParcelImpl[size];

            case 23:
                return new ModuleAvailabilityResponse[size];
            case 24:
                return new ModuleInstallIntentResponse[size];
            case 25:
                return new ModuleInstallResponse[size];

            case 26:
                return new ModuleInstallStatusUpdate[size];

            case 27:
                return new FavaDiagnosticsEntity[size];

            case 28:
                return new zaa[size];

            default:
                // Any index without its own case gets a StringToIntConverter array, matching the
                // default branch of createFromParcel.
                return new StringToIntConverter[size];
        }
    }

}
