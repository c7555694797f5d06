/*
 * Wraps the single Product that Gson reads from the "product" key of a response, on top of the
 * shared ObjectDataModel base. Gson fills it through the no-argument constructor. Android
 * parceling covers only the product itself: writeToParcel writes it and the Parcel constructor
 * reads it back.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class ProductResponse extends ObjectDataModel
{
    @SerializedName("product")
    private Product product;

    /**
     * Leaves product null until deserialization fills it, so getProduct can return null when the
     * key is missing.
     */
    public ProductResponse()
    {
    }

    public Product getProduct()
    {
        return product;
    }

    @Override
    public boolean shouldMaintainMemoryCache()
    {
        return true;
    }

    public static final Creator<ProductResponse> CREATOR = new Creator<ProductResponse>()
    {
        @Override
        public ProductResponse createFromParcel(Parcel in)
        {
            return new ProductResponse(in);
        }

        @Override
        public ProductResponse[] newArray(int size)
        {
            return new ProductResponse[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes only the product, and the Parcel constructor below reads exactly this one value
        // back.
        dest.writeParcelable(this.product, flags);
    }

    protected ProductResponse(Parcel in)
    {
        this.product = in.readParcelable(Product.class.getClassLoader());
    }
}
