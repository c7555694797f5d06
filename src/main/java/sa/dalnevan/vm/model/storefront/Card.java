/*
 * Holds one storefront card: its order, a banner shape, an id and its CardItem entries. Gson fills
 * the fields from the SerializedName keys. Android passes the card between components as a
 * Parcelable, and the Parcel constructor must read the fields in the exact order writeToParcel
 * writes them: order, shape ordinal, Id, then the item list.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import banner.BannerShape;

public class Card implements Parcelable {
    @SerializedName("Order")
    private int order;
    @SerializedName("Shape")
    private BannerShape shape;
    @SerializedName("Id")
    int Id;
    @SerializedName("CardList")
    private List<CardItem> cardList;

    protected Card(Parcel in) {
        order = in.readInt();
        // -1 marks a null shape
        int shapeOrdinal = in.readInt();
        // An ordinal indexes BannerShape.values(), so the enum's order must match between writing
        // and reading the parcel.
        shape = shapeOrdinal == -1 ? null : BannerShape.values()[shapeOrdinal];
        Id = in.readInt();
        cardList = in.createTypedArrayList(CardItem.CREATOR);
    }

    public List<CardItem> getCardList() {
        return cardList;
    }

    public int getId() {
        return Id;
    }

    public int getOrder() {
        return order;
    }

    public BannerShape getShape() {
        // A missing shape, whether absent from the JSON or read as -1 from the parcel, is reported
        // as UNDEFINED.
        if (shape == null) return BannerShape.UNDEFINED;
        return shape;
    }

    public void setId(int id) {
        Id = id;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeInt(shape == null ? -1 : shape.ordinal());
        dest.writeInt(Id);
        dest.writeTypedList(cardList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
