/*
 * Holds six integer limits for a fraud report: bounds on sender name and SMS content length, plus
 * SMS and call log limits. Gson fills them from the snake_case JSON keys, and they move between
 * Android components as a Parcelable. Getters expose the four character limits, and the parcel
 * constructor and writeToParcel must agree on field order.
 */
package sa.dalnevan.vm.ui.protection_channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FraudValidation implements Parcelable
{
	@SerializedName("fraud_sender_name_char_limit_max")
	@Expose
	private int senderNameCharLimitMax;
	@SerializedName("fraud_sender_name_char_limit_min")
	@Expose
	private int senderNameCharLimitMin;
	@SerializedName("fraud_sms_content_char_limit_max")
	@Expose
	private int smsContentCharLimitMax;
	@SerializedName("fraud_sms_content_char_limit_min")
	@Expose
	private int smsContentCharLimitMin;
	@SerializedName("fraud_sms_logs_limit")
	@Expose
	private int smsLogsLimit;
	@SerializedName("fraud_call_logs_limit")
	@Expose
	private int callLogsLimit;

	protected FraudValidation(Parcel in)
	{
		// Reads the six values in exactly the order writeToParcel writes them, max before min for
		// each limit, unboxing each readValue result into an int.
		senderNameCharLimitMax = (int) in.readValue(Integer.class.getClassLoader());
		senderNameCharLimitMin = (int) in.readValue(Integer.class.getClassLoader());
		smsContentCharLimitMax = (int) in.readValue(Integer.class.getClassLoader());
		smsContentCharLimitMin = (int) in.readValue(Integer.class.getClassLoader());
		smsLogsLimit = (int) in.readValue(Integer.class.getClassLoader());
		callLogsLimit = (int) in.readValue(Integer.class.getClassLoader());
	}

	public FraudValidation()
	{
	}

	public static final Creator<FraudValidation> CREATOR = new Creator<FraudValidation>()
	{
		@Override
		public FraudValidation createFromParcel(Parcel in)
		{
			return new FraudValidation(in);
		}

		@Override
		public FraudValidation[] newArray(int size)
		{
			return new FraudValidation[size];
		}
	};

	public int getSenderNameCharLimitMax()
	{
		return senderNameCharLimitMax;
	}

	public int getSenderNameCharLimitMin()
	{
		return senderNameCharLimitMin;
	}

	public int getSmsContentCharLimitMax()
	{
		return smsContentCharLimitMax;
	}

	public int getSmsContentCharLimitMin()
	{
		return smsContentCharLimitMin;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Each int is boxed and written as a tagged value, which is why the constructor reads them
		// back with readValue rather than readInt.
		dest.writeValue(senderNameCharLimitMax);
		dest.writeValue(senderNameCharLimitMin);
		dest.writeValue(smsContentCharLimitMax);
		dest.writeValue(smsContentCharLimitMin);
		dest.writeValue(smsLogsLimit);
		dest.writeValue(callLogsLimit);
	}
}
