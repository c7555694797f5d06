/*
 * Describes one notification shown on the home screen, which Gson fills from the JSON keys named
 * in each @SerializedName. Callers read it through getters, and setButtons lets the button list be
 * replaced after parsing. The start date arrives as a java.util.Date and is handed out as a Joda
 * DateTime.
 */
package sa.dalnevan.vm.model.homenotification;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.push_notification.NotificationEventType;

public class HomeNotification extends ObjectDataModel {
	@SerializedName("Buttons")
	private List<NotificationButton> buttons;

	@SerializedName("IconDownloadLink")
	private String imgLink;

	@SerializedName("NotificationID")
	private int norificationID;

	@SerializedName("IsDismissible")
	private boolean isDismissible;

	@SerializedName("OtherText")
	private String otherText;

	@SerializedName("Presentation")
	private NotificationPresentation presentation;

	@SerializedName("Priority")
	private int priority;

	@SerializedName("StartDate")
	private Date startDate;

	@SerializedName("SubTitle")
	private String subtitle;

	@SerializedName("Title")
	private String title;

	@SerializedName("Type")
	private NotificationEventType type;

	/**
	 * Returns the stored list reference, so changes a caller makes to the list show up in this
	 * object.
	 */
	public List<NotificationButton> getButtons() {
		return buttons;
	}

	public String getImgLink() {
		return imgLink;
	}

	public int getNorificationID() {
		return norificationID;
	}

	public String getOtherText() {
		return otherText;
	}

	/**
	 * Builds a new DateTime from the stored Date on each call, in the default time zone.
	 */
	public DateTime getStartDate() {
		return new DateTime(startDate);
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public boolean isDismissible() {
		return isDismissible;
	}

	/**
	 * Replaces the list reference; the list passed in is stored as is.
	 */
	public void setButtons(List<NotificationButton> buttons) {
		this.buttons = buttons;
	}
}
