/*
 * Tab layout that pads its tab strip after each layout pass so that the first and last tabs can
 * scroll to the horizontal center.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

public class CenteredTabLayout extends TabLayout {

    public CenteredTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // get a reference to tab layout first and last children
        View firstTab = ((ViewGroup) getChildAt(0)).getChildAt(0);
        View lastTab = ((ViewGroup) getChildAt(0)).getChildAt(((ViewGroup) getChildAt(0)).getChildCount() - 1);
        // With no tabs in the strip, getChildAt returns null and the padding is left as it was.
        if (firstTab == null || lastTab == null) {
            return;
        }
        // Start padding is half this view's width minus half the first tab's width: a width of 400
        // and a first tab of 100 give 150, putting that tab's center at 200. End padding does the
        // same for the last tab.
        ViewCompat.setPaddingRelative(getChildAt(0), this.getWidth() / 2 - firstTab.getWidth() / 2, 0, this.getWidth() / 2 - lastTab.getWidth() / 2, 0);
    }

}
