/*
 * Carries one launch promo for the pop-up screen: the promo, its media type string, its media file
 * and the event mapper that holds its button actions and visibility flags. It is Parcelable, so a
 * list of these can travel in intent extras. writeToParcel and the Parcel constructor handle the
 * same five values in the same order.
 */
package sa.dalnevan.vm.ui.promo.launch_promo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import sa.dalnevan.vm.model.PromotionEventMapperModel;
import sa.dalnevan.vm.model.promo.Promos;
import sa.dalnevan.vm.model.theme.MediaFileDetail;

@SuppressWarnings("ALL")
public class PromoEventUiModel implements Parcelable {

    /**
     * The public constructor does not set this, so it stays empty unless restored from a parcel,
     * yet it is always written and read.
     */
    private String tag = "";
    private Promos promo = null;
    private String mediaType = "";
    private MediaFileDetail mediaFile = null;
    private PromotionEventMapperModel eventMapper = null;

    public PromoEventUiModel(Promos promo, String resourceType, MediaFileDetail mediaFile, PromotionEventMapperModel eventMapper) {
        this.mediaFile = mediaFile;
        this.mediaType = resourceType;
        this.promo = promo;
        this.eventMapper = eventMapper;
    }


    public MediaFileDetail getMediaFile() {
        return mediaFile;
    }


    public String getMediaType() {
        return mediaType;
    }


    /**
     * Delegates to the wrapped promo, so a non-null promo is required.
     */
    public String getPromoCode() {
        return promo.getCode();
    }

    public PromotionEventMapperModel getEventMapper() {
        return eventMapper;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels are read positionally, so this order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(this.tag);
        out.writeParcelable(this.promo, flags);
        out.writeString(this.mediaType);
        out.writeParcelable(this.mediaFile, flags);
        out.writeParcelable(this.eventMapper, flags);
    }

    public static final Creator<PromoEventUiModel> CREATOR = new Creator<PromoEventUiModel>() {
        public PromoEventUiModel createFromParcel(Parcel in) {
            return new PromoEventUiModel(in);
        }

        public PromoEventUiModel[] newArray(int size) {
            return new PromoEventUiModel[size];
        }
    };

    protected PromoEventUiModel(Parcel in) {
        this.tag = in.readString();
        // Each nested parcelable is read with its own class's loader so its CREATOR can be found.
        this.promo = in.readParcelable(Promos.class.getClassLoader());
        this.mediaType = in.readString();
        this.mediaFile = in.readParcelable(MediaFileDetail.class.getClassLoader());
        this.eventMapper = in.readParcelable(PromotionEventMapperModel.class.getClassLoader());
    }
}
