/*
 * Holds the list of Products that Gson reads from the "product" key, for responses that return
 * several products instead of one. Parceling chains to ObjectDataModel: the base class's fields
 * are written and read first, then the typed product list, and both directions keep that order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductResponseArray extends ObjectDataModel {
    @SerializedName("product")
    private List<Product> product;

    protected ProductResponseArray(Parcel in) {
        // The base class must consume its own fields before the list is read, to match
        // writeToParcel, which writes the base fields first.
        super(in);
        // Rebuilds each element through Product.CREATOR, and a list stored as null comes back null
        // rather than empty.
        product = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Creator<ProductResponseArray> CREATOR = new Creator<ProductResponseArray>() {
        @Override
        public ProductResponseArray createFromParcel(Parcel in) {
            return new ProductResponseArray(in);
        }

        @Override
        public ProductResponseArray[] newArray(int size) {
            return new ProductResponseArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Product> getProduct()
    {
        return product;
    }

    public void setProduct(List<Product> product)
    {
        this.product = product;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay ahead of writeTypedList so that the reading constructor, which calls super(in)
        // first, sees the same layout.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(product);
    }
}
