/*
 * Wraps a single NumberDetails value so it can be passed between Android components and compared.
 * Equality and hash both depend only on numberDetails, so two instances holding equal details, or
 * both holding null, are equal and hash alike. The parcel carries only that one field, written by
 * writeToParcel and read back by the protected constructor.
 */
package sa.dalnevan.vm.model.number;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import sa.dalnevan.vm.model.ObjectDataModel;

public class CustomerNumber extends ObjectDataModel implements Parcelable
{

    public static final Creator<CustomerNumber> CREATOR = new Creator<CustomerNumber>()
    {
        @Override
        public CustomerNumber createFromParcel(Parcel source)
        {
            return new CustomerNumber(source);
        }

        @Override
        public CustomerNumber[] newArray(int size)
        {
            return new CustomerNumber[size];
        }
    };
    /**
     * Protected so subclasses can set it directly; a default-constructed instance has null here
     * until setNumberDetails runs.
     */
    protected NumberDetails numberDetails;

    public CustomerNumber()
    {
    }

    protected CustomerNumber(Parcel in)
    {
        // The NumberDetails class loader is passed so the nested Parcelable's class can be
        // resolved when the parcel is unmarshalled.
        this.numberDetails = in.readParcelable(NumberDetails.class.getClassLoader());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof CustomerNumber))
        {
            return false;
        }
        CustomerNumber that = (CustomerNumber) obj;
        return Objects.equals(numberDetails, that.numberDetails);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public NumberDetails getNumberDetails()
    {
        return numberDetails;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(numberDetails);
    }

    public void setNumberDetails(NumberDetails numberDetails)
    {
        this.numberDetails = numberDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.numberDetails, flags);
    }
}
