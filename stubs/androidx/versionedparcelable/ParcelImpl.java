// Stand-in for AndroidX versionedparcelable's ParcelImpl: keeps the class name a versioned parcelable is written under.
package androidx.versionedparcelable;

import android.os.Parcel;

public final class ParcelImpl {
    // No Parcelizer classes exist here, so the object's own fields stay unread.
    public final String className;

    public ParcelImpl(Parcel parcel) {
        // Reads only the class name, while AndroidX's ParcelImpl reads the whole versioned
        // parcelable.
        this.className = parcel.readString();
    }
}
