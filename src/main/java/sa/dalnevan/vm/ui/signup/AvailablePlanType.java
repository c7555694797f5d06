/*
 * Holds one plan option: a title, a subtitle, a list of included-content keys and a type string.
 * Gson fills it from the JSON names given in the annotations, and it is passed between Android
 * components as a Parcelable.
 */
package sa.dalnevan.vm.ui.signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AvailablePlanType implements Parcelable {
	/**
	 * CREATOR rebuilds instances through the protected Parcel constructor and allocates typed
	 * arrays of the requested size.
	 */
	public static final Parcelable.Creator<AvailablePlanType> CREATOR = new Parcelable.Creator<AvailablePlanType>() {
		@Override
		public AvailablePlanType createFromParcel(Parcel source) {
			return new AvailablePlanType(source);
		}
		@Override
		public AvailablePlanType[] newArray(int size) {
			return new AvailablePlanType[size];
		}
	};
	
	@SerializedName("planTitle")
	private String planTitle;
	@SerializedName("planSubtitle")
	private String planSubtitle;
	@SerializedName("includedContent")
	private ArrayList<String> includedContent;
	@SerializedName("type")
	private String planType;

	/**
	 * Fields are read in exactly the order writeToParcel writes them. Changing one order without
	 * the other would shift values into the wrong fields.
	 */
	protected AvailablePlanType(Parcel in) {
		planTitle = in.readString();
		planSubtitle = in.readString();
		includedContent = in.createStringArrayList();
		planType = in.readString();
	}

	public ArrayList<String> getIncludedContent() {
		return includedContent;
	}
	
	public String getPlanSubtitle() {
		return planSubtitle;
	}
	
	public String getPlanTitle() {
		return planTitle;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.planTitle);
		dest.writeString(this.planSubtitle);
		// The content list is written as a string list, matching createStringArrayList on the
		// reading side.
		dest.writeStringList(this.includedContent);
		dest.writeString(this.planType);
	}
}
