// Stand-in for Play services' internal parcelable zac: one entry of a StringToIntConverter, not read here.
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelReader;

public final class zac {
    // Reads past the entry object; nothing uses its string and number.
    public static final Parcelable.Creator<zac> CREATOR = new Parcelable.Creator<zac>() {
        @Override
        public zac createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelReader.t(parcel));
            // Play services' zac keeps the string and int; this one keeps neither.
            return new zac();
        }

        @Override
        public zac[] newArray(int size) {
            return new zac[size];
        }
    };
}
