// Stand-in for Play services' GoogleSignInAccount: nothing here reads an account's fields.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelReader;

public final class GoogleSignInAccount {
    // Reads past the account object; its fields are not kept.
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelReader.t(parcel));
            // Empty account, while Play services' account carries id, email and scopes.
            return new GoogleSignInAccount();
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
