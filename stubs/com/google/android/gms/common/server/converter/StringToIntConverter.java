// Stand-in for Play services' StringToIntConverter: keeps what ServiceParcelCreator reads into it.
package com.google.android.gms.common.server.converter;

import android.os.Parcelable;

import app.parcel.ServiceParcelCreator;

import java.util.ArrayList;

/**
 * Not Parcelable, unlike Play services' class.
 */
public final class StringToIntConverter {
    public static final Parcelable.Creator<StringToIntConverter> CREATOR = new ServiceParcelCreator(29);
    public final int a;
    public final ArrayList b;

    public StringToIntConverter(int a, ArrayList b) {
        this.a = a;
        this.b = b;
    }
}
