/*
 * A tutorial card that inflates view_tuto_card into itself and, through the generated binding,
 * fills in a title, an HTML subtitle, an image and one of eight beak indicators. Content comes
 * either from styled attributes during init, or later from setContent and setContentResources.
 * Both of those paths end in setupBeak. The one-argument constructor passes no attributes, so on
 * that path init only inflates and binds.
 */
package app.tutorial;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BeakPopupBinding;

import app.styles.StyleableIds;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class TutorialCardView extends ConstraintLayout {

    private BeakPopupBinding binding;

    public TutorialCardView(Context context) {
        super(context);
        init(context, null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.TutorialCardView);
            // Styleable entries are read by position: 3 is the title, 2 the subtitle, 1 the image
            // and 0 the beak. The beak defaults to 0, the top beak, when it is not set.
            final String title = array.getString(3);
            final String subtitle = array.getString(2);
            final Drawable image = array.getDrawable(1);
            final int beak = array.getInt(0, 0);
            setContent(title, subtitle, beak);

            if (image != null) {
                binding.imgPose.setImageDrawable(image);
            }
            // The TypedArray must be recycled, and only after every value has been read into the
            // locals above.
            array.recycle();
        }
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        // Passing this as the parent attaches the inflated layout directly to this view, and the
        // binding is built from that same root.
        final View root = View.inflate(getContext(), R.layout.view_tuto_card, this);
        binding = BeakPopupBinding.bind(root);

        // Attributes are read only after the binding exists, because setContent and the image step
        // write into its views.
        readAttributes(context, attrs);
    }

    private void setupBeak(int beak) {
        // Hides every beak, then shows only the chosen one. A value outside 0–7 shows none.
        ViewUtils.hideAll(binding.beakTop, binding.beakTopStart, binding.beakTopEnd, binding.beakBottom,
                binding.beakBottomStart, binding.beakBottomEnd, binding.beakSideStart, binding.beakSideEnd);
        switch (beak) {
            case 0:
                ViewUtils.show(binding.beakTop);
                break;
            case 1:
                ViewUtils.show(binding.beakTopStart);
                break;
            case 2:
                ViewUtils.show(binding.beakTopEnd);
                break;
            case 3:
                ViewUtils.show(binding.beakBottom);
                break;
            case 4:
                ViewUtils.show(binding.beakBottomStart);
                break;
            case 5:
                ViewUtils.show(binding.beakBottomEnd);
                break;
            case 6:
                ViewUtils.show(binding.beakSideStart);
                break;
            case 7:
                ViewUtils.show(binding.beakSideEnd);
        }
    }

    public void setContentResources(@StringRes int title, @StringRes int subtitle, @DrawableRes int img, int beak) {
        // Both ids are resolved with getString, so neither text reaches setContent as null and
        // both are always replaced.
        setContent(getContext().getString(title), getContext().getString(subtitle), beak);
        binding.imgPose.setImageResource(img);
    }

    /**
     * A null title or subtitle leaves the current text in place instead of clearing it; the beak
     * is updated in every case.
     */
    public void setContent(String title, String subtitle, int beak) {
        if (title != null) {
            binding.title.setText(title);
        }
        if (subtitle != null) {
            HtmlTextUtils.setHtmlText(subtitle, binding.subtitle);
        }
        setupBeak(beak);
    }
}
