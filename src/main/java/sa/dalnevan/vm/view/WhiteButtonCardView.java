/*
 * Card-style row with a title, a subtitle and left and right images. It is configured from XML
 * attributes when built and can be changed later through the public setters. The constructor reads
 * the styled attributes once, stores them in fields and pushes them to the bound views. The images
 * and subtitle stay hidden unless their flags are set.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintTypedArray;

import app.binding.TitleSubtitleBinding;
import app.styles.StyleableIds;

import sa.friendimobile.vm.R;

public class WhiteButtonCardView extends RelativeLayout {

    View inflatedView;

    private TitleSubtitleBinding binding;

    private String title,subTitle;

    private boolean leftVisible,rightVisible,subTitleVisible;

    private int leftImageResId,rightImageResId;

    public WhiteButtonCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {

        inflatedView=View.inflate(getContext(), R.layout.layout_white_card_button,this);
        binding = TitleSubtitleBinding.bind(inflatedView);
        Context context = getContext();
        // Attributes are read by position in the WhiteButtonView styleable array: 0 and 3 for the
        // images, 9 and 8 for the title and subtitle resources, and 4 to 6 for the visibility
        // flags.
        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs, StyleableIds.WhiteButtonView);
        leftImageResId = typedArray.getResourceId(0, R.drawable.ic_existing_number);
        rightImageResId = typedArray.getResourceId(3, R.drawable.ic_arrow_right_grey);

        // -1 marks an absent resource and leaves the text field null, so the view shows empty
        // text.
        int titleResId = typedArray.getResourceId(9, -1);
        if (titleResId != -1) {
            title = context.getString(titleResId);
        }

        int subTitleResId = typedArray.getResourceId(8, -1);
        if (subTitleResId != -1) {
            subTitle = context.getString(subTitleResId);
        }

        leftImageResId = typedArray.getResourceId(0, R.drawable.ic_existing_number);
        rightImageResId = typedArray.getResourceId(3, R.drawable.ic_arrow_right_grey);
        leftVisible=typedArray.getBoolean(4,false);
        rightVisible=typedArray.getBoolean(5,false);
        subTitleVisible=typedArray.getBoolean(6,false);


        // The array is recycled only after every read; no attribute can be read from it
        // afterwards.
        typedArray.recycle();

        // Applied from the stored fields, each through its setter, so the fields and views agree.
        setTitle(title);
        setSubTitle(subTitle);
        setSubTitleVisible(subTitleVisible);
        setLeftVisible(leftVisible);
        setRightVisible(rightVisible);
        binding.imageLeft.setImageResource(leftImageResId);
        binding.imageRight.setImageResource(rightImageResId);
    }


    private void setLeftVisible(boolean leftVisible){
        binding.imageLeft.setVisibility(leftVisible?VISIBLE:GONE);
    }

    private void setRightVisible(boolean rightVisible){
        binding.imageRight.setVisibility(rightVisible?VISIBLE:GONE);
    }

    /**
     * Visibility is independent of the text, so setting a subtitle does not show it.
     */
    public void setSubTitleVisible(boolean subTitleVisible){
        this.subTitleVisible=subTitleVisible;
        binding.subtitleTitle.setVisibility(subTitleVisible?VISIBLE:GONE);
    }

    /**
     * Changes only the drawable; a hidden image stays hidden.
     */
    public void setLeftImage(Drawable drawable){
        binding.imageLeft.setImageDrawable(drawable);
    }

    public void setRightImage(Drawable drawable){
        binding.imageRight.setImageDrawable(drawable);
    }

    public void setSubTitle(String subTitle){
        this.subTitle=subTitle;
        binding.subtitleTitle.setText(subTitle);
    }

    public void setTitle(String title){
        this.title=title;
        binding.title.setText(title);
    }
}
