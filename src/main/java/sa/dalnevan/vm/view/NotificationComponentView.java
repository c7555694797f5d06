/*
 * Notification card inflated into this linear layout, with a title, a description, an icon and
 * left and right actions, each action in a regular and a small form. The constructor reads
 * raw-indexed XML attributes, recycles the array and then applies each value through the public
 * setters, so XML and code set the view up the same way. On each side at most one button form is
 * visible: the small-buttons flag picks which, and the visibility flag can hide both. Button text
 * goes to both forms of a side, so switching forms keeps the label.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import app.binding.TwoActionDialogBinding;

import app.styles.StyleableIds;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ViewUtils;

public class NotificationComponentView extends LinearLayout {
    private TwoActionDialogBinding binding;
    View rootView;

    public NotificationComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, context);
    }

    private void initView(AttributeSet attrs, Context context) {
        rootView = inflate(getContext(), R.layout.notification_component_view, this);
        binding = TwoActionDialogBinding.bind(rootView);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, StyleableIds.NotificationComponentView);

        // Without an icon attribute the placeholder drawable is shown.
        int iconImage = a.getResourceId(1, R.drawable.ic_placeholder);
        String contestedTitle = a.getString(8);
        String contestedBody = a.getString(0);
        String positiveBtn = a.getString(3);
        String negativeBtn = a.getString(2);

        // All visibility flags default to false, so the description and every button start hidden
        // unless XML turns them on; the title's visibility is not touched here.
        boolean positiveBtnVisibility = a.getBoolean(6, false);
        boolean negativeBtnVisibility = a.getBoolean(5, false);
        boolean isSmallBtns = a.getBoolean(7, false);
        boolean bodyVisibility = a.getBoolean(4, false);
        a.recycle();

        setNotificationTitle(contestedTitle);
        setNotificationDescription(contestedBody);
        setDescriptionVisible(bodyVisibility);
        setNotificationImage(iconImage);
        setRightButtonText(positiveBtn);
        setLeftButtonText(negativeBtn);
        setLeftButtonsVisible(negativeBtnVisibility, isSmallBtns);
        setRightButtonsVisible(positiveBtnVisibility, isSmallBtns);

    }

    public void appendDescriptionWithIcon(String text, @DrawableRes int iconRes) {
        // Appends after a space to the current text, so each call makes it longer. The icon
        // replaces any start drawable, and the zeros clear the other three sides.
        binding.subtitleLabel.setText(binding.subtitleLabel.getText().toString() + " " + text);
        binding.subtitleLabel.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }


    /**
     * Acts on the description label, the same view setDescriptionVisible toggles.
     */
    public void setLeftIconVisible(boolean isVisible) {
        ViewUtils.setVisibleOrGone(binding.subtitleLabel, isVisible);
    }

    /**
     * Acts on the card icon view.
     */
    public void setRightIconVisible(boolean isVisible) {
        ViewUtils.setVisibleOrGone(binding.cardIcon, isVisible);
    }

    /**
     * With isVisible and isSmallBtns both true, smallLeftButton shows and negativeButton hides;
     * with isVisible false, both are hidden.
     */
    public void setLeftButtonsVisible(boolean isVisible, boolean isSmallBtns) {
        ViewUtils.setVisibleOrGone(binding.negativeButton, isVisible && !isSmallBtns);
        ViewUtils.setVisibleOrGone(binding.smallLeftButton, isVisible && isSmallBtns);
    }

    public void setDescriptionVisible(boolean isVisible) {
        ViewUtils.setVisibleOrGone(binding.subtitleLabel, isVisible);
    }

    public void setRightButtonsVisible(boolean isVisible, boolean isSmallBtns) {
        ViewUtils.setVisibleOrGone(binding.positiveButton, isVisible && !isSmallBtns);
        ViewUtils.setVisibleOrGone(binding.smallRightButton, isVisible && isSmallBtns);
    }

    public AppCompatTextView getDescriptionView() {
        return binding.subtitleLabel;
    }

    /**
     * Returns only the regular-size button; the small one comes from getSmallLeftView.
     */
    public TextIdButton getLeftView() {
        return binding.negativeButton;
    }

    public TextIdButton getRightView() {
        return binding.positiveButton;
    }

    public TextIdButton getSmallLeftView() {
        return binding.smallLeftButton;
    }

    public TextIdButton getSmallRightView() {
        return binding.smallRightButton;
    }

    public AppCompatTextView getTitleView() {
        return binding.titleLabel;
    }

    public void setTitleVisible(boolean isVisible) {
        ViewUtils.setVisibleOrGone(binding.titleLabel, isVisible);
    }

    /**
     * Same effect as setNotificationImage: both set the card icon.
     */
    public void setImage(@DrawableRes int resId) {
        binding.cardIcon.setImageResource(resId);
    }

    public void setLeftButtonText(String text) {
        binding.negativeButton.setText(text);
        binding.smallLeftButton.setText(text);
    }

    public void setNotificationDescription(String description) {
        binding.subtitleLabel.setText(description);
    }

    public void setNotificationImage(@DrawableRes int iconImage) {
        binding.cardIcon.setImageResource(iconImage);
    }

    public void setNotificationTitle(String contestedTitle) {
        binding.titleLabel.setText(contestedTitle);
    }

    public void setRightButtonText(String text) {
        binding.positiveButton.setText(text);
        binding.smallRightButton.setText(text);
    }

}
