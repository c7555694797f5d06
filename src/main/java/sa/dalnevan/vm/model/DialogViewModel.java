/*
 * Describes how a dialog should look: titles, message, button labels and style, an optional
 * progress bar, advice text, input text and hint, image and icon resources, gravity, and a flag
 * for HTML styling. Callers get a builder from newBuilder(), chain its with… methods and call
 * build(), which copies the builder fields into the model. After that, gravity is the only value
 * that can change, through setGravity. The model is Parcelable and is rebuilt by reading fields in
 * the order they were written.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import dialogs.Orientation;

public class DialogViewModel implements Parcelable {


    protected String title;
    protected String secondTitle;
    protected String message;
    protected String positiveTitle;
    protected String negativeTitle;
    protected boolean progressBar;
    protected boolean smallButton;
    protected Orientation buttonType;
    protected String adviceText;
    protected String editText;
    protected String hintEditText;

    /**
     * Starts as Gravity.CENTER, but both constructors replace it: the Parcel constructor with the
     * written int, and the builder constructor through setGravity.
     */
    protected int gravity = Gravity.CENTER;
    /**
     * These are resource ids for the image and the positive button icon, and they are 0 when the
     * builder never set them.
     */
    protected int imageResource;
    protected int btnPositiveIconResource;
    /**
     * Copied as-is from the argument given to the builder's withHtmlStyleAllowed.
     */
    protected boolean isHtmlStyleNotAllowed;


    /**
     * Outside the Parcel path, this is the only way to create an instance, since both
     * DialogViewModel(Builder) and Builder() are private.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isSmallButton() {
        return smallButton;
    }

    public int getBtnPositiveIconResource() {
        return btnPositiveIconResource;
    }

    public boolean isHtmlStyleNotAllowed() {
        return isHtmlStyleNotAllowed;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveTitle() {
        return positiveTitle;
    }

    public String getNegativeTitle() {
        return negativeTitle;
    }

    public Orientation getButtonType() {
        return buttonType;
    }

    public boolean isProgressBar() {
        return progressBar;
    }

    public String getAdviceText() {
        return adviceText;
    }

    public String getEditText() {
        return editText;
    }

    public String getHintEditText() {
        return hintEditText;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * This is the model's one mutator, and it lets a caller change gravity after build(), for
     * example to Gravity.START.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }


    /* Parcelable implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is five strings, two flag bytes, three strings, three ints, one flag byte,
        // then buttonType. The Parcel constructor must read the same sequence, or every later
        // field shifts.
        dest.writeString(this.title);
        dest.writeString(this.secondTitle);
        dest.writeString(this.message);
        dest.writeString(this.positiveTitle);
        dest.writeString(this.negativeTitle);
        dest.writeByte((byte) (this.progressBar ? 1 : 0));
        dest.writeByte((byte) (this.smallButton ? 1 : 0));
        dest.writeString(this.adviceText);
        dest.writeString(this.editText);
        dest.writeString(this.hintEditText);
        dest.writeInt(this.gravity);
        dest.writeInt(this.imageResource);
        dest.writeInt(this.btnPositiveIconResource);
        dest.writeByte((byte) (this.isHtmlStyleNotAllowed ? 1 : 0));
        // writeSerializable only accepts a Serializable, so Orientation must be one. The value is
        // read back with readSerializable and a cast.
        dest.writeSerializable(this.buttonType);
    }

    public static final Creator<DialogViewModel> CREATOR = new Creator<DialogViewModel>() {
        @Override
        public DialogViewModel createFromParcel(Parcel source) {
            return new DialogViewModel(source);
        }

        @Override
        public DialogViewModel[] newArray(int size) {
            return new DialogViewModel[size];
        }
    };

    protected DialogViewModel(Parcel in) {
        this.title = in.readString();
        this.secondTitle = in.readString();
        this.message = in.readString();
        this.positiveTitle = in.readString();
        this.negativeTitle = in.readString();
        // The flag bytes are always written as 1 or 0, so comparing with 1 here and with 0 for
        // isHtmlStyleNotAllowed gives the same result.
        this.progressBar = in.readByte() == 1;
        this.smallButton = in.readByte() == 1;
        this.adviceText = in.readString();
        this.editText = in.readString();
        this.hintEditText = in.readString();
        this.gravity = in.readInt();
        this.imageResource = in.readInt();
        this.btnPositiveIconResource = in.readInt();
        this.isHtmlStyleNotAllowed = in.readByte() != 0;
        this.buttonType = (Orientation) in.readSerializable();
    }


    /**
     * Copies every builder field. Any the caller never set keep Java defaults: null strings and
     * buttonType, false flags, and zero ints.
     */
    private DialogViewModel(final Builder builder) {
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
        buttonType = builder.buttonType;
        imageResource = builder.imageResource;
        smallButton = builder.smallButton;
        btnPositiveIconResource = builder.btnPositiveIconResource;
        // Gravity goes through setGravity, which replaces the Gravity.CENTER initializer with the
        // builder's gravity value.
        setGravity(builder.gravity);
    }


    /**
     * A mutable staging object: each with… method stores one value and returns the same builder,
     * so calls chain and the last call for a field wins. build() can be called repeatedly, and
     * each call makes a new model from the current values.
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
        private Orientation buttonType;
        private int imageResource;
        private boolean isHtmlStyleNotAllowed;
        private boolean smallButton;

        private int btnPositiveIconResource;

        private int gravity;

        private Builder() {
        }


        public Builder withTitle(String val) {
            title = val;
            return this;
        }

        public Builder withSmallButton(boolean val) {
            smallButton = val;
            return this;
        }

        public Builder withSecondTitle(String val) {
            secondTitle = val;
            return this;
        }

        public Builder withMessage(String val) {
            message = val;
            return this;
        }

        public Builder withPositiveTitle(String val) {
            positiveTitle = val;
            return this;
        }

        public Builder withNegativeTitle(String val) {
            negativeTitle = val;
            return this;
        }

        public Builder withProgressBar(boolean val) {
            progressBar = val;
            return this;
        }

        public Builder withAdviseText(String val) {
            adviceText = val;
            return this;
        }

        public Builder withEditText(String val) {
            editText = val;
            return this;
        }

        public Builder withHintEditText(String val) {
            hintEditText = val;
            return this;
        }

        /**
         * Stores val directly in isHtmlStyleNotAllowed without inverting it.
         */
        public Builder withHtmlStyleAllowed(boolean val) {
            isHtmlStyleNotAllowed = val;
            return this;
        }

        public Builder withButtonType(Orientation val) {
            buttonType = val;
            return this;
        }

        public Builder withImageResource(int val) {
            imageResource = val;
            return this;
        }

        public Builder withPositiveButtonIcon(int val) {
            btnPositiveIconResource = val;
            return this;
        }

        /**
         * Each call creates a fresh DialogViewModel whose constructor copies the values. Builder
         * calls made afterwards leave models that are already built unchanged.
         */
        public DialogViewModel build() {
            return new DialogViewModel(this);
        }
    }
}
