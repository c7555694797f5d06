/*
 * Carries a dialog's texts, flags and resource ids; instances come from the nested Builder and can
 * travel between Android components as a Parcelable. Builder setters fill private fields, build
 * copies them into a new instance, and callers read them back through the getters; setGravity is
 * the only public setter afterwards. writeToParcel and the Parcel constructor must visit the
 * fields in the same order, because a Parcel stores values by position, not by name.
 */
package sa.dalnevan.vm.chat.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

/**
 * Parcelable dialog content; create instances with {@link #newBuilder()}.
 */
public class DialogViewModel implements Parcelable {
    protected String title;
    protected String secondTitle;
    protected String message;
    protected String positiveTitle;
    protected String negativeTitle;
    /**
     * Each boolean travels through the Parcel as one byte, 1 for true and 0 for false.
     */
    protected boolean progressBar;
    protected boolean smallButton;
    protected String adviceText;
    protected String editText;
    protected String hintEditText;
    /**
     * The Builder constructor overwrites it with builder.gravity, which also defaults to
     * Gravity.CENTER.
     */
    protected int gravity = Gravity.CENTER;
    /**
     * Resource ids read as 0 when the builder never set them.
     */
    protected int imageResource;
    protected int btnPositiveIconResource;
    protected boolean isHtmlStyleNotAllowed;

    /**
     * The only route to a Builder outside this class, since Builder's constructor is private.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAdviceText() {
        return adviceText;
    }

    public int getBtnPositiveIconResource() {
        return btnPositiveIconResource;
    }

    public String getEditText() {
        return editText;
    }

    public int getGravity() {
        return gravity;
    }

    public String getHintEditText() {
        return hintEditText;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getMessage() {
        return message;
    }

    public String getNegativeTitle() {
        return negativeTitle;
    }

    public String getPositiveTitle() {
        return positiveTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHtmlStyleNotAllowed() {
        return isHtmlStyleNotAllowed;
    }

    public boolean isProgressBar() {
        return progressBar;
    }

    public boolean isSmallButton() {
        return smallButton;
    }

    /**
     * Stores any int as given; nothing here checks it against the Gravity constants.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip: writeString records null and readString returns it,
        // so unset texts come back unset.
        dest.writeString(title);
        dest.writeString(secondTitle);
        dest.writeString(message);
        dest.writeString(positiveTitle);
        dest.writeString(negativeTitle);
        dest.writeByte((byte) (progressBar ? 1 : 0));
        dest.writeByte((byte) (smallButton ? 1 : 0));
        dest.writeString(adviceText);
        dest.writeString(editText);
        dest.writeString(hintEditText);
        dest.writeInt(gravity);
        dest.writeInt(imageResource);
        dest.writeInt(btnPositiveIconResource);
        // This flag is written after the three ints, and the constructor reads it last for the
        // same reason.
        dest.writeByte((byte) (isHtmlStyleNotAllowed ? 1 : 0));
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Example: reading gravity before
     * hintEditText would take the int from a string slot and shift every later field.
     */
    protected DialogViewModel(Parcel in) {
        title = in.readString();
        secondTitle = in.readString();
        message = in.readString();
        positiveTitle = in.readString();
        negativeTitle = in.readString();
        // Only 0 or 1 is ever written, so testing "== 1" here and "!= 0" for the last flag yields
        // the same booleans.
        progressBar = in.readByte() == 1;
        smallButton = in.readByte() == 1;
        adviceText = in.readString();
        editText = in.readString();
        hintEditText = in.readString();
        gravity = in.readInt();
        imageResource = in.readInt();
        btnPositiveIconResource = in.readInt();
        isHtmlStyleNotAllowed = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<DialogViewModel> CREATOR = new Creator<DialogViewModel>() {
        @Override
        public DialogViewModel createFromParcel(Parcel in) {
            return new DialogViewModel(in);
        }

        @Override
        public DialogViewModel[] newArray(int size) {
            return new DialogViewModel[size];
        }
    };

    /**
     * Copies every builder field. Gravity goes through setGravity and ends up as whatever the
     * builder held, Gravity.CENTER if never set.
     */
    private DialogViewModel(Builder builder) {
        title = builder.title;
        secondTitle = builder.secondTitle;
        message = builder.message;
        positiveTitle = builder.positiveTitle;
        negativeTitle = builder.negativeTitle;
        progressBar = builder.progressBar;
        adviceText = builder.adviceText;
        editText = builder.editText;
        hintEditText = builder.hintEditText;
        isHtmlStyleNotAllowed = builder.isHtmlStyleNotAllowed;
        imageResource = builder.imageResource;
        smallButton = builder.smallButton;
        btnPositiveIconResource = builder.btnPositiveIconResource;
        setGravity(builder.gravity);
    }

    /**
     * Gathers values through chained with... calls; anything not set stays null, false or 0, apart
     * from gravity, until build hands everything to DialogViewModel.
     */
    public static final class Builder {
        private String title;
        private String secondTitle;
        private String message;
        private String positiveTitle;
        private String negativeTitle;
        private boolean progressBar;
        private String adviceText;
        private String editText;
        private String hintEditText;
        private boolean isHtmlStyleNotAllowed;
        private int imageResource;
        /**
         * No withGravity setter exists, so this stays Gravity.CENTER unless set elsewhere.
         */
        private int gravity = Gravity.CENTER;
        private boolean smallButton;
        private int btnPositiveIconResource;

        private Builder() {
        }

        public DialogViewModel build() {
            // Each call builds a separate instance from the current values, so one builder can
            // produce several, and later setter calls do not alter instances already built.
            return new DialogViewModel(this);
        }

        /**
         * Stores the text later returned by getAdviceText; null is accepted as is.
         */
        public Builder withAdviseText(String adviceText) {
            this.adviceText = adviceText;
            return this;
        }

        public Builder withEditText(String editText) {
            this.editText = editText;
            return this;
        }

        public Builder withHintEditText(String hintEditText) {
            this.hintEditText = hintEditText;
            return this;
        }

        public Builder withHtmlStyleAllowed(boolean htmlStyleNotAllowed) {
            isHtmlStyleNotAllowed = htmlStyleNotAllowed;
            return this;
        }

        /**
         * Stored unchecked; 0 is also what an unset id reads as.
         */
        public Builder withImageResource(int imageResource) {
            this.imageResource = imageResource;
            return this;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withNegativeTitle(String negativeTitle) {
            this.negativeTitle = negativeTitle;
            return this;
        }

        /**
         * Read back through getBtnPositiveIconResource and carried through the Parcel as an int,
         * like imageResource.
         */
        public Builder withPositiveButtonIcon(int btnPositiveIconResource) {
            this.btnPositiveIconResource = btnPositiveIconResource;
            return this;
        }

        public Builder withPositiveTitle(String positiveTitle) {
            this.positiveTitle = positiveTitle;
            return this;
        }

        public Builder withProgressBar(boolean progressBar) {
            this.progressBar = progressBar;
            return this;
        }

        public Builder withSecondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
            return this;
        }

        /**
         * Read back through isSmallButton and carried through the Parcel as a single byte.
         */
        public Builder withSmallButton(boolean smallButton) {
            this.smallButton = smallButton;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
