/*
 * Groups a lookup's ID, English and Arabic names and its list of LookupItem entries, as parsed by
 * Gson from keys such as "LookupItems". It parcels them so the whole lookup can be passed between
 * Android components.
 */
package sa.dalnevan.vm.ui.protection_channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProtectionChannelDataModel implements Parcelable
{

	@SerializedName("LookupID")
	@Expose
	private String lookupId;
	@SerializedName("LookupNameEN")
	@Expose
	private String lookupNameEn;
	@SerializedName("LookupNameAR")
	@Expose
	private String lookupNameAr;
	@SerializedName("LookupItems")
	@Expose
	private ArrayList<LookupItem> lookupItems;

	protected ProtectionChannelDataModel(Parcel in)
	{
		lookupId = (String) in.readValue(String.class.getClassLoader());
		lookupNameEn = (String) in.readValue(String.class.getClassLoader());
		lookupNameAr = (String) in.readValue(String.class.getClassLoader());
		// readList fills a list it is given, so a fresh ArrayList is made here. LookupItem's class
		// loader lets each element be rebuilt through its CREATOR.
		lookupItems = new ArrayList<>();
		in.readList(lookupItems, LookupItem.class.getClassLoader());
	}

	public ProtectionChannelDataModel()
	{
	}

	public static final Creator<ProtectionChannelDataModel> CREATOR = new Creator<ProtectionChannelDataModel>()
	{
		@Override
		public ProtectionChannelDataModel createFromParcel(Parcel in)
		{
			return new ProtectionChannelDataModel(in);
		}

		@Override
		public ProtectionChannelDataModel[] newArray(int size)
		{
			return new ProtectionChannelDataModel[size];
		}
	};

	public ArrayList<LookupItem> getLookupItems()
	{
		// Returns the stored list itself, so any change a caller makes alters this model.
		return lookupItems;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(lookupId);
		dest.writeValue(lookupNameEn);
		dest.writeValue(lookupNameAr);
		dest.writeList(lookupItems);
	}
}
