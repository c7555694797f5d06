/*
 * Represents a country parsed by Gson under either naming style, with its ISO codes, name, dial
 * code, nationality and call-barring subscription id. It also holds a drawable resource id for its
 * flag and a local blocked flag. getFlagSmallDrawable decodes the flag resource and scales it to a
 * fixed dp width. getRoundedCornerDrawable then clips that bitmap to rounded corners through
 * getRoundedCornerBitmap. Two countries count as equal when any one identifier matches, and
 * sorting is by name. The parcel format writes every field in one fixed order.
 */
package sa.dalnevan.vm.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.util.CompareUtils;
import sa.dalnevan.vm.util.DimensionUtils;

/**
 * Object holding all the information about a particular country
 */
public class Country extends ObjectDataModel implements Comparable<Country> {
    /**
     * Target width for getFlagSmallDrawable; the height follows from the flag's aspect ratio.
     */
    private static final int SMALL_FLAG_WIDTH = 20; // in dp

    /**
     * Gson accepts either the ISO_2Code key or the lower-case iso_2code key for this field; the
     * other keys in this class work the same way.
     */
    @SerializedName(alternate = "iso_2code", value = "ISO_2Code")
    private String code;
    @SerializedName(alternate = "iso_3code", value = "ISO_3Code")
    private String codeISO3;
    @SerializedName(alternate = "name", value = "CountryName")
    private String name;
    @SerializedName(alternate = "dial_code", value = "CountryCode")
    private String dialCode;
    @SerializedName("nationality")
    private String nationality;
    /**
     * The call-barring subscription under which a blocked country is listed.
     */
    @SerializedName(alternate = "subscription_id", value = "SubscriptionId")
    private long subscriptionId;

    /**
     * Drawable resource id of the flag image, set through setFlag; getFlagSmallDrawable treats -1
     * as having no flag.
     */
    private int flag;
    private boolean isBlocked;

    public Country() {
        // A new country starts unblocked; setBlocked changes it later.
        this.isBlocked = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A match on any one non-null identifier is enough: ISO2, ISO3, name, nationality or dial
     * code. A String argument is compared against the same fields ignoring case, so a country with
     * code "SA" equals "sa". Other types give false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) return false;

        if (o instanceof Country) {
            return (this.code != null && this.code.equals(((Country) o).code))
                    || (this.codeISO3 != null && this.codeISO3.equals(((Country) o).codeISO3))
                    || (this.name != null && this.name.equals(((Country) o).name))
                    || (this.nationality != null && this.nationality.equals(((Country) o).nationality))
                    || (this.dialCode != null && this.dialCode.equals(((Country) o).dialCode));
        } else if (o instanceof String) {
            return (this.code != null && this.code.equalsIgnoreCase((String) o))
                    || (this.codeISO3 != null && this.codeISO3.equalsIgnoreCase((String) o))
                    || (this.name != null && this.name.equalsIgnoreCase((String) o))
                    || (this.nationality != null && this.nationality.equalsIgnoreCase((String) o))
                    || (this.dialCode != null && this.dialCode.equalsIgnoreCase((String) o));
        } else {
            return false;
        }
    }

    public String getCode() {
        return code;
    }

    public String getCodeISO3() {
        return codeISO3;
    }

    public String getDialCode() {
        return dialCode;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Loads the flag of the Country from the resources using {@link #getFlag()}<br>
     * and scales it to a width of {@value #SMALL_FLAG_WIDTH}dp
     *
     * @param context
     * @return the flag sized accordingly or
     * null if there is no {@link Context} or there is no drawable resource for it
     */
    public Drawable getFlagSmallDrawable(Context context) {
        // Skips loading when the flag is -1 or there is no Context, and returns null instead.
        if (flag != -1 && context != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), flag);
            // Example: a 60x40 source has ratio 1.5. If 20dp converts to 40px, the scaled height
            // is round(40 / 1.5) = 27, which keeps the proportions.
            float originalRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            int dpInPixels = (int) DimensionUtils.dpToPx(SMALL_FLAG_WIDTH, context);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, dpInPixels,
                    Math.round(((float) dpInPixels) / originalRatio), false);
            // The full-size decode is released once a separate scaled copy exists.
            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }

            return new BitmapDrawable(context.getResources(), scaledBitmap);
        } else {
            return null;
        }
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Builds a new ARGB_8888 bitmap the same size as the input and leaves the input unchanged.
     * pixels is the corner radius, used for both x and y.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so the corners outside the rounded shape stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // With SRC_IN, the source bitmap is drawn only where the opaque rounded rectangle already
        // is. This keeps its pixels inside the shape and drops the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public Drawable getRoundedCornerDrawable(Context context) {
        final Drawable smallDrawable = getFlagSmallDrawable(context);
        if (smallDrawable != null) {
            // The cast holds because getFlagSmallDrawable builds a BitmapDrawable whenever it does
            // not return null. The corner radius is 10 pixels, not dp.
            final Bitmap bitmap = getRoundedCornerBitmap(((BitmapDrawable) smallDrawable).getBitmap(), 10);
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        // A null result means there is no flag or no Context.
        return null;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeISO3(String codeISO3) {
        this.codeISO3 = codeISO3;
    }

    public void setDialCode(final String dialCode) {
        this.dialCode = dialCode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, three codes, name, dial code, nationality, flag, blocked byte and
        // subscription id, must match the reads in the Parcel constructor.
        dest.writeString(this.code);
        dest.writeString(this.codeISO3);
        dest.writeString(this.name);
        dest.writeString(this.dialCode);
        dest.writeString(this.nationality);
        dest.writeInt(this.flag);
        dest.writeByte(this.isBlocked ? (byte) 1 : (byte) 0);
        dest.writeLong(this.subscriptionId);
    }

    protected Country(Parcel in) {
        this.code = in.readString();
        this.codeISO3 = in.readString();
        this.name = in.readString();
        this.dialCode = in.readString();
        this.nationality = in.readString();
        this.flag = in.readInt();
        this.isBlocked = in.readByte() != 0;
        this.subscriptionId = in.readLong();
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    /**
     * Sorts countries by name only, using CompareUtils.compareStrings.
     */
    @Override
    public int compareTo(@NonNull Country another) {
        return CompareUtils.compareStrings(name, another.name);
    }
}
