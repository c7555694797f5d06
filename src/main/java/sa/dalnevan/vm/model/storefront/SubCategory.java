/*
 * Describes a storefront sub-category: id, name with its key and colour, order, an optional vanity
 * number, a CTA action with its title, a description with its key and colour, and the cards it
 * shows. Gson fills it from the SerializedName keys, and setters let code build or adjust
 * instances after parsing. Parcelling writes name, order, vanity, Id, CTA ordinal, cards and
 * description in that sequence, and the Parcel constructor reads them back the same way.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import banner.CtaAction;

public class SubCategory implements Parcelable {

    @SerializedName("Id")
    int Id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Order")
    private int order;
    /**
     * Boxed so it can hold null. getVanity reports a null as -1.
     */
    @SerializedName("Vanity")
    private Integer vanity = -1;
    @SerializedName("Cards")
    private List<Card> cards;
    @SerializedName("CTA")
    CtaAction CTA;
    @SerializedName("CTA_Title")
    private String cta_title;
    @SerializedName("NameKey")
    private String nameKey;
    @SerializedName("NameColor")
    private String nameColor;
    @SerializedName("Description")
    private String description;
    @SerializedName(value = "DescriptionKey")
    private String descriptionKey;
    @SerializedName(value = "DescriptionColor")
    private String descriptionColor;

    protected SubCategory(Parcel in) {
        name = in.readString();
        order = in.readInt();
        // writeToParcel stores getVanity() rather than the field, so a null vanity arrives here as
        // -1 instead of a missing value.
        vanity = in.readInt();
        Id = in.readInt();
        int ctaOrdinal = in.readInt();
        // -1 encodes a null CTA. Other values index CtaAction.values(), so the enum's order must
        // match between writing and reading.
        CTA = ctaOrdinal == -1 ? null : CtaAction.values()[ctaOrdinal];
        // Each card is rebuilt by Card.CREATOR, so Card's own field order is nested inside this
        // parcel at this point.
        cards = in.createTypedArrayList(Card.CREATOR);
        description = in.readString();
    }

    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };

    public CtaAction getCTA() {
        return CTA;
    }

    public List<Card> getCards() {
        return cards;
    }

    public String getCta_title() {
        return cta_title;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public String getNameColor() {
        return nameColor;
    }

    public String getNameKey() {
        return nameKey;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Turns a null vanity into -1, so callers and writeToParcel always get a plain int.
     */
    public int getVanity() {
        if (vanity == null) return -1;
        return vanity;
    }

    public void setCTA(CtaAction CTA) {
        this.CTA = CTA;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public void setCta_title(String cta_title) {
        this.cta_title = cta_title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public void setDescriptionKey(String descriptionKey) {
        this.descriptionKey = descriptionKey;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Accepts null. A null value is later reported and parcelled as -1.
     */
    public void setVanity(Integer vanity) {
        this.vanity = vanity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(order);
        dest.writeInt(getVanity());
        dest.writeInt(Id);
        dest.writeInt(CTA == null ? -1 : CTA.ordinal());
        // Cards are written through Card's writeToParcel, and the constructor reads them at the
        // same position, between the CTA ordinal and the description.
        dest.writeTypedList(cards);
        dest.writeString(description);
    }
}
