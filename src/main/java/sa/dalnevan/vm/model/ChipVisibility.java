/*
 * Holds flags that hide filter chips, read by Gson from JSON. hideChips acts as a master switch:
 * when it is true, every per-chip isHide getter returns false, and only isHideChips reports true.
 * Callers are therefore expected to check isHideChips first and consult the per-chip flags only
 * when it is false. The class implements Parcelable directly and writes all ten flags as bytes in
 * one fixed order, which the Parcel constructor mirrors.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for Chip visibility settings
 */
public class ChipVisibility implements Parcelable {
    @SerializedName(value = "hide_chips")
    private boolean hideChips;
    @SerializedName(value = "hide_all_chip")
    private boolean hideAllChip;
    @SerializedName(value = "hide_saver_chip")
    private boolean hideSaverChip;
    @SerializedName(value = "hide_national_minute_chip")
    private boolean hideNationalMinuteChip;
    @SerializedName(value = "hide_freedom_chip")
    private boolean hideFreedomChip;
    @SerializedName(value = "hide_international")
    private boolean hideInternational;
    @SerializedName(value = "hide_voiceonnet_chip")
    private boolean hideVoiceOnNetChip;
    @SerializedName(value = "hide_social_adons_chip")
    private boolean hideSocialAdOnsChip;
    @SerializedName(value = "hide_weekly_chip")
    private boolean hideWeeklyChip;
    @SerializedName(value = "hide_monthly_chip")
    private boolean hideMonthlyChip;

    @Override
    public int describeContents() {
        return 0;
    }

    public ChipVisibility() {
    }

    /**
     * Sets only seven flags. hideInternational, hideWeeklyChip and hideMonthlyChip stay false; the
     * last two can be set afterwards through their setters.
     */
    public ChipVisibility(boolean hideChips,
                          boolean hideAllChip,
                          boolean hideSaverChip,
                          boolean hideNationalMinuteChip,
                          boolean hideFreedomChip,
                          boolean hideVoiceOnNetChip,
                          boolean hideSocialAdOnsChip) {
        this.hideChips = hideChips;
        this.hideAllChip = hideAllChip;
        this.hideNationalMinuteChip = hideNationalMinuteChip;
        this.hideSaverChip = hideSaverChip;
        this.hideFreedomChip = hideFreedomChip;
        this.hideVoiceOnNetChip = hideVoiceOnNetChip;
        this.hideSocialAdOnsChip = hideSocialAdOnsChip;
    }

    /**
     * Example: with hideChips true and hideAllChip true, this returns false. With hideChips false
     * and hideAllChip true, it returns true. Every per-chip getter below follows the same rule.
     */
    public boolean isHideAllChip() {
        return !hideChips && hideAllChip;
    }

    public boolean isHideChips() {
        return hideChips;
    }

    public boolean isHideFreedomChip() {
        return !hideChips && hideFreedomChip;
    }

    public boolean isHideInternational() {
        return !hideChips && hideInternational;
    }

    public boolean isHideMonthlyChip() {
        return !hideChips && hideMonthlyChip;
    }

    public boolean isHideNationalMinuteChip() {
        return !hideChips && hideNationalMinuteChip;
    }

    public boolean isHideSaverChip() {
        return !hideChips && hideSaverChip;
    }

    /**
     * Backed by the hideSocialAdOnsChip field, which comes from the hide_social_adons_chip key.
     */
    public boolean isHideSocialAdsOnChip() {
        return !hideChips && hideSocialAdOnsChip;
    }

    public boolean isHideVoiceOnNetChip() {
        return !hideChips && hideVoiceOnNetChip;
    }

    public boolean isHideWeeklyChip() {
        return !hideChips && hideWeeklyChip;
    }

    /**
     * Changes only the raw flag; isHideMonthlyChip still returns false while hideChips is true.
     */
    public void setHideMonthlyChip(boolean hideMonthlyChip) {
        this.hideMonthlyChip = hideMonthlyChip;
    }

    public void setHideWeeklyChip(boolean hideWeeklyChip) {
        this.hideWeeklyChip = hideWeeklyChip;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.hideChips ? 1 : 0));
        dest.writeByte((byte) (this.hideAllChip ? 1 : 0));
        dest.writeByte((byte) (this.hideSaverChip ? 1 : 0));
        dest.writeByte((byte) (this.hideNationalMinuteChip ? 1 : 0));
        dest.writeByte((byte) (this.hideFreedomChip ? 1 : 0));
        dest.writeByte((byte) (this.hideInternational ? 1 : 0));
        dest.writeByte((byte) (this.hideVoiceOnNetChip ? 1 : 0));
        dest.writeByte((byte) (this.hideSocialAdOnsChip ? 1 : 0));
        dest.writeByte((byte) (this.hideWeeklyChip ? 1 : 0));
        dest.writeByte((byte) (this.hideMonthlyChip ? 1 : 0));
    }

    /**
     * Reads the ten flag bytes back in write order; any non-zero byte becomes true.
     */
    protected ChipVisibility(Parcel in) {
        this.hideChips = in.readByte() != 0;
        this.hideAllChip = in.readByte() != 0;
        this.hideSaverChip = in.readByte() != 0;
        this.hideNationalMinuteChip = in.readByte() != 0;
        this.hideFreedomChip = in.readByte() != 0;
        this.hideInternational = in.readByte() != 0;
        this.hideVoiceOnNetChip = in.readByte() != 0;
        this.hideSocialAdOnsChip = in.readByte() != 0;
        this.hideWeeklyChip = in.readByte() != 0;
        this.hideMonthlyChip = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChipVisibility> CREATOR = new Parcelable.Creator<ChipVisibility>() {
        @Override
        public ChipVisibility createFromParcel(Parcel source) {
            return new ChipVisibility(source);
        }

        @Override
        public ChipVisibility[] newArray(int size) {
            return new ChipVisibility[size];
        }
    };
}
