/*
 * Models one notification button: its label, a destination ActionType, and action parameters given
 * both as a raw string and as a map. Gson fills it from JSON. writeToParcel and the Parcel
 * constructor form a matched pair, so they must write and read the fields in the same order.
 */
package sa.dalnevan.vm.model.homenotification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import actions.ActionType;

public class NotificationButton implements Parcelable {
	@SerializedName("Text")
	private String text;

	@SerializedName("Screen")
	private ActionType navigationDestination;

	@SerializedName("ActionParams")
	private String actionParams;

	@SerializedName("ActionParamsMap")
	private Map<String, String> actionParamsMap;

	public NotificationButton() {
	}

	public String getActionParams() {
		return actionParams;
	}

	public Map<String, String> getActionParamsMap() {
		return actionParamsMap;
	}

	public ActionType getNavigationDestination() {
		return navigationDestination;
	}

	public String getText() {
		return text;
	}

	public void setActionParamsMap(Map<String, String> actionParamsMap) {
		this.actionParamsMap = actionParamsMap;
	}

	public void setNavigationDestination(ActionType navigationDestination) {
		this.navigationDestination = navigationDestination;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.text);
		// The enum is written as its ordinal, with -1 for null, so reordering ActionType constants
		// between writing and reading changes which destination is read back.
		dest.writeInt(this.navigationDestination == null ? -1 : this.navigationDestination.ordinal());
		dest.writeString(this.actionParams);
		// The size goes first so the reader knows how many key/value pairs follow; a null map is
		// written as size 0 with no pairs.
		dest.writeInt(this.actionParamsMap == null ? 0 : this.actionParamsMap.size());
		for (Map.Entry<String, String> entry : (this.actionParamsMap == null ? new HashMap<String, String>() : this.actionParamsMap).entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}
	}

	protected NotificationButton(Parcel in) {
		this.text = in.readString();
		int tmpNavigationDestination = in.readInt();
		// -1 restores null; any other value indexes into ActionType.values().
		this.navigationDestination = tmpNavigationDestination == -1 ? null : ActionType.values()[tmpNavigationDestination];
		this.actionParams = in.readString();
		int actionParams_Size = in.readInt();
		// A map is always created here, so a button parcelled with a null map comes back with an
		// empty HashMap (size 0, no entries).
		this.actionParamsMap = new HashMap<>(actionParams_Size);

		for (int i = 0; i < actionParams_Size; i++) {
			String key = in.readString();
			String value = in.readString();
			this.actionParamsMap.put(key, value);
		}
	}

	public static final Creator<NotificationButton> CREATOR = new Creator<NotificationButton>() {
		@Override
		public NotificationButton createFromParcel(Parcel source) {
			return new NotificationButton(source);
		}

		@Override
		public NotificationButton[] newArray(int size) {
			return new NotificationButton[size];
		}
	};
}
