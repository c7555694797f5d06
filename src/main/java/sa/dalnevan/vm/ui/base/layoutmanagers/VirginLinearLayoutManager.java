/*
 * A LinearLayoutManager whose horizontal scrolling answer comes from a flag instead of the
 * orientation; the only constructor sets that flag to true, so canScrollHorizontally reports true.
 */
package sa.dalnevan.vm.ui.base.layoutmanagers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirginLinearLayoutManager extends LinearLayoutManager {

    private boolean horizontallyScrollable;

    public VirginLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        horizontallyScrollable = true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontallyScrollable;
    }

}
