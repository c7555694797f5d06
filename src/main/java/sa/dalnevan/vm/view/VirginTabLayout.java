/*
 * A tab layout that, through the two-argument addView, accepts only TabItem children and silently
 * drops any other view.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public class VirginTabLayout extends TabLayout {


    public VirginTabLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void addView(View child, int index) {
        if (child instanceof TabItem)
            super.addView(child, index);
    }

}
