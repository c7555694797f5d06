/*
 * Top level of the storefront data: a list of MainCategory entries and a list of Card entries,
 * filled by Gson from MainCategoryList and Cards and parcelled as two typed lists. It extends
 * ObjectDataModel and keeps a public no-argument constructor, so it can be created without a
 * Parcel.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class StorefrontModel extends ObjectDataModel {

    public StorefrontModel() {
    }

    @SerializedName("MainCategoryList")
    private List<MainCategory> mainCategoryList;
    @SerializedName("Cards")
    private List<Card> cardList;

    protected StorefrontModel(Parcel in) {
        // The lists are read in the order they were written, categories first and then cards, and
        // each entry is rebuilt by that type's CREATOR.
        mainCategoryList = in.createTypedArrayList(MainCategory.CREATOR);
        cardList = in.createTypedArrayList(Card.CREATOR);
    }

    public List<Card> getCardList() {
        return cardList;
    }

    public List<MainCategory> getMainCategoryList() {
        return mainCategoryList;
    }

    /**
     * Returns the same card list as getCardList, not a list of SubCategory entries.
     */
    public List<Card> getSubCategory() {
        return cardList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mainCategoryList);
        dest.writeTypedList(cardList);
    }

    public static final Parcelable.Creator<StorefrontModel> CREATOR = new Parcelable.Creator<StorefrontModel>() {
        @Override
        public StorefrontModel createFromParcel(Parcel in) {
            return new StorefrontModel(in);
        }

        @Override
        public StorefrontModel[] newArray(int size) {
            return new StorefrontModel[size];
        }
    };


}
