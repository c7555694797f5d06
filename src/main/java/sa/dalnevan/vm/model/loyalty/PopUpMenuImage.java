package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pop-up menu image of an offer, read from the offer details. The app reads none of its fields.
 */
public class PopUpMenuImage implements Parcelable {

    public PopUpMenuImage() {
    }

    protected PopUpMenuImage(Parcel in) {
    }

    public static final Creator<PopUpMenuImage> CREATOR = new Creator<PopUpMenuImage>() {
        @Override
        public PopUpMenuImage createFromParcel(Parcel in) {
            return new PopUpMenuImage(in);
        }

        @Override
        public PopUpMenuImage[] newArray(int size) {
            return new PopUpMenuImage[size];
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
