package app.choice;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link MaterialDialog} whose items are listed as rows by ChoiceAdapter: plain rows, rows with a
 * radio button (one selected index) or rows with a check box (any number of selected indices).
 */
public class ChoiceDialog extends MaterialDialog {

    enum ListType {
        REGULAR,
        SINGLE,
        MULTI
    }

    final Builder builder;
    final ListType listType;
    final List<Integer> selectedIndices = new ArrayList<>();

    protected ChoiceDialog(Builder builder) {
        super(builder);
        this.builder = builder;
        this.listType = builder.listType;
    }

    public final Builder getBuilder() {
        return builder;
    }

    /** Sets the typeface on the view; a null typeface leaves the view's own. */
    void setTypeface(TextView target, @Nullable Typeface typeface) {
        if (typeface == null) {
            return;
        }
        target.setPaintFlags(target.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        target.setTypeface(typeface);
    }

    /** The background of a row: the theme's selectable item background. */
    @Nullable
    Drawable getItemSelector() {
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    public static class Builder extends MaterialDialog.DialogBuilder {

        ListType listType = ListType.REGULAR;
        List<CharSequence> items;
        ItemAlignment itemAlignment = ItemAlignment.START;
        Integer[] disabledIndices;
        int itemColor;
        int selectedIndex = -1;
        ColorStateList widgetColorList;
        int widgetColor;
        Typeface itemFont;
        int[] itemIds;

        public Builder(@NonNull Context context) {
            super(context);
        }

        public final Context getContext() {
            return context;
        }

        @Override
        public ChoiceDialog build() {
            return new ChoiceDialog(this);
        }
    }
}
