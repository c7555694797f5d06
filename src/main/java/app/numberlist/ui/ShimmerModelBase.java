/*
 * Uses the shimmer layout as the row's own view. The animation starts on bind and stops on unbind,
 * so recycled or removed rows stop animating.
 */
package app.numberlist.ui;

import com.airbnb.epoxy.EpoxyModel;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerModelBase extends EpoxyModel<com.facebook.shimmer.ShimmerFrameLayout> {

    @Override
    public void bind(com.facebook.shimmer.ShimmerFrameLayout view) {
        view.startShimmer();
    }

    @Override
    public void unbind(com.facebook.shimmer.ShimmerFrameLayout view) {
        view.stopShimmer();
    }
}
