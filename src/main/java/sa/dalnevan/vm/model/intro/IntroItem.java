/*
 * Holds the text, media links, end date and type of one intro screen item, plus a testimonial
 * list, and passes it between Android components as a Parcel. There are no setters; the protected
 * constructor, reached through CREATOR, fills the fields from a Parcel. That constructor reads the
 * eleven scalar fields in the order writeToParcel writes them.
 */
package sa.dalnevan.vm.model.intro;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IntroItem implements Parcelable {
  private List<Testimonial> listItems;

  private String title;
  private String subtitle;
  private String mainIcon;
  private String tabInfo;
  private String shortDescription;
  private String description;
  private String description2;
  private String imageUrl;
  private String videoUrl;
  private String endDate;
  private int type;

  /**
   * Reads ten strings and then the int type; a new field must be added at the same position here
   * and in writeToParcel.
   */
  protected IntroItem(Parcel in) {
    title = in.readString();
    subtitle = in.readString();
    mainIcon = in.readString();
    tabInfo = in.readString();
    shortDescription = in.readString();
    description = in.readString();
    description2 = in.readString();
    imageUrl = in.readString();
    videoUrl = in.readString();
    endDate = in.readString();
    type = in.readInt();
  }

  public static final Creator<IntroItem> CREATOR = new Creator<IntroItem>() {
    @Override
    public IntroItem createFromParcel(Parcel in) {
      return new IntroItem(in);
    }

    @Override
    public IntroItem[] newArray(int size) {
      return new IntroItem[size];
    }
  };

  public List<Testimonial> getListItems() {
    return listItems;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getMainIcon() {
    return mainIcon;
  }

  public String getTabInfo() {
    return tabInfo;
  }

  public String getShortDescription() {
    return shortDescription;
  }

  public String getDescription() {
    return description;
  }

  public String getDescription2() {
    return description2;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public String getEndDate() {
    return endDate;
  }

  public int getType() {
    return type;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeString(subtitle);
    dest.writeString(mainIcon);
    dest.writeString(tabInfo);
    dest.writeString(shortDescription);
    dest.writeString(description);
    dest.writeString(description2);
    dest.writeString(imageUrl);
    dest.writeString(videoUrl);
    dest.writeString(endDate);
    // The type goes last, matching the final readInt in the constructor.
    dest.writeInt(type);
  }
}
