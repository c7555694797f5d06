/*
 * A compound price label that inflates a layout holding a price text, a subtitle, and a type text
 * with a divider, then styles them once from XML attributes in init. Styling runs in a fixed
 * order, so later steps override earlier ones: base sizes and colour, then the normal typeface,
 * then an optional font, then the subtitle size from subTitlePadding, and last the explicit
 * subtitle size override. After construction, the public setters change texts, colour and
 * strikethrough. The setPrice overloads show the subtitle only while the price text is non-empty.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.TintTypedArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.styles.StyleableIds;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ColorUtils;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.FormattingUtils;

public class PriceSubtitle extends ConstraintLayout {

    private View view;
    private TextView priceView, subTitleView, typeView, dividerView;
    private ViewGroup typeLayout;
    private ConstraintLayout rootLayout;

    public PriceSubtitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Converts density-independent pixels to pixels with the display metrics and truncates toward
     * zero; at density 2.0, 8 dp gives 16 px.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private void init(AttributeSet attrs) {
        Context context = getContext();
        TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(
                        context,
                        attrs,
                        StyleableIds.PriceSubtitle);
        final String priceText = a.getString(6);
        final int subTitleRes = a.getResourceId(8, -1);
        // A missing subtitle resource falls back to an empty string rather than null.
        final String subTitleText = (subTitleRes != -1) ? context.getString(subTitleRes) : "";
        final String typeText = a.getString(12);
        final boolean typeVisible = a.getBoolean(7, false);
        // The default of 16 is in raw pixels, not sp, because setTextSize below is called with
        // COMPLEX_UNIT_PX.
        final int priceTextSize = a.getDimensionPixelOffset(9, 16);
        final int subTitleTextSize = a.getDimensionPixelOffset(10, 16);
        final int typeTextSize = a.getDimensionPixelOffset(11, 16);
        final boolean skipTypeFace = a.getBoolean(3, false);
        // Defaults to foreground_1 when the attribute is absent; setStrikethrough(false) also sets
        // this colour.
        final int color = a.getColor(1, ContextCompat.getColor(context,
                R.color.foreground_1));
        final boolean subTitlePadding =
                a.getBoolean(4, false);
        final int priceStyle = a.getResourceId(2, -1);
        // -1 marks no override; a real size is applied last in init, after every other size step.
        final int subTitleSizeOverride = a.getDimensionPixelSize(5, -1);

        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the findViewById calls below search the inflated children.
        view = inflate(context, R.layout.view_price_subtitle, this);
        priceView = (TextView) view.findViewById(R.id.tv_price);
        subTitleView = (TextView) view.findViewById(R.id.tv_sub_title);
        typeView = (TextView) view.findViewById(R.id.tv_type);
        typeLayout = (ViewGroup) view.findViewById(R.id.la_type);
        dividerView = (TextView) view.findViewById(org.xms.R.id.divider);
        rootLayout = (ConstraintLayout) view.findViewById(R.id.root);

        priceView.setText(priceText);

        subTitleView.setText(subTitleText);
        typeView.setText(typeText);

        // Text at index 0 replaces the plain price string whenever it is non-empty, and it can
        // keep styled spans because it is read with getText.
        final CharSequence textParam = a.getText(0);
        if (!TextUtils.isEmpty(textParam)) priceView.setText(textParam);

        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceTextSize);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize);
        typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeTextSize);
        priceView.setTextColor(color);
        subTitleView.setTextColor(color);
        typeView.setTextColor(color);
        dividerView.setTextColor(color);
        // Setting the normal style on the default family clears any bold or italic from the
        // layout; skipTypeFace keeps the layout's typefaces.
        if (!skipTypeFace) {
            priceView.setTypeface(null, Typeface.NORMAL);
            subTitleView.setTypeface(null, Typeface.NORMAL);
            typeView.setTypeface(null, Typeface.NORMAL);
            dividerView.setTypeface(null, Typeface.NORMAL);
        }
        // The font is applied to the price, subtitle and type but not to the divider; if the font
        // fails to load (null), the earlier typefaces stay in place.
        if (priceStyle != -1) {
            Typeface typeface = ResourcesCompat.getFont(getContext(), priceStyle);
            if (null != typeface) {
                priceView.setTypeface(typeface);
                subTitleView.setTypeface(typeface);
                typeView.setTypeface(typeface);
            }
        }
        if (typeVisible) {
            typeLayout.setVisibility(View.VISIBLE);
        } else {
            typeLayout.setVisibility(View.GONE);
        }
        // Makes the subtitle the same size as the price and adds 8 dp of start padding, which is
        // right padding in right-to-left layouts and left padding otherwise.
        if (subTitlePadding) {
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceTextSize);
            if (DeviceUtils.isRtl()) {
                subTitleView.setPadding(0, 0, dpToPx(8, getContext()), 0);
            } else {
                subTitleView.setPadding(dpToPx(8, getContext()), 0, 0, 0);
            }
        }
        // Runs after subTitlePadding, so this size wins. It also anchors the subtitle to the
        // root's bottom and the price's baseline and removes its top constraint, so text of a
        // different size lines up with the price.
        if (subTitleSizeOverride != -1) {
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSizeOverride);
            final ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);
            set.connect(R.id.tv_sub_title, ConstraintSet.BOTTOM, R.id.root, ConstraintSet.BOTTOM, 0);
            set.connect(R.id.tv_sub_title, ConstraintSet.BASELINE, R.id.tv_price, ConstraintSet.BASELINE);
            set.clear(R.id.tv_sub_title, ConstraintSet.TOP);
            set.applyTo(rootLayout);
        }
        // Recycled only after every attribute, including the getText read at index 0, has been
        // taken.
        a.recycle();
    }

    public void hideSubTitle() {
        subTitleView.setVisibility(GONE);
    }

    public void showSubTitle() {
        subTitleView.setVisibility(VISIBLE);
    }

    /**
     * Enabling wraps the current price and subtitle in a strikethrough span over their full length
     * and dims both to foreground_2 at half alpha. Disabling removes the spans by setting the
     * plain string form, which also drops any other styling, and sets both texts to foreground_1.
     */
    public void setStrikethrough(boolean enable) {
        if (enable) {
            Spannable spannable = new SpannableString(priceView.getText());
            spannable.setSpan(new StrikethroughSpan(), 0, priceView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(spannable);
            int textColor = ContextCompat.getColor(getContext(), R.color.foreground_2);
            priceView.setTextColor(ColorUtils.withAlpha(textColor, .5f));
            Spannable spannableSb = new SpannableString(subTitleView.getText());
            spannableSb.setSpan(new StrikethroughSpan(), 0, subTitleView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subTitleView.setText(spannableSb);
            subTitleView.setTextColor(ColorUtils.withAlpha(textColor, .5f));
        } else {
            priceView.setText(priceView.getText().toString());
            priceView.setTextColor(ContextCompat.getColor(getContext(), R.color.foreground_1));
            subTitleView.setText(subTitleView.getText().toString());
            subTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.foreground_1));
        }
    }

    /**
     * Unlike the font, the colour also reaches the divider.
     */
    public void setColor(int color) {
        priceView.setTextColor(color);
        subTitleView.setTextColor(color);
        typeView.setTextColor(color);
        dividerView.setTextColor(color);
    }

    /**
     * An empty price hides the subtitle and a non-empty one shows it again; the visibility checks
     * skip calls that would change nothing. The price must not be null, since isEmpty is called on
     * it.
     */
    public void setPrice(String price) {
        priceView.setText(price);
        if (price.isEmpty() && subTitleView.getVisibility() != GONE) {
            subTitleView.setVisibility(GONE);
        } else if (!price.isEmpty() && subTitleView.getVisibility() == GONE) {
            subTitleView.setVisibility(VISIBLE);
        }
    }

    /**
     * The subtitle stays hidden until showSubTitle or a setPrice call with non-empty text.
     */
    public void setTextWithoutSubTitle(@StringRes int stringID) {
        CharSequence charSequence = getContext().getResources().getText(stringID);
        priceView.setText(charSequence);
        subTitleView.setVisibility(GONE);
    }

    public void setType(String text) {
        typeView.setText(text);
    }

    /**
     * The numeric form always shows the subtitle, even for a price of zero, because the formatted
     * text counts as present.
     */
    public void setPrice(double price) {
        priceView.setText(FormattingUtils.formatPrice(price));
        if (subTitleView.getVisibility() == GONE) subTitleView.setVisibility(VISIBLE);
    }

    /**
     * Follows the same show and hide rule as the String overload, tested on the length of the
     * resolved resource text.
     */
    public void setPrice(@StringRes int stringID) {
        CharSequence charSequence = getContext().getResources().getText(stringID);
        priceView.setText(charSequence);
        if (charSequence.length() == 0 && subTitleView.getVisibility() != GONE) {
            subTitleView.setVisibility(GONE);
        } else if (charSequence.length() > 0 && subTitleView.getVisibility() == GONE) {
            subTitleView.setVisibility(VISIBLE);
        }
    }
}
