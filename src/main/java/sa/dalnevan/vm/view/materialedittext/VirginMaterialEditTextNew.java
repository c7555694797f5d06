/*
 * An edit-text subclass that shows its error state through the rounded background, using a red
 * stroke while an error is set and the plain stroke otherwise, and gives the padding hook an empty
 * body.
 */
package sa.dalnevan.vm.view.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import sa.friendimobile.vm.R;

public class VirginMaterialEditTextNew extends VirginMaterialEditText {

    public VirginMaterialEditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hideErrorLine() {
        setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_rounded_corners10_with_stroke));
    }

    /**
     * Has an empty body, so this hook applies no padding.
     */
    @Override
    protected void initPadding() {
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
        // The background only changes when the error line is enabled; hideErrorLine first resets
        // it, then a non-null error switches to the red stroke.
        if (isErrorLineEnabled()) {
            hideErrorLine();

            if (error != null) {
                setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_rounded_corners10_red_with_stroke));
            } else {
                setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_rounded_corners10_with_stroke));
            }
        }
    }

    @Override
    public void showErrorLine() {
        setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_rounded_corners10_red_with_stroke));
    }
}
