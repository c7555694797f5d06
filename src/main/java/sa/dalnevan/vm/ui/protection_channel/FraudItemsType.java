/*
 * Carries one fraud item, an integer ID and a title, filled by Gson from the JSON keys "ID" and
 * "Title" and passed between Android components as a Parcelable through the static CREATOR.
 */
package sa.dalnevan.vm.ui.protection_channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FraudItemsType implements Parcelable
{
	@SerializedName("ID")
	@Expose
	private int itemId;
	@SerializedName("Title")
	@Expose
	private String title;

	protected FraudItemsType(Parcel in)
	{
		// Fields are read in the same order writeToParcel writes them. Reordering either side
		// would put values into the wrong fields.
		itemId = (int) in.readValue(Integer.class.getClassLoader());
		title = (String) in.readValue(String.class.getClassLoader());
	}

	public FraudItemsType()
	{
	}

	public static final Creator<FraudItemsType> CREATOR = new Creator<FraudItemsType>()
	{
		@Override
		public FraudItemsType createFromParcel(Parcel in)
		{
			return new FraudItemsType(in);
		}

		@Override
		public FraudItemsType[] newArray(int size)
		{
			return new FraudItemsType[size];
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
		dest.writeValue(itemId);
		dest.writeValue(title);
	}
}
