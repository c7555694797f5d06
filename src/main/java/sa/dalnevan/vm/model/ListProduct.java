/*
 * Wraps the product list from the JSON key "ListProduct" and lets it travel between Android
 * components as a Parcel. The list stays null until Gson or the setter fills it.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListProduct extends ObjectDataModel {

    @SerializedName("ListProduct")
    @Expose
    private List<Product> listProduct = null;

    public List<Product> getListProduct() {
        return listProduct;
    }

    public void setListProduct(List<Product> listProduct) {
        this.listProduct = listProduct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This list follows whatever the inherited writeToParcel wrote, so the parcel constructor
        // has to call super(in) before reading it. Products are rebuilt through Product.CREATOR.
        dest.writeTypedList(this.listProduct);
    }

    public ListProduct() {
    }

    protected ListProduct(Parcel in) {
        super(in);
        this.listProduct = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Creator<ListProduct> CREATOR = new Creator<ListProduct>() {
        @Override
        public ListProduct createFromParcel(Parcel source) {
            return new ListProduct(source);
        }

        @Override
        public ListProduct[] newArray(int size) {
            return new ListProduct[size];
        }
    };
}
