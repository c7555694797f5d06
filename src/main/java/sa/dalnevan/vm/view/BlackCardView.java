/*
 * Inflates a card-button layout into itself, binds its label and subtitle, and styles them once
 * from XML attributes in the constructor. The mode attribute picks the label color: 1 gives the
 * wallet foreground color, 0 the brand color, and any other value keeps the layout's own color.
 * Non-empty main and secondary strings replace the label and subtitle text, while empty or missing
 * ones leave the layout defaults in place.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintTypedArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.AttachedLabelBinding;

import app.styles.StyleableIds;

import sa.friendimobile.vm.R;

public class BlackCardView extends ConstraintLayout {
    private AttachedLabelBinding binding;
    View inflatedView;
    int mode;

    public BlackCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void setWalletTextColor() {
        binding.attachedLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.foreground_wallet));
    }

    private void setBrandTextColor() {
        binding.attachedLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.interactive_brand));
    }

    /**** Initialize Views ****/
    private void init(AttributeSet attrs) {
        inflatedView = inflate(getContext(), R.layout.layout_black_card_button, this);
        binding = AttachedLabelBinding.bind(inflatedView);

        // Attributes are read by raw index in the styleable array: 0 is the mode, 2 the main text
        // and 1 the secondary text. The array is recycled before any view is touched.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs, StyleableIds.BlackCardView);
        // A missing mode attribute yields 0, so the brand color is the default.
        mode = a.getInt(0, 0);
        String mainText = a.getString(2);
        String secondaryText = a.getString(1);
        a.recycle();

        switch (mode) {
            case 1:
                // wallet
                setWalletTextColor();
                break;
            case 0:
                setBrandTextColor();
        }

        if (!TextUtils.isEmpty(mainText)) {
            binding.attachedLabel.setText(mainText);
        }

        if (!TextUtils.isEmpty(secondaryText)) {
            binding.subtitleText.setText(secondaryText);
        }
    }

}
