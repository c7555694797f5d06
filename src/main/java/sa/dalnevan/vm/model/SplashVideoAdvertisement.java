package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Describes a splash-screen video advert: its type, display duration, the key of the video and
 * whether display is enabled. Gson fills it, and setters allow building it in code. The fields
 * travel through a Parcel as boxed values in a fixed order, and the parcel constructor reads them
 * back in that order.
 */
public class SplashVideoAdvertisement implements Parcelable {

	@Expose
	@SerializedName("type")
	private String type;

	@Expose
	@SerializedName(value = "duration")
	private int duration;

	@Expose
	@SerializedName("video_key")
	private String videoKey;

	@Expose
	@SerializedName("enable_video_display")
	private boolean enableVideoDisplay;


	public SplashVideoAdvertisement() {
	}

	protected SplashVideoAdvertisement(Parcel in) {
		type = (String) in.readValue(String.class.getClassLoader());
		// readValue returns a boxed Integer, which is unboxed into the primitive field. A null
		// read here would throw a NullPointerException. The same holds for the Boolean below.
		duration = (Integer) in.readValue(Integer.class.getClassLoader());
		videoKey = (String) in.readValue(String.class.getClassLoader());
		enableVideoDisplay = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * The primitive field is boxed on return, so this getter never yields null.
	 */
	public Integer getDuration() {
		return duration;
	}

	public Boolean getEnableVideoDisplay() {
		return enableVideoDisplay;
	}

	public String getType() {
		return type;
	}

	public String getVideoKey() {
		return videoKey;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setEnableVideoDisplay(Boolean enableVideoDisplay) {
		this.enableVideoDisplay = enableVideoDisplay;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideoKey(String videoKey) {
		this.videoKey = videoKey;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue boxes the primitives and tags every value with its type. The constructor
		// above must read the four values in this order.
		dest.writeValue(type);
		dest.writeValue(duration);
		dest.writeValue(videoKey);
		dest.writeValue(enableVideoDisplay);
	}

	public static final Creator<SplashVideoAdvertisement> CREATOR = new Creator<SplashVideoAdvertisement>() {
		@Override
		public SplashVideoAdvertisement createFromParcel(Parcel in) {
			return new SplashVideoAdvertisement(in);
		}

		@Override
		public SplashVideoAdvertisement[] newArray(int size) {
			return new SplashVideoAdvertisement[size];
		}
	};

}
