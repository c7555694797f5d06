package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push notification as it is put in a broadcast's extras. Receivers only check that one is
 * there; none of its fields is read.
 */
public class Notification implements Parcelable {

    public Notification() {
    }

    protected Notification(Parcel in) {
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
