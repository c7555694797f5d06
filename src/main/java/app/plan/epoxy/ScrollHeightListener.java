package app.plan.epoxy;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// Keeps the carousel at the tallest height measured so far so it does not shrink between pages.
class ScrollHeightListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        int height = recyclerView.getMeasuredHeight();
        // Zero heights from unmeasured views are skipped. The minimum only rises, so the carousel
        // never shrinks back.
        if (height != 0 && PredefinedPlansGroupModel.carouselMinHeight < height) {
            PredefinedPlansGroupModel.carouselMinHeight = height;
            recyclerView.setMinimumHeight(PredefinedPlansGroupModel.carouselMinHeight);
        }
    }
}
