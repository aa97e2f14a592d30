// Stand-in for Play services' Feature: a named API feature and its version.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ServiceParcelCreator;
import parcelio.ParcelWriter;

public final class Feature implements Parcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new ServiceParcelCreator(2);
    public final long a;
    public final String b;
    public final int c;

    public Feature(long a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    // Ids of ServiceParcelCreator case 2 (1 name, 2 old version, 3 version): GetServiceRequest
    // writes its feature arrays through this.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, b);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(c);
        ParcelWriter.writeHeader(dest, 3, 8);
        dest.writeLong(a);
        ParcelWriter.finishObjectHeader(dest, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
