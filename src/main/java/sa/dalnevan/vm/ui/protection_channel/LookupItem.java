/*
 * Represents one selectable lookup entry with an ID, Arabic and English names, a fraud generic
 * type and an optional request type ID, built by Gson or restored from a Parcel. getLocalizedName
 * picks the name that matches the in-app language stored in preferences.
 */
package sa.dalnevan.vm.ui.protection_channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.util.PreferenceHelper;

public class LookupItem implements Parcelable
{
	@SerializedName("ID")
	@Expose
	private int itemId;
	@SerializedName("NameAR")
	@Expose
	private String nameAr;
	@SerializedName("NameEN")
	@Expose
	private String nameEn;
	@SerializedName("FraudGenericType")
	@Expose
	private String fraudGenericType;

	/**
	 * Boxed Integer, so a missing JSON key stays null and still round-trips through writeValue and
	 * readValue.
	 */
	@SerializedName("RequestTypeID")
	@Expose
	private Integer requestTypeId;

	protected LookupItem(Parcel in)
	{
		itemId = (int) in.readValue(Integer.class.getClassLoader());
		nameAr = (String) in.readValue(String.class.getClassLoader());
		nameEn = (String) in.readValue(String.class.getClassLoader());
		fraudGenericType = (String) in.readValue(String.class.getClassLoader());
		requestTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	public LookupItem()
	{
	}

	public static final Creator<LookupItem> CREATOR = new Creator<LookupItem>()
	{
		@Override
		public LookupItem createFromParcel(Parcel in)
		{
			return new LookupItem(in);
		}

		@Override
		public LookupItem[] newArray(int size)
		{
			return new LookupItem[size];
		}
	};

	public String getFraudGenericType()
	{
		// Replaces a null type with an empty string and stores it. Callers never get null, and a
		// later writeToParcel writes the empty string.
		if (fraudGenericType == null)
			fraudGenericType = "";
		return fraudGenericType;
	}

	public int getItemId()
	{
		return itemId;
	}

	public String getLocalizedName()
	{
		// With no stored language this falls back to English. Otherwise "ar" in any case, such as
		// "AR", selects nameAr, and any other value, such as "en", selects nameEn.
		if (PreferenceHelper.getString3(BaseApplication.getInstance().getApplicationContext(), "fmksa_pref_in_app_language") == null)
			return nameEn;

		if (PreferenceHelper.getString3(BaseApplication.getInstance().getApplicationContext(), "fmksa_pref_in_app_language").equalsIgnoreCase("ar"))
			return nameAr;
		else
			return nameEn;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(itemId);
		dest.writeValue(nameAr);
		dest.writeValue(nameEn);
		dest.writeValue(fraudGenericType);
		dest.writeValue(requestTypeId);
	}
}
