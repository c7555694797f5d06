/*
 * Item decoration that adds the card_spacing dimension as left and right insets around each bound
 * RecyclerView item, leaving top and bottom at zero.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import sa.friendimobile.vm.R;

public class CardSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public CardSpacingDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent != null && view != null) {
            int itemPosition = parent.getChildAdapterPosition(view);
            // getChildAdapterPosition returns NO_POSITION (-1) for views without an adapter
            // position, such as ones being removed, so those get no inset.
            if (itemPosition >= 0 ) {
                outRect.left = spacing;
                outRect.right = spacing;
            }
        }
    }
}
